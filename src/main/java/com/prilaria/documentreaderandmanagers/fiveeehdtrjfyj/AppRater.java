/*
 * Decides when to show a rate-the-app dialog, keeping its counters in a separate "apprater"
 * preferences file. app_launched counts each launch and records the first launch time. Once there
 * have been at least 10 launches and two days have passed, it shows the dialog. After
 * dontshowagain is set it returns at once without counting. The same editor is passed into the
 * dialog, so both buttons commit dontshowagain through it. Cancelling the dialog records nothing,
 * so it appears again on the next launch.
 */
package com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prilaria.documentreaderandmanagers.R;

public class AppRater {
    private final static String APP_TITLE = "Document Manager";
    private final static String APP_PNAME = "com.prilaria.filemanager";
    private final static int DAYS_UNTIL_PROMPT = 2;
    private final static int LAUNCHES_UNTIL_PROMPT = 10;

    static AlertDialog alertDialog;

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The delay is computed in int arithmetic, so 2 days gives 172,800,000 ms. Values of
            // DAYS_UNTIL_PROMPT above 24 would exceed the int range.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }

        // Commits the incremented count and first-launch time right away, since showing the dialog
        // does not wait for the user's answer.
        editor.commit();
    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {

        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater_menu = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialog_rate_app_new_version = inflater_menu.inflate(R.layout.onedialog_rate_app_new_version_play_store, null);

        TextView btnRate = dialog_rate_app_new_version.findViewById(R.id.txtBtnRateNewVersionPlayStore);
        TextView btnNo = dialog_rate_app_new_version.findViewById(R.id.txtBtnNONewVersionPlayStore);

        dialogbuilder.setView(dialog_rate_app_new_version);

        // Kept in a static field so the button listeners can dismiss it.
        alertDialog = dialogbuilder.create();

        alertDialog.show();

        btnRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the store listing through a market: URI; startActivity throws
                // ActivityNotFoundException if no app handles it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                alertDialog.dismiss();
                // With a null editor the dialog still works but nothing is recorded, so it can
                // appear again.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
            }
        });
        alertDialog.setOnCancelListener(new NoOpCancelListener());

    }

    /**
     * A cancel listener that does nothing, leaving dontshowagain unset.
     */
    static class NoOpCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            // No Operation
        }
    }
}
