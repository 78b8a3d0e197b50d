package com.mitano.mobile.chinamilitary.util;

import com.mitano.mobile.chinamilitary.AppController;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * The older version's device database (xUtils, file "chinamilitary_old.db" among the app's databases). Conditions are given as
 * column, operator, value triples; a database error counts as no result.
 */
public class DatabaseUtil {
    private static final DatabaseUtil INSTANCE = new DatabaseUtil();
    private DbManager db;

    public static DatabaseUtil getInstance() {
        return INSTANCE;
    }

    public static DatabaseUtil getDb() {
        return INSTANCE;
    }

    public void init() {
        db = x.getDb(new DbManager.DaoConfig().setDbDir(AppController.getApp().getDatabasePath("chinamilitary_old.db").getParentFile())
                .setDbName("chinamilitary_old.db").setDbVersion(1));
    }

    public void save(Object entity) {
        try {
            db.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void delete(Class<?> type, Object... where) {
        try {
            db.delete(type, build(where));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public boolean exists(Class<?> type, Object... where) {
        List<?> found = query(type, where);
        return found != null && !found.isEmpty();
    }

    public <T> List<T> query(Class<T> type, Object... where) {
        try {
            Selector<T> selector = db.selector(type);
            if (where.length > 0) selector.where(build(where));
            return selector.findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> List<T> findAll(Class<T> type) {
        return query(type);
    }

    public void deleteAll(Class<?> type) {
        try {
            db.delete(type);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static WhereBuilder build(Object[] where) {
        WhereBuilder builder = WhereBuilder.b();
        for (int i = 0; i + 2 < where.length; i += 3) {
            builder.and((String) where[i], (String) where[i + 1], where[i + 2]);
        }
        return builder;
    }
}
