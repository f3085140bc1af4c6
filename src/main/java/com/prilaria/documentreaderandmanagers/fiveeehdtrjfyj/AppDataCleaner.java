/*
 * Wipes the app's private data directory through one lazily created shared instance. Every
 * SharedPreferences file is cleared first, then each remaining entry of the data directory except
 * lib is deleted recursively.
 */
package com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj;

import android.content.Context;

import java.io.File;

public class AppDataCleaner {
    private static AppDataCleaner instance;

    public static AppDataCleaner getInstance() {
        if (instance == null) {
            instance = new AppDataCleaner();
        }
        return instance;
    }

    // Leaves the app as freshly installed: preferences emptied through their editors (so the running app sees it),
    // databases, files and cache deleted.
    public void clearApplicationData(Context context) {
        File appDir = new File(context.getApplicationInfo().dataDir);
        // A preference name is its file name without .xml, so apprater.xml is opened as apprater;
        // list returns null when the folder does not exist.
        String[] prefFiles = new File(appDir, "shared_prefs").list();
        if (prefFiles != null) {
            for (String prefFile : prefFiles) {
                context.getSharedPreferences(prefFile.replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
        String[] children = appDir.list();
        if (children != null) {
            for (String child : children) {
                // shared_prefs was already emptied above and is skipped here along with lib, so
                // only the other entries are deleted.
                if (!child.equals("lib") && !child.equals("shared_prefs")) {
                    deleteDir(new File(appDir, child));
                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. For a plain file,
     * listFiles returns null and the file is deleted directly.
     */
    private void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
