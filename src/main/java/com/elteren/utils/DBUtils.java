/*
 * Hands out a shared SqliteHelper and runs raw SQL on a database. getStringAndBooleanBeanList
 * reads the brand column of a query into beans.
 */
package com.elteren.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elteren.view.StringAndBooleanBean;

import java.util.ArrayList;

public class DBUtils {
    private static SqliteHelper helper;
    private static Context app;

    /** The one helper of the running app */
    public static synchronized SqliteHelper getIntance(Context context) {
        // The helper is rebuilt when the application context differs from the one it was made
        // with, so it never holds an older application's context.
        if (helper == null || app != context.getApplicationContext()) {
            app = context.getApplicationContext();
            helper = new SqliteHelper(app);
        }
        return helper;
    }

    /** The brand of each row that the query gives */
    public static ArrayList<StringAndBooleanBean> getStringAndBooleanBeanList(SQLiteDatabase db, String sql) {
        ArrayList<StringAndBooleanBean> list = new ArrayList<StringAndBooleanBean>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            // The query must select a column named brand; otherwise this throws, and the finally
            // still closes the cursor.
            int brand = cursor.getColumnIndexOrThrow("brand");
            while (cursor.moveToNext()) {
                StringAndBooleanBean bean = new StringAndBooleanBean();
                bean.mText = cursor.getString(brand);
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void execSql(String sql, SQLiteDatabase db) {
        db.execSQL(sql);
    }
}
