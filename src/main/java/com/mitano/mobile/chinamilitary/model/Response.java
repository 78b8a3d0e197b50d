package com.mitano.mobile.chinamilitary.model;

import java.util.List;

/**
 * Answer of the shuttle ad server (R.string.shuttle_host): code 200 with the ad records.
 */
public class Response {
    private int code;
    private List<Record> records;

    public int getCode() {
        return code;
    }

    public List<Record> getRecords() {
        return records;
    }

    /**
     * One ad: its texts, image (first badge), landing page (cover), deep link (region) and the
     * tracking urls to call on display (keywords), click (attachments) and deep link (tags).
     */
    public static class Record {
        private String content;
        private String cover;
        private String region;
        private int status;
        private List<String> keywords;
        private List<String> attachments;
        private List<String> tags;
        private List<Badge> badges;
        private Stats stats;

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getRegion() {
            return region;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public List<String> getAttachments() {
            return attachments;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<Badge> getBadges() {
            return badges;
        }

        public Stats getStats() {
            return stats;
        }
    }

    public static class Badge {
        private String name;
        private int level;

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * Download details of an app ad.
     */
    public static class Stats {
        private int installState;
        private List<String> titles;
        private List<String> messages;
        private List<String> packageNames;
        private List<String> vendors;

        public int getInstallState() {
            return installState;
        }

        public List<String> getTitles() {
            return titles;
        }

        public List<String> getMessages() {
            return messages;
        }

        public List<String> getPackageNames() {
            return packageNames;
        }

        public List<String> getVendors() {
            return vendors;
        }
    }
}
