package com.prilaria.documentreaderandmanagers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AllFilesHolder;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.MediaStoreProvider;

// Shared by the tests and the start: documents on the emulated external storage, the MediaStore stand-in,
// the launcher with its storage permission granted as the user would, and what a list shows.
public abstract class AppTestSupport {

    @Before
    public void registerMediaStore() {
        // a new process starts with an empty document cache
        AllFilesHolder.allDocuments.clear();
        // one storage folder for every test, as FileProvider keeps the first one it sees
        File storage = new File("target/sdcard").getAbsoluteFile();
        // Files left by an earlier test would otherwise show up in this one.
        delete(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Children first, since a folder must be empty to delete.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static File storageFile(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // The file holds its own path, so its size is the path's length: "Work/b.docx" is 11 bytes
        // and shows as "11 B".
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
        return file;
    }

    // starts the manifest's launcher activity, as the phone's launcher does, and allows what it asks
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent; if none is declared this is null and the launch fails.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            // setup() takes the activity through create, start and resume, where it makes its
            // permission request.
            T activity = Robolectric.buildActivity((Class<T>) Class.forName(launcher.getComponent().getClassName()), launcher).setup().get();
            answerPermissionRequests(activity, PackageManager.PERMISSION_GRANTED);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // answers each permission request the app makes as a user does, through the system's result
    static void answerPermissionRequests(Activity activity, int answer) {
        ShadowActivity.IntentForResult request;
        // a few rounds at most: an app that asks again for what it was given would ask forever
        for (int round = 0; round < 5 && (request = shadowOf(activity).getNextStartedActivityForResult()) != null; round++) {
            // Requests that are not permission requests are passed over but still use up a round.
            String[] permissions = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (permissions == null) {
                continue;
            }
            int[] results = new int[permissions.length];
            Arrays.fill(results, answer);
            // Grant only on a grant, so later permission checks agree with the answer sent.
            if (answer == PackageManager.PERMISSION_GRANTED) {
                shadowOf(activity.getApplication()).grantPermissions(permissions);
            }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            // Runs what the result posted before looking for the next request.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the rows a list shows, each as its texts joined by " | "
    static List<String> rows(RecyclerView list, int... textIds) {
        // Lets posted adapter updates land before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 20000 size lays out every row at once. Only laid-out rows are children,
        // so a list taller than that is cut short.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int textId : textIds) {
                row.append(row.length() == 0 ? "" : " | ").append(((TextView) list.getChildAt(i).findViewById(textId)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    static List<String> rows(Activity activity) {
        return rows((RecyclerView) activity.findViewById(R.id.recyclerview_list), R.id.txtFolderTitle, R.id.txtFolderPath);
    }

    static void clickRow(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_list);
        // The row is found by its full text; a row that is not shown gives -1 and the click fails.
        int position = rows(activity).indexOf(title);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void chooseInDrawer(Activity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
