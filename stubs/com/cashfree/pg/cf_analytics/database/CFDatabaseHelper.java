// Stand-in for Cashfree PG's CFDatabaseHelper (not served): the analytics SQLite database with the
// tables and columns the tree's cf_analytics SQL reads. Child rows carry their payment event's token in _id.
package com.cashfree.pg.cf_analytics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CFDatabaseHelper extends SQLiteOpenHelper {
    public CFDatabaseHelper(Context context) {
        super(context, "cf_analytics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PAYMENT_EVENT (_id TEXT PRIMARY KEY, environment TEXT, sdk_version TEXT, source TEXT,"
                + " request_id TEXT, release_version TEXT, contexts TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE USER_EVENT (_id TEXT, name TEXT, network_type TEXT, free_ram TEXT, extra_params TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE USER_EXCEPTION (_id TEXT, exception_values TEXT, exception_level TEXT,"
                + " exception_culprit TEXT, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS PAYMENT_EVENT");
        db.execSQL("DROP TABLE IF EXISTS USER_EVENT");
        db.execSQL("DROP TABLE IF EXISTS USER_EXCEPTION");
        onCreate(db);
    }
}
