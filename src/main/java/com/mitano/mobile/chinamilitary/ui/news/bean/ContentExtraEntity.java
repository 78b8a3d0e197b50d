/*
 * Holds the extra data returned for a news item, on top of whatever BaseResponse carries: two
 * status strings and a nested block of counters. The classes only store and return values through
 * getters and setters; nothing here parses, combines or checks them. The counter block keeps each
 * count next to a matching Init count, and the caller decides how to use the two.
 */
package com.mitano.mobile.chinamilitary.ui.news.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

public class ContentExtraEntity extends BaseResponse
{

    /**
     * Reads null until set, so callers must check it before reaching the status strings or the
     * counters.
     */
    private DataBean data;

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public static class DataBean
    {

        /**
         * Kept as a raw string; this class does not interpret its value.
         */
        private String great_status;
        /**
         * May be null when never set, in which case none of the counters are available.
         */
        private NewsStatisticsBean newsStatistics;
        private String collect_status;

        public String getGreat_status()
        {
            return great_status;
        }

        public void setGreat_status(String great_status)
        {
            this.great_status = great_status;
        }

        public NewsStatisticsBean getNewsStatistics()
        {
            return newsStatistics;
        }

        public void setNewsStatistics(NewsStatisticsBean newsStatistics)
        {
            this.newsStatistics = newsStatistics;
        }

        public String getCollect_status()
        {
            return collect_status;
        }

        public void setCollect_status(String collect_status)
        {
            this.collect_status = collect_status;
        }

        /**
         * Each count appears twice, as the plain value and as an Init value; the class keeps them
         * separate and never adds or compares them.
         */
        public static class NewsStatisticsBean
        {

            /**
             * Counters are int, so a count that is never set reads as 0 rather than null.
             */
            private int favorites;
            private int read;
            private int share;
            private int great;
            private int favoritesInit;
            private int shareInit;
            private int greatInit;
            private int readInit;
            private String appName;
            /**
             * Dates stay as strings here; any parsing into a date type happens elsewhere.
             */
            private String createDate;
            private String updateDate;
            private boolean isNewRecord;
            private String id;

            public String getId()
            {
                return id;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            /**
             * The is-prefix is added to a field already named isNewRecord, so bean introspection
             * strips it and yields the property name isNewRecord, matching the field.
             */
            public boolean isIsNewRecord()
            {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord)
            {
                this.isNewRecord = isNewRecord;
            }

            public String getCreateDate()
            {
                return createDate;
            }

            public void setCreateDate(String createDate)
            {
                this.createDate = createDate;
            }

            public String getUpdateDate()
            {
                return updateDate;
            }

            public void setUpdateDate(String updateDate)
            {
                this.updateDate = updateDate;
            }

            public String getAppName()
            {
                return appName;
            }

            public void setAppName(String appName)
            {
                this.appName = appName;
            }

            public int getGreatInit()
            {
                return greatInit;
            }

            public void setGreatInit(int greatInit)
            {
                this.greatInit = greatInit;
            }

            public int getGreat()
            {
                return great;
            }

            public void setGreat(int great)
            {
                this.great = great;
            }

            public int getReadInit()
            {
                return readInit;
            }

            public void setReadInit(int readInit)
            {
                this.readInit = readInit;
            }

            public int getRead()
            {
                return read;
            }

            public void setRead(int read)
            {
                this.read = read;
            }

            public int getFavoritesInit()
            {
                return favoritesInit;
            }

            public void setFavoritesInit(int favoritesInit)
            {
                this.favoritesInit = favoritesInit;
            }

            public int getShareInit()
            {
                return shareInit;
            }

            public void setShareInit(int shareInit)
            {
                this.shareInit = shareInit;
            }

            public int getShare()
            {
                return share;
            }

            public void setShare(int share)
            {
                this.share = share;
            }

            public int getFavorites()
            {
                return favorites;
            }

            public void setFavorites(int favorites)
            {
                this.favorites = favorites;
            }
        }
    }
}
