/*
 * Two languages, each carrying its code string in rawValue.
 */
package com.mitano.lib_userplatform.bean;

public enum Language {
    English("en"),
    Chinese("zh");
    public String rawValue;

    private Language(String value) {
        this.rawValue = value;
    }
}
