/*
 * Creates an SQLite database named "levels" holding one table, also named "levels", with a single
 * integer column AD. MainActivity opens it through this helper and adds one row the first time the
 * table is empty.
 */
package com.up.k0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBlevels extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "levels";
    public static final String TABLE_LEVELS = "levels";
    public static final String AD = "AD";

    public DBlevels(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Android calls this only when the database file does not exist yet. It creates the table
        // but inserts no rows.
        String CREATE_LEVELS_TABLE = "create table " + TABLE_LEVELS + "(" + AD + " integer)";
        db.execSQL(CREATE_LEVELS_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
