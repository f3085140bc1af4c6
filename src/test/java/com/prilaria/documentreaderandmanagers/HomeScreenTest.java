/*
 * Checks the home screen's drawer actions, back-button handling, exit dialog and rate prompt. The
 * rate prompt tests seed the apprater preferences through launchedBefore, call launch once or
 * more, and compare ShadowDialog's latest dialog with the one seen before. A new dialog means a
 * prompt appeared, and the same dialog means none did.
 */
package com.prilaria.documentreaderandmanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.Button;

import com.prilaria.documentreaderandmanagers.fivdoccefgjfjfjfj.DocumentFolderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport {

    @Test
    public void drawerSharesRatesAndOpensSettingsAndFolderView() {
        fivedoccrhdnrjj activity = launch();
        chooseInDrawer(activity, R.id.nav_shareapp);
        // Sharing goes through a chooser titled Share via that wraps the real share intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.prilaria.documentreaderandmanagers"));

        chooseInDrawer(activity, R.id.nav_rateapp);
        assertEquals("market://details?id=com.prilaria.documentreaderandmanagers", shadowOf(activity).getNextStartedActivity().getDataString());

        chooseInDrawer(activity, R.id.nav_settings);
        // Settings opens the fivedoccdddddfndrjrtj activity.
        assertEquals(fivedoccdddddfndrjrtj.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        chooseInDrawer(activity, R.id.nav_fileview);
        // Going to the file view and back checks that the folder view fragment is put in place
        // again.
        chooseInDrawer(activity, R.id.nav_folderview);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof DocumentFolderFragment);
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksToExit() {
        fivedoccrhdnrjj activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so the test starts with it fully open.
        drawer.openDrawer(GravityCompat.START, false);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        // Thirty frames of 20 ms, 600 ms in all, let the closing animation run to its end;
        // computeScroll advances it on each frame.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The latest dialog is unchanged, so the first back press only closed the drawer and did
        // not ask to exit.
        assertSame(before, ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // btnExit in the exit dialog finishes the activity.
        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogMoreAppOpensMoreApplication() {
        fivedoccrhdnrjj activity = launch();
        activity.onBackPressed();
        Button moreApp = ShadowDialog.getLatestDialog().findViewById(R.id.btnSpicalClick);
        assertEquals("More App", moreApp.getText().toString());
        moreApp.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // More App starts fivedoccrdhyrjr with the extra tag set to moreapp and leaves the home
        // activity running.
        assertEquals(fivedoccrdhyrjr.class.getName(), intent.getComponent().getClassName());
        assertEquals("moreapp", intent.getStringExtra("tag"));
        assertFalse(activity.isFinishing());
    }

    /**
     * Seeds the launch count and the first launch time. The extra 60000 ms places the first launch
     * one minute past the given number of days, so launchedBefore(9, 2) means 2 days and 1 minute
     * ago.
     */
    static void launchedBefore(long launches, long daysAgo) {
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                .putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - Duration.ofDays(daysAgo).toMillis() - 60000)
                .commit();
    }

    @Test
    public void ratePromptComesOnTheTenthLaunchAfterTwoDaysAndRateOpensTheMarket() {
        // The test expects each launch to add one to the count. Starting at 8, the next launch is
        // the ninth and shows no prompt, and the one after it is the tenth.
        launchedBefore(8, 3);
        Dialog before = ShadowDialog.getLatestDialog();
        launch();
        assertSame(before, ShadowDialog.getLatestDialog());

        fivedoccrhdnrjj activity = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotSame(before, prompt);
        prompt.findViewById(R.id.txtBtnRateNewVersionPlayStore).performClick();
        // The rate button opens the market page of com.prilaria.filemanager, not this app's own
        // package, and closes the prompt.
        assertEquals("market://details?id=com.prilaria.filemanager", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());

        launch();
        // After rating, an eleventh launch brings no new prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptWaitsTwoDaysAndNeverReturnsAfterNo() {
        launchedBefore(9, 1);
        Dialog before = ShadowDialog.getLatestDialog();
        // This is the tenth launch, but only 1 day and 1 minute have passed, so no prompt appears.
        launch();
        assertSame(before, ShadowDialog.getLatestDialog());

        launchedBefore(9, 2);
        // The same count with 2 days and 1 minute elapsed is enough for the prompt.
        launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotSame(before, prompt);
        prompt.findViewById(R.id.txtBtnNONewVersionPlayStore).performClick();
        assertFalse(prompt.isShowing());

        launchedBefore(20, 10);
        launch();
        // After No, even 20 launches over 10 days bring no prompt again.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
