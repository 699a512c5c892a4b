/*
 * Opens the SQLite database file at schema version 1 and, on first creation, makes the events and
 * props tables. Both tables use an autoincrement _id, so ids only rise, and EventStore's
 * read-then-deleteUpTo order relies on that.
 */
package com.qb.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * QBDataContentProvider 背后的数据库：events 保存待上报的记录，props 保存属性值
 */
public class ReportDatabaseHelper extends SQLiteOpenHelper {

    public ReportDatabaseHelper(Context context) {
        super(context, "qb_report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL,"
                + " ts INTEGER NOT NULL, data TEXT)");
        db.execSQL("CREATE TABLE props (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " ts INTEGER NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
