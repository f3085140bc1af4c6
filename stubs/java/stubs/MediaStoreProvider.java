// Stand-in for the phone's MediaStore (content authority "media"), which a device has and Robolectric
// does not. Each query runs in SQLite over a files table built from the real files under external
// storage; MediaStore.scanFile is answered with the uri of the file's row. The start and the tests
// register it; the app itself only queries the authority.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Builds a fresh in-memory table from the files on disk for each query and ignores the
        // uri, unlike the device's provider, which keeps a persistent database and queries the
        // collection the uri names.
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, "
                + "media_type INTEGER, mime_type TEXT, title TEXT, _size INTEGER)");
        addFiles(db, Environment.getExternalStorageDirectory());
        return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    private void addFiles(SQLiteDatabase db, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(db, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("date_added", file.lastModified() / 1000);
            // Every row gets MEDIA_TYPE_NONE, whereas the device's provider sets image, audio or
            // video types from the file.
            row.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
            row.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase()));
            row.put("title", dot < 0 ? name : name.substring(0, dot));
            row.put("_size", file.length());
            db.insert("files", null, row);
        }
    }

    @Override
    public Bundle call(String method, String path, Bundle extras) {
        Bundle result = new Bundle();
        Cursor row = query(null, new String[]{"_id"}, "_data = ?", new String[]{path}, null);
        if (row.moveToFirst()) {
            result.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", row.getLong(0)));
        }
        row.close();
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
