/*
 * Opens the app's database file at schema version 1. When the file is first made, it creates the
 * search history table with an integer id key and a brand text.
 */
package com.elteren.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the search history (id, brand).
 */
public class SqliteHelper extends SQLiteOpenHelper {

    public SqliteHelper(Context context) {
        super(context, "happyrent.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + ConstantUtils.SEARCH_HISTORY + " (id integer primary key, brand text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
