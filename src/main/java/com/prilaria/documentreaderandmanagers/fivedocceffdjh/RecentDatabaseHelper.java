package com.prilaria.documentreaderandmanagers.fivedocceffdjh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.fivedoccbfjtyj;

import java.util.ArrayList;
import java.util.Calendar;

public class RecentDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 6;

    private static final String DATABASE_NAME = "documentManager";

    private static final String TABLE_RECENT = "recent";

    private static final String KEY_ID = "id"; //integer

    private static final String KEY_TITLE = "title";//text

    private static final String KEY_DISPLAY_NAME = "dsplay_name";//text

    private static final String KEY_PATH = "display_path";//text

    private static final String KEY_EXTENSION = "extension";//text

    private static final String KEY_SIZE = "size";//text

    private static final String KEY_DATE_ADDED = "dateadded";//text

    private static final String KEY_DATE_LAST_VIEW = "lastview";//text

    public ArrayList<fivedoccbfjtyj> getAllRecentFile() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE  FROM recent WHERE id IN(SELECT id from recent  order by lastview DESC  LIMIT 100 OFFSET 15 );");
        db.close();
        ArrayList<fivedoccbfjtyj> arrayListFile = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_RECENT + " Order by lastview DESC LIMIT 20";

        SQLiteDatabase db2 = this.getWritableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                fivedoccbfjtyj fivedocc_recent_file = new fivedoccbfjtyj();

                fivedocc_recent_file.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                fivedocc_recent_file.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
                fivedocc_recent_file.setDisplay_name(cursor.getString(cursor.getColumnIndex(KEY_DISPLAY_NAME)));
                fivedocc_recent_file.setPath(cursor.getString(cursor.getColumnIndex(KEY_PATH)));
                fivedocc_recent_file.setExtension(cursor.getString(cursor.getColumnIndex(KEY_EXTENSION)));
                fivedocc_recent_file.setSize(cursor.getInt(cursor.getColumnIndex(KEY_SIZE)));
                fivedocc_recent_file.setDate_added(cursor.getInt(cursor.getColumnIndex(KEY_DATE_ADDED)));
                fivedocc_recent_file.setDate_view(cursor.getInt(cursor.getColumnIndex(KEY_DATE_LAST_VIEW)));

                arrayListFile.add(fivedocc_recent_file);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arrayListFile;
    }

    public void deleteFile(fivedoccbfjtyj fivedocc_recent_file) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECENT, KEY_ID + " = ?", new String[]{String.valueOf(fivedocc_recent_file.getId())});
        db.close();
    }

    public void deleteOldFiles(long timeInMillis) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "Delete  FROM recent where lastview < " + timeInMillis;
        Log.d("DELETE", " : " + query);
        db.execSQL(query);
        db.close();
    }

    public RecentDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_RECENT_TABLE = "CREATE TABLE " + TABLE_RECENT + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_TITLE + " TEXT,"
                + KEY_DISPLAY_NAME + " TEXT,"
                + KEY_PATH + " TEXT,"
                + KEY_EXTENSION + " TEXT,"
                + KEY_SIZE + " TEXT,"
                + KEY_DATE_ADDED + " TEXT,"
                + KEY_DATE_LAST_VIEW + " TEXT" + ")";

        db.execSQL(CREATE_RECENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT);
        // Create tables again
        onCreate(db);
    }

    public boolean checkRecentFileExist(fivedoccbfjtyj fivedocc_recent_file) {
        Cursor cur = this.getReadableDatabase().rawQuery("select " + KEY_ID + " from " + TABLE_RECENT + " where " + KEY_ID + " = " + "'" + fivedocc_recent_file.getId() + "'", null);
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.close();
                return true;
            }
            cur.close();
            return false;
        }
        return false;
    }

    public void addRecentFile(fivedoccbfjtyj  fivedocc_recent_file) {

        if (checkRecentFileExist(fivedocc_recent_file)) {
            deleteFile(fivedocc_recent_file);
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, fivedocc_recent_file.getId());
        values.put(KEY_TITLE, fivedocc_recent_file.getTitle());
        values.put(KEY_DISPLAY_NAME, fivedocc_recent_file.getDisplay_name());
        values.put(KEY_PATH, fivedocc_recent_file.getPath());
        values.put(KEY_EXTENSION, fivedocc_recent_file.getExtension());
        values.put(KEY_SIZE, fivedocc_recent_file.getSize());
        values.put(KEY_DATE_ADDED, fivedocc_recent_file.getDate_added());
        final Calendar now = Calendar.getInstance();
        values.put(KEY_DATE_LAST_VIEW, now.getTimeInMillis());
        db.insert(TABLE_RECENT, null, values);
        db.close(); // Closing database connection
    }

}
