/*
 * Keeps a history of recently opened documents in one SQLite table, "recent", and returns it
 * ordered by last view. addRecentFile looks for a row with the same id, deletes it if present,
 * then inserts the item again stamped with the current time, so reopening a document moves it to
 * the front. getAllRecentFile first deletes up to 100 rows ranked after the 15 most recently
 * viewed, then reads at most 20. Every method opens and closes its own database handle, and
 * onUpgrade discards all stored rows.
 */
package com.prilaria.documentreaderandmanagers.fivedocceffdjh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.DocumentItem;

import java.util.ArrayList;
import java.util.Calendar;

public class RecentDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, which drops the table and rebuilds
     * it empty instead of migrating it, so the whole history is lost.
     */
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

    public ArrayList<DocumentItem> getAllRecentFile() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Ranks rows by lastview descending and deletes ranks 16 through 115. For example, with 30
        // rows the 15 least recently viewed go. Rows past rank 115 are not touched by this
        // statement.
        db.execSQL("DELETE  FROM recent WHERE id IN(SELECT id from recent  order by lastview DESC  LIMIT 100 OFFSET 15 );");
        db.close();
        ArrayList<DocumentItem> arrayListFile = new ArrayList<>();
        // LIMIT 20 only matters if more than 115 rows existed before the delete above. Otherwise
        // at most 15 remain, e.g. 120 rows leave ranks 1–15 plus 116–120.
        String selectQuery = "SELECT  * FROM " + TABLE_RECENT + " Order by lastview DESC LIMIT 20";

        SQLiteDatabase db2 = this.getWritableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DocumentItem recentFile = new DocumentItem();

                recentFile.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                recentFile.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
                recentFile.setDisplay_name(cursor.getString(cursor.getColumnIndex(KEY_DISPLAY_NAME)));
                recentFile.setPath(cursor.getString(cursor.getColumnIndex(KEY_PATH)));
                recentFile.setExtension(cursor.getString(cursor.getColumnIndex(KEY_EXTENSION)));
                recentFile.setSize(cursor.getInt(cursor.getColumnIndex(KEY_SIZE)));
                recentFile.setDate_added(cursor.getInt(cursor.getColumnIndex(KEY_DATE_ADDED)));
                recentFile.setDate_view(cursor.getInt(cursor.getColumnIndex(KEY_DATE_LAST_VIEW)));

                arrayListFile.add(recentFile);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return arrayListFile;
    }

    public void deleteFile(DocumentItem recentFile) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches only on id, so the item must carry the id it was stored with.
        db.delete(TABLE_RECENT, KEY_ID + " = ?", new String[]{String.valueOf(recentFile.getId())});
        db.close();
    }

    public void deleteOldFiles(long timeInMillis) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows whose lastview compares below timeInMillis are removed. The number is written
        // straight into the SQL text rather than bound as an argument.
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
        // id is INTEGER PRIMARY KEY, so a second row with the same id cannot be inserted;
        // addRecentFile deletes the old row first for that reason.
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

    public boolean checkRecentFileExist(DocumentItem recentFile) {
        // Returns true when at least one row has the item's id. The id is written as a quoted
        // literal, which the integer column's affinity converts back to a number for the
        // comparison.
        Cursor cur = this.getReadableDatabase().rawQuery("select " + KEY_ID + " from " + TABLE_RECENT + " where " + KEY_ID + " = " + "'" + recentFile.getId() + "'", null);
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

    public void addRecentFile(DocumentItem  recentFile) {

        // Deleting before inserting avoids a primary-key conflict and gives the row a fresh
        // last-view time.
        if (checkRecentFileExist(recentFile)) {
            deleteFile(recentFile);
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, recentFile.getId());
        values.put(KEY_TITLE, recentFile.getTitle());
        values.put(KEY_DISPLAY_NAME, recentFile.getDisplay_name());
        values.put(KEY_PATH, recentFile.getPath());
        values.put(KEY_EXTENSION, recentFile.getExtension());
        values.put(KEY_SIZE, recentFile.getSize());
        values.put(KEY_DATE_ADDED, recentFile.getDate_added());
        final Calendar now = Calendar.getInstance();
        // Current epoch milliseconds, the value that getAllRecentFile orders by and deleteOldFiles
        // compares against.
        values.put(KEY_DATE_LAST_VIEW, now.getTimeInMillis());
        db.insert(TABLE_RECENT, null, values);
        db.close(); // Closing database connection
    }

}
