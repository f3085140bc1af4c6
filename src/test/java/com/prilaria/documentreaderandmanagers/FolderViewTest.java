package com.prilaria.documentreaderandmanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.prilaria.documentreaderandmanagers.fivdoccefgjfjfjfj.DocumentFolderFragment;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.FileMediaScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FolderViewTest extends AppTestSupport {

    @Test
    public void launchShowsTheFolderViewWithDocumentsGroupedByFolder() throws Exception {
        // d.jpg is not counted and c.TXT is, so the expected totals show that the extension check
        // ignores case and covers documents only.
        storageFile("a.pdf");
        storageFile("Work/b.docx");
        storageFile("Work/c.TXT");
        storageFile("Work/d.jpg");
        fivedoccrhdnrjj activity = launch();

        assertEquals("Document Manager", activity.getTitle().toString());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        assertEquals("Document Manager", ((TextView) navigationView.getHeaderView(0).findViewById(R.id.txtheader)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof DocumentFolderFragment);
        // The type spinner is hidden in the folder view and made visible only by
        // FolderDetailFragment.
        assertEquals(View.GONE, fivedoccrhdnrjj.spinner_nav.getVisibility());
        String storageName = Environment.getExternalStorageDirectory().getName();
        assertEquals(Arrays.asList("ALL DOCUMENT FILES | 3 Files", "Work | 2 Files",
                storageName.substring(0, 1).toUpperCase() + storageName.substring(1) + " | 1 Files"), rows(activity));
    }

    @Test
    public void pullToRefreshReloadsTheStorage() throws Exception {
        storageFile("Work/b.docx");
        fivedoccrhdnrjj activity = launch();
        assertEquals(Arrays.asList("ALL DOCUMENT FILES | 1 Files", "Work | 1 Files"), rows(activity));

        // A file added after launch stays out of the counts until the refresh runs.
        storageFile("Work/e.pdf");
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).onRefresh();

        assertEquals(Arrays.asList("ALL DOCUMENT FILES | 2 Files", "Work | 2 Files"), rows(activity));
        // The spinner must be stopped once the reload finishes.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void refusedPermissionShowsDialogWhoseAllowAsksAgainAndCancelCloses() {
        // The activity is built directly instead of with launch, which would grant the permission.
        fivedoccrhdnrjj activity = Robolectric.buildActivity(fivedoccrhdnrjj.class).setup().get();
        answerPermissionRequests(activity, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is compared exactly as the app spells it.
        assertEquals("Permisssion Denied", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Allow must start a new permission request, which shows up as a pending activity result.
        assertNotNull(shadowOf(activity).peekNextStartedActivityForResult());

        answerPermissionRequests(activity, PackageManager.PERMISSION_DENIED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After Cancel the activity finishes without ever filling the list.
        assertTrue(rows(activity).isEmpty());
    }

    @Test
    public void mediaScannerScansAFileIntoTheMediaStore() throws Exception {
        File file = storageFile("Work/b.docx");
        final Uri[] scanned = new Uri[1];
        // Creating the scanner is the only call made, so the scan starts from its constructor. The
        // override records the URI before passing it on.
        new FileMediaScanner(RuntimeEnvironment.getApplication(), file) {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                scanned[0] = uri;
                super.onScanCompleted(path, uri);
            }
        };
        // Polls for up to 100 rounds of 50 ms, about 5 s, idling the main looper each round so the
        // callback can run.
        for (int i = 0; i < 100 && scanned[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Uri.parse("content://media/external/file/1"), scanned[0]);
    }
}
