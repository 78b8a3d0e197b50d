/*
 * A pair of key and ch strings that can be sorted and compared for equality.
 */
package com.dranero.sspsdk.bean;

public class CombinationAppBean implements Comparable<CombinationAppBean> {
    private String key;
    private String ch;

    public String getKey() {
        return key;
    }

    public String getCh() {
        return ch;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    @Override
    public int compareTo(CombinationAppBean item) {
        // A null argument compares as equal instead of throwing.
        if (item == null) {
            return 0;
        } else {
            // Ordering uses this bean's key when it is set, otherwise its ch, otherwise 0; for
            // example keys "a" and "b" give a negative result whatever ch holds.
            if (getKey() != null) {
                return getKey().compareTo(item.getKey());
            } else if (getCh() != null) {
                return getCh().compareTo(item.getCh());
            }
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CombinationAppBean that = (CombinationAppBean) o;

        // Equality needs both fields to match, with two nulls counting as a match, so beans with
        // the same key but a different ch compare as 0 yet are not equal.
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return ch != null ? ch.equals(that.ch) : that.ch == null;

    }

    @Override
    public int hashCode() {
        // Mixes both field hashes with the factor 31, counting null as 0, so beans that are equal
        // get equal hashes.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (ch != null ? ch.hashCode() : 0);
        return result;
    }
}
