/*
 * Robolectric tests for the settings activity fivedoccdddddfndrjrtj, reached as a user would
 * through the home screen's drawer. One test checks that tapping a row or its check box flips a
 * stored boolean preference and that a freshly opened screen shows it again. Two tests drive the
 * reset dialog: Yes clears preferences and recent files, finishes settings and restarts home,
 * while No leaves the preference and the screen in place. Preferences and the recent-file database
 * outlive a finished activity within a test, and the reopening checks depend on that.
 */
package com.prilaria.documentreaderandmanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilaria.documentreaderandmanagers.fivedocceffdjh.RecentDatabaseHelper;
import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.DocumentItem;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    /**
     * The settings activity is built from the exact intent home started, so it gets the same
     * extras as a real launch.
     */
    static fivedoccdddddfndrjrtj openSettings() {
        fivedoccrhdnrjj home = launch();
        chooseInDrawer(home, R.id.nav_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(fivedoccdddddfndrjrtj.class, settings).setup().get();
    }

    /**
     * Clicks the reset row and checks the prompt text, so both reset tests confirm the same dialog
     * before pressing a button.
     */
    static AlertDialog reset(fivedoccdddddfndrjrtj settings) {
        settings.findViewById(R.id.LLReset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Restart app to apply changes ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void rowAndBoxTogglesAreSavedAndShownAgain() {
        fivedoccdddddfndrjrtj settings = openSettings();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        assertEquals("K 1.0", ((TextView) settings.findViewById(R.id.tvversionname)).getText().toString());

        // Both the row and the check box flip a flag here: filepath goes from unchecked to
        // checked, and sortby goes from unchecked to checked.
        settings.findViewById(R.id.LLfilepath).performClick();
        settings.findViewById(R.id.chkSelectedsortby).performClick();
        settings.finish();

        fivedoccdddddfndrjrtj again = openSettings();
        assertTrue(((CheckBox) again.findViewById(R.id.chkSelectedfilepath)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.chkSelectedsortby)).isChecked());
        // Tapping the sortby row flips it back from true to false. Reading it with a default of
        // true proves that false was actually stored, and the filepath read uses a default of
        // false for the same reason.
        again.findViewById(R.id.LLsortby).performClick();
        assertFalse(new AppPreferences(again).getBooleanPreferences("setting_sortby", true));
        assertTrue(new AppPreferences(again).getBooleanPreferences("setting_filepath", false));
    }

    @Test
    public void resetYesClearsTheAppAndRestartsHome() throws Exception {
        fivedoccdddddfndrjrtj settings = openSettings();
        // Stores a preference and a recent file so that the reset has something of each kind to
        // clear.
        settings.findViewById(R.id.LLfilepath).performClick();
        DocumentItem document = new DocumentItem();
        document.setId(7);
        document.setDisplay_name("b.docx");
        document.setPath(storageFile("b.docx").getPath());
        new RecentDatabaseHelper(settings).addRecentFile(document);

        // Earlier intents are cleared so that the only one found afterwards comes from the reset.
        shadowOf(settings).clearNextStartedActivities();
        reset(settings).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = null;
        // The restart intent may not be recorded right after the click, so this polls for up to
        // 100 × 20 ms = 2 s. If none arrives, restart stays null and the component check below
        // throws.
        for (int i = 0; i < 100 && restart == null; i++) {
            Thread.sleep(20);
            restart = shadowOf(settings).getNextStartedActivity();
        }
        assertTrue(settings.isFinishing());
        assertEquals(fivedoccrhdnrjj.class.getName(), restart.getComponent().getClassName());

        // Opening the recent-files list on the restarted home shows whether the reset emptied the
        // database.
        fivedoccrhdnrjj home = Robolectric.buildActivity(fivedoccrhdnrjj.class, restart).setup().get();
        chooseInDrawer(home, R.id.nav_recent_file);
        assertTrue(rows(home).isEmpty());
        assertFalse(new AppPreferences(home).getBooleanPreferences("setting_filepath", false));
    }

    @Test
    public void resetNoKeepsEverything() {
        fivedoccdddddfndrjrtj settings = openSettings();
        // Flipping sortby to true before the dialog lets the final read, which defaults to false,
        // show that No kept it.
        settings.findViewById(R.id.LLsortby).performClick();
        AlertDialog dialog = reset(settings);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(settings.isFinishing());
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).getBooleanPreferences("setting_sortby", false));
    }
}
