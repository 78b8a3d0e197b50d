package com.mitano.mobile.chinamilitary.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** The id of a news item the user has read, kept in the xUtils database. */
@Table(name = "Cached")
public class CachedEntity {
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "readTime")
    private long readTime = System.currentTimeMillis();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
