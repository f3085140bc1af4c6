/*
 * Checks the document list that opens from a folder row, from the file view and from recent files,
 * using four stored documents. The list contents are read back through AppTestSupport's rows. Each
 * file holds its own relative path as bytes, so the sizes shown are the path lengths:
 * Work/report.pdf is 15 B, Work/c.txt is 10 B, Work/b.docx is 11 B and a.pdf is 5 B.
 */
package com.prilaria.documentreaderandmanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;

import com.prilaria.documentreaderandmanagers.fivedocceffdjh.RecentDatabaseHelper;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DocumentListTest extends AppTestSupport {
    fivedoccrhdnrjj activity;

    @Before
    public void storeDocuments() throws Exception {
        storageFile("a.pdf").setLastModified(4000000);
        storageFile("Work/b.docx").setLastModified(1000000);
        storageFile("Work/c.txt").setLastModified(2000000);
        storageFile("Work/report.pdf").setLastModified(3000000);
    }

    @Test
    public void folderRowListsItsDocumentsNewestFirst() {
        activity = launch();
        clickRow(activity, "Work | 3 Files");
        assertEquals("Work", activity.getTitle().toString());
        assertEquals(View.VISIBLE, fivedoccrhdnrjj.spinner_nav.getVisibility());
        // The order follows the modification times 3000000, 2000000 and 1000000 ms, not the names.
        assertEquals(Arrays.asList("report.pdf | 15 B", "c.txt | 10 B", "b.docx | 11 B"), rows(activity));
    }

    @Test
    public void typeFilterAndSearchNarrowTheList() {
        activity = launch();
        clickRow(activity, "Work | 3 Files");
        // Position 1 selects the PDF entry, so only report.pdf remains.
        fivedoccrhdnrjj.spinner_nav.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("report.pdf | 15 B"), rows(activity));

        fivedoccrhdnrjj.spinner_nav.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("B", false);
        // setQuery without submitting calls onQueryTextChange. The search B matches
        // case-insensitively, and only b.docx contains a b.
        assertEquals(Arrays.asList("b.docx | 11 B"), rows(activity));
    }

    @Test
    public void openingADocumentViewsItAndAddsItToRecentFiles() {
        activity = launch();
        clickRow(activity, "Work | 3 Files");
        clickRow(activity, "b.docx | 11 B");

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The authority is the package name plus .fileprovider, followed by the file's place under
        // storage.
        assertEquals("content://com.prilaria.documentreaderandmanagers.fileprovider/external/Work/b.docx", view.getData().toString());
        // This MIME type comes from looking up the docx extension.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        chooseInDrawer(activity, R.id.nav_recent_file);
        assertEquals("Recent Files", activity.getTitle().toString());
        // Opening the document added it to the recent list before the view intent was sent.
        assertEquals(Arrays.asList("b.docx | 11 B"), rows(activity));
    }

    @Test
    public void recentFilesAreNewestViewFirstAndOnlyThoseViewedBeforeTheCutoffAreDeleted() throws Exception {
        activity = launch();
        clickRow(activity, "Work | 3 Files");
        TimeZone zone = TimeZone.getDefault();
        // The time of day in UTC. Subtracting it from 9:30 gives a zone offset whose local clock
        // reads 9:30 now; for example, at 14:00 UTC the offset is -4:30.
        long timeOfDay = System.currentTimeMillis() % DateUtils.DAY_IN_MILLIS;
        try {
            // the phone's clock reads 9:30 at the first view and 10:30 at the second
            TimeZone.setDefault(new SimpleTimeZone((int) (9 * DateUtils.HOUR_IN_MILLIS + 30 * DateUtils.MINUTE_IN_MILLIS - timeOfDay), "first"));
            clickRow(activity, "b.docx | 11 B");
            // The pause makes the second view's instant strictly later than the first.
            Thread.sleep(5);
            TimeZone.setDefault(new SimpleTimeZone((int) (10 * DateUtils.HOUR_IN_MILLIS + 30 * DateUtils.MINUTE_IN_MILLIS - timeOfDay), "second"));
            clickRow(activity, "c.txt | 10 B");
        } finally {
            // Restoring the zone keeps the shifted clock from leaking into other tests.
            TimeZone.setDefault(zone);
        }
        chooseInDrawer(activity, R.id.nav_recent_file);
        // The later view is listed first.
        assertEquals(Arrays.asList("c.txt | 10 B", "b.docx | 11 B"), rows(activity));

        RecentDatabaseHelper recent = new RecentDatabaseHelper(activity);
        // With a cutoff one day back, both views are newer and both are kept; with a cutoff one
        // day ahead, both are older and both are deleted.
        recent.deleteOldFiles(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        assertEquals(2, recent.getAllRecentFile().size());
        recent.deleteOldFiles(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        assertEquals(0, recent.getAllRecentFile().size());
    }

    @Test
    public void listShownAgainWhenItsViewIsRebuiltHoldsEachDocumentOnce() {
        activity = launch();
        clickRow(activity, "Work | 3 Files");
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment list = fragments.findFragmentById(R.id.fragment);
        // Detaching and attaching runs onCreateView again on the same fragment instance, so this
        // checks that the list is refilled rather than appended to.
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        assertEquals(Arrays.asList("report.pdf | 15 B", "c.txt | 10 B", "b.docx | 11 B"), rows(activity));
    }

    @Test
    public void fileViewListsEveryDocument() {
        activity = launch();
        chooseInDrawer(activity, R.id.nav_fileview);
        assertEquals("ALL DOCUMENT FILES", activity.getTitle().toString());
        // The file view shows every document, newest first; a.pdf leads because its time of
        // 4000000 ms is the latest.
        assertEquals(Arrays.asList("a.pdf | 5 B", "report.pdf | 15 B", "c.txt | 10 B", "b.docx | 11 B"), rows(activity));
    }

    @Test
    public void settingsSortByNameAndShowThePath() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // These are written before launch because the fragment reads them in onCreateView.
        preferences.setBooleanPreferences("setting_sortby", true);
        preferences.setBooleanPreferences("setting_filepath", true);
        activity = launch();
        clickRow(activity, "Work | 3 Files");
        String work = Environment.getExternalStorageDirectory() + "/Work/";
        assertEquals(Arrays.asList("b.docx | " + work + "b.docx", "c.txt | " + work + "c.txt", "report.pdf | " + work + "report.pdf"), rows(activity));
    }

    @Test
    public void documentWithNoViewerToastsInsteadOfCrashing() {
        activity = launch();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, which reaches the fragment's catch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickRow(activity, "Work | 3 Files");
        clickRow(activity, "c.txt | 10 B");
        assertEquals("No application found to open this file", ShadowToast.getTextOfLatestToast());
    }
}
