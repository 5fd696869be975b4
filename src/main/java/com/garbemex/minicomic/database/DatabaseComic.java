/*
 * Stores comic pages in a local SQLite table, one row per page with a name, an image blob and a
 * comic id, through SQLiteOpenHelper. Each read opens the database, copies the matching rows into
 * a LinkedList of ModelComic, then closes the cursor and the database before returning, so callers
 * get plain objects and hold no open handle. Writes and deletes also open and close the database
 * on every call.
 */
package com.garbemex.minicomic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garbemex.minicomic.model.ModelComic;

import java.util.LinkedList;

public class DatabaseComic extends SQLiteOpenHelper {

    private static final String KEY_NO = "no";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_ID = "id";
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "comics";
    private static final String DATABASE_TABLE = "comic";

    public DatabaseComic(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order no, name, image, id fixes the cursor indexes the reads use: 1 is name,
        // 2 is the image blob and 3 is the id. The no column is declared INT, not INTEGER, so
        // SQLite does not fill it from the rowid, and addComic never sets it.
        String CREATE_COMIC_TABLE = "CREATE TABLE " + DATABASE_TABLE + "("
                + KEY_NO + " INT PRIMARY KEY, "
                + KEY_NAME + " TEXT,"
                + KEY_IMAGE + " BLOB,"
                + KEY_ID + " TEXT"
                + ")";

        db.execSQL(CREATE_COMIC_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with every stored page and then recreates it empty.
        db.execSQL("DROP TABLE " + DATABASE_TABLE);
        onCreate(db);
    }


    public LinkedList<ModelComic> getComicPages(String id) {

        LinkedList<ModelComic> comicList = new LinkedList<>();

        // Rows are sorted by name as text, so the names "10" and "2" come back as "10" then "2".
        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE + " WHERE "+KEY_ID+"=?"
                + " ORDER BY "+KEY_NAME+" ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // moveToFirst is false on an empty result, which leaves the list empty instead of reading
        // a row that is not there.
        if (cursor.moveToFirst()) {
            do {
                ModelComic comic = new ModelComic(cursor.getString(3), cursor.getBlob(2), cursor.getString(1));
                comicList.add(comic);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return comicList;
    }



    public LinkedList<ModelComic> getAllComicPages() {

        LinkedList<ModelComic> comicList = new LinkedList<>();

        String selectQuery = "SELECT  * FROM " + DATABASE_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                // Builds each model from the same column indexes as getComicPages: id from 3,
                // image from 2 and name from 1.
                ModelComic comic = new ModelComic(cursor.getString(3), cursor.getBlob(2), cursor.getString(1));
                comicList.add(comic);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return comicList;
    }

    public void addComic(ModelComic comic) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, comic.getTitle());
        values.put(KEY_IMAGE, comic.getImage());
        values.put(KEY_ID, comic.getId());


        db.insert(DATABASE_TABLE, "You Are Hacking!", values);
        db.close();
        Log.d("Success insert", "Insert success!");
    }


    public void deleteComic(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every page row with a matching id, that is, all pages of one comic; when nothing
        // matches, no row changes and no error is raised.
        db.delete(DATABASE_TABLE, "id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void deleteComicSpesific(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by name, so rows from different comics that share this name are all removed.
        db.delete(DATABASE_TABLE, "name=?", new String[]{String.valueOf(title)});
        db.close();
    }

}
