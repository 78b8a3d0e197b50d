package com.mitano.mobile.chinamilitary.ui.news.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

// Written by hand in the form greenDAO 3.3.0 generates for NewsHtmlEntity.
/**
 * DAO for table "NEWS_HTML_ENTITY".
 */
public class NewsHtmlEntityDao extends AbstractDao<NewsHtmlEntity, String> {

    public static final String TABLENAME = "NEWS_HTML_ENTITY";

    /**
     * Properties of entity NewsHtmlEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property NewsId = new Property(0, String.class, "newsId", true, "NEWS_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property NewsContent = new Property(4, String.class, "newsContent", false, "NEWS_CONTENT");
        public final static Property HtmlContent = new Property(5, String.class, "htmlContent", false, "HTML_CONTENT");
        public final static Property ShareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ShareTitle = new Property(7, String.class, "shareTitle", false, "SHARE_TITLE");
        public final static Property ShareSummary = new Property(8, String.class, "shareSummary", false, "SHARE_SUMMARY");
        public final static Property ShareCover = new Property(9, String.class, "shareCover", false, "SHARE_COVER");
    }


    public NewsHtmlEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NewsHtmlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_HTML_ENTITY\" (" + //
                "\"NEWS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: newsId
                "\"TITLE\" TEXT ," + // 1: title
                "\"SOURCE\" TEXT ," + // 2: source
                "\"TIME\" TEXT ," + // 3: time
                "\"NEWS_CONTENT\" TEXT ," + // 4: newsContent
                "\"HTML_CONTENT\" TEXT ," + // 5: htmlContent
                "\"SHARE_URL\" TEXT ," + // 6: shareUrl
                "\"SHARE_TITLE\" TEXT ," + // 7: shareTitle
                "\"SHARE_SUMMARY\" TEXT ," + // 8: shareSummary
                "\"SHARE_COVER\" TEXT);"); // 9: shareCover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_HTML_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsHtmlEntity entity) {
        stmt.clearBindings();
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(1, newsId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String newsContent = entity.getNewsContent();
        if (newsContent != null) {
            stmt.bindString(5, newsContent);
        }
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(6, htmlContent);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
 
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(8, shareTitle);
        }
 
        String shareSummary = entity.getShareSummary();
        if (shareSummary != null) {
            stmt.bindString(9, shareSummary);
        }
 
        String shareCover = entity.getShareCover();
        if (shareCover != null) {
            stmt.bindString(10, shareCover);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsHtmlEntity entity) {
        stmt.clearBindings();
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(1, newsId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String newsContent = entity.getNewsContent();
        if (newsContent != null) {
            stmt.bindString(5, newsContent);
        }
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(6, htmlContent);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
 
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(8, shareTitle);
        }
 
        String shareSummary = entity.getShareSummary();
        if (shareSummary != null) {
            stmt.bindString(9, shareSummary);
        }
 
        String shareCover = entity.getShareCover();
        if (shareCover != null) {
            stmt.bindString(10, shareCover);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NewsHtmlEntity readEntity(Cursor cursor, int offset) {
        NewsHtmlEntity entity = new NewsHtmlEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // newsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newsContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // htmlContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shareTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shareSummary
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // shareCover
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewsHtmlEntity entity, int offset) {
        entity.setNewsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewsContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHtmlContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShareSummary(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareCover(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(NewsHtmlEntity entity, long rowId) {
        return entity.getNewsId();
    }
    
    @Override
    public String getKey(NewsHtmlEntity entity) {
        if(entity != null) {
            return entity.getNewsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsHtmlEntity entity) {
        return entity.getNewsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
