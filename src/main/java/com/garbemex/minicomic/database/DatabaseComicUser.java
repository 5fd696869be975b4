/*
 * Keeps the app's user profile in a local SQLite table and maps its rows to ModelComicUser
 * objects. addUser and editUser write the same fields and always set id to 1. editUser updates the
 * rows whose email column matches the model's getUser value and inserts a new row when none
 * matches. The readers query the whole table: getUserCount returns the row count, getUserName the
 * email column of the first row and getAllUser every row. deleteAllUser empties the table.
 */
package com.garbemex.minicomic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garbemex.minicomic.model.ModelComicUser;

import java.util.ArrayList;

public class DatabaseComicUser extends SQLiteOpenHelper {

    private static final String KEY_NO = "no";
    private static final String KEY_NAME = "name";
    private static final String KEY_ID = "id";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_FAVORTIE = "favorite";

    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "users";
    private static final String DATABASE_TABLE = "user";

    public DatabaseComicUser(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order fixes the cursor indexes used below: 0 no, 1 name, 2 id, 3 address, 4
        // email, 5 birthday, 6 phone, 7 favorite.
        String CREATE_ACCOUNT_TABLE = "CREATE TABLE " + DATABASE_TABLE + "("
                + KEY_NO + " INT PRIMARY KEY, "
                + KEY_NAME + " TEXT,"
                + KEY_ID + " INT,"
                + KEY_ADDRESS + " TEXT,"
                + KEY_EMAIL + " TEXT,"
                + KEY_BIRTHDAY + " TEXT,"
                + KEY_PHONE + " TEXT,"
                + KEY_FAVORTIE + " TEXT"
                + ")";

        db.execSQL(CREATE_ACCOUNT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version wipes every stored user, because the table is dropped and recreated
        // empty.
        db.execSQL("DROP TABLE " + DATABASE_TABLE);
        onCreate(db);
    }

    public int getUserCount() {
        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // getCount runs the query over every row of the table to count them.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public String getUserName() {
        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            // Index 4 is the email column, so this returns the first row's email. On an empty
            // table moveToFirst is false and getString throws, and the finally block still closes
            // the cursor.
            cursor.moveToFirst();
            return cursor.getString(4);
        } finally {
            cursor.close();
        }
    }



    public ArrayList<ModelComicUser> getAllUser() {

        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE;

        ArrayList<ModelComicUser> userList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("", "COUNT CURSOR = " + cursor.getCount());


        if (cursor.moveToFirst()) {
            do {
                // The arguments go in this order: email, an empty string, address, birthday, name,
                // phone, favorite, which are cursor indexes 4, none, 3, 5, 1, 6, 7.
                ModelComicUser user = new ModelComicUser(cursor.getString(4), "", cursor.getString(3), cursor.getString(5), cursor.getString(1), cursor.getString(6), cursor.getString(7));
                userList.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return userList;
    }

    public void addUser(ModelComicUser user) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, user.getName());
        // The id column is always 1, whatever the model holds.
        values.put(KEY_ID, 1);
        values.put(KEY_ADDRESS, user.getAddress());
        // The model's getUser value goes into the email column, which is the column editUser
        // matches on.
        values.put(KEY_EMAIL, user.getUser());
        values.put(KEY_BIRTHDAY, user.getBirthday());
        values.put(KEY_FAVORTIE, user.getFavorite());
        values.put(KEY_PHONE, user.getPhoneNumber());


        db.insert(DATABASE_TABLE, "You Are Hacking!", values);
        db.close();
        Log.d("Success insert", "Insert success!");
    }

    public void editUser(ModelComicUser user) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, user.getName());
        values.put(KEY_ID, 1);
        values.put(KEY_ADDRESS, user.getAddress());
        values.put(KEY_EMAIL, user.getUser());
        values.put(KEY_BIRTHDAY, user.getBirthday());
        values.put(KEY_FAVORTIE, user.getFavorite());
        values.put(KEY_PHONE, user.getPhoneNumber());


        // Update matches rows by email; only when none matches is the user inserted.
        if (db.update(DATABASE_TABLE, values, KEY_EMAIL + "=?", new String[]{String.valueOf(user.getUser())}) == 0) {
            db.insert(DATABASE_TABLE, "You Are Hacking!", values);
        }
        db.close();
        Log.d("Success insert", "Insert success!");
    }




    public void deleteAllUser() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row.
        db.delete(DATABASE_TABLE, null, null);
        db.close();
    }


}
