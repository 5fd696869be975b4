/*
 * Persists a single time string in a one-column SQLite table keyed by no. addTime writes the
 * string under key 1, editTime overwrites the row with key 1, getTime reads the value back and
 * getTimeCount reports how many rows exist. deleteAllTimes clears the table.
 */
package com.garbemex.minicomic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseDateTime extends SQLiteOpenHelper {

    private static final String KEY_NO = "no";
    private static final String KEY_TIME = "time";
    
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "datetime";
    private static final String DATABASE_TABLE = "datetimes";

    public DatabaseDateTime(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        // no is the primary key, so only one row can hold key 1. A second addTime with that key
        // fails the insert, and SQLiteDatabase.insert reports this by returning -1 instead of
        // throwing.
        String CREATE_TIME_TABLE = "CREATE TABLE " + DATABASE_TABLE + "("
                + KEY_NO + " INT PRIMARY KEY, "
                + KEY_TIME + " TEXT"
                + ")";

        db.execSQL(CREATE_TIME_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE " + DATABASE_TABLE);
        onCreate(db);
    }


    public String getTime() {
        String time = "";

        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // The loop overwrites time on each row, so the last row read wins. With no rows, the
        // method returns the empty string set above.
        if (cursor.moveToFirst()) {
            do {
                time = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return time;
    }


    public int getTimeCount() {

        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public void addTime(String time) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The string "1" goes into an INT column, and column affinity stores it as the integer 1,
        // which lets the '1' comparison in editTime match it.
        values.put(KEY_NO, "1");
        values.put(KEY_TIME, time);

        db.insert(DATABASE_TABLE, "You Are Hacking!", values);
        db.close();
        Log.d("Success insert", "Insert success!");
    }

    public void editTime(String time) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TIME, time);


        // Updates only the row with key 1. If addTime has not run yet, no row matches and nothing
        // is stored.
        db.update(DATABASE_TABLE, values, KEY_NO + "='1'", null);
        db.close();
        Log.d("Success insert", "Insert success!");
    }


    public void deleteAllTimes() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE, null, null);
        db.close();
    }


}
