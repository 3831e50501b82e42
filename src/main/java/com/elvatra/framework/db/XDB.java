/*
 * Lazily opens one shared xUtils database, data.db at schema version 5 in the directory from
 * XFileUtil.getDbDir, and hands it out through getDb. Constructing an XDB also opens it. Later
 * calls reuse the same DbManager held in the static field.
 */
package com.elvatra.framework.db;

import com.elvatra.framework.utils.XFileUtil;
import com.elvatra.framework.x;

import java.io.File;

import org.xutils.DbManager;

/**
 * 数据库
 */
public class XDB {
    static DbManager db;

    public XDB() {
        initDB();
    }

    private static void initDB() {
        if (db == null) {
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                    .setDbName("data.db")
                    .setDbDir(new File(XFileUtil.getDbDir(x.app())))
                    .setDbVersion(5);
            db = x.getDb(daoConfig);
        }
    }

    public static final void initDB(DbManager.DaoConfig daoConfig) {
    }

    public static final DbManager getDb() {
        if (db == null) {
            initDB();
        }
        return db;
    }
}
