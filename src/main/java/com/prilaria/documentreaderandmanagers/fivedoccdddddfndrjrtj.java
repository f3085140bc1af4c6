/*
 * Shows a settings screen with two checkbox options, stored as the booleans "setting_sortby" and
 * "setting_filepath" through AppPreferences, plus a reset row and the installed version name.
 * onCreate reads each stored flag to set its checkbox and then wires the listeners. Tapping a row
 * flips its checkbox, and any checkbox change writes the new value back under the same key. The
 * reset row opens a confirm dialog whose Yes button hands the application context to
 * AppDataCleaner and then, on a Timer thread, closes this screen and starts fivedoccrhdnrjj. A
 * Facebook banner ad is loaded into the ad container at startup.
 */
package com.prilaria.documentreaderandmanagers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AppDataCleaner;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AppPreferences;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class fivedoccdddddfndrjrtj extends AppCompatActivity {
    CheckBox chkSortBy,chkFilePath;
    /**
     * Cached copies of the two flags; each listener rewrites them before storing, so they hold the
     * last value written.
     */
    boolean enableFilePath,enableSortBy;
    AppPreferences sessionManager;
    LinearLayout llSortBy,llFilePath,llReset;
    TextView tvVersionName;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fiveeactivity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");

        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        // The banner placement ID comes from the fb_banner string resource, and the view is
        // attached to its container before loading starts.
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        adContainer.addView(adView);
        adView.loadAd();



        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());

        sessionManager = new AppPreferences(this);

        chkSortBy = findViewById(R.id.chkSelectedsortby);
        chkFilePath  = findViewById(R.id.chkSelectedfilepath);
        llSortBy = findViewById(R.id.LLsortby);
        llFilePath = findViewById(R.id.LLfilepath);
        // Both flags default to false when nothing is stored yet, so a fresh install shows both
        // boxes unchecked.
        enableSortBy= sessionManager.getBooleanPreferences("setting_sortby", false);
        chkSortBy.setChecked(enableSortBy);

        // The checked listener is attached only after setChecked, so restoring the saved state
        // here does not write it back.
        chkSortBy.setOnCheckedChangeListener(new SortByCheckedListener());
        llSortBy.setOnClickListener(new SortByRowClickListener());
        enableFilePath= sessionManager.getBooleanPreferences("setting_filepath", false);
        chkFilePath.setChecked(enableFilePath);
        chkFilePath.setOnCheckedChangeListener(new FilePathCheckedListener());
        llFilePath.setOnClickListener(new FilePathRowClickListener());
        llReset = findViewById(R.id.LLReset);
        tvVersionName = findViewById(R.id.tvversionname);
        llReset.setOnClickListener(new ResetClickListener());

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label is the letter K followed by the package's versionName, e.g. "K 1.0" for
        // version 1.0.
        tvVersionName.setText("K "+pInfo.versionName);
    }

    class NavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    class ResetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The outer activity is named explicitly because a plain this inside this listener is
            // the listener, not a Context.
            AlertDialog.Builder builder = new AlertDialog.Builder(fivedoccdddddfndrjrtj.this);
            builder.setMessage("Restart app to apply changes ?");
            builder.setCancelable(true);

            builder.setPositiveButton("Yes",new PositiveResetListener());

            builder.setNegativeButton("No",new NegativeResetListener());

            AlertDialog alertDialog = builder.create();

            alertDialog.show();
        }



        class NegativeResetListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }

        class PositiveResetListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppDataCleaner.getInstance().clearApplicationData(fivedoccdddddfndrjrtj.this.getApplicationContext());
                // A zero delay makes the Timer run RestartTask at once on its own background
                // thread rather than on the thread that handled the click.
                new Timer().schedule(new RestartTask(), 0);
            }

            class RestartTask extends TimerTask {
                @Override
                public void run() {
                    finish();
                    Intent intent = new Intent(getApplicationContext(), fivedoccrhdnrjj.class);
                    startActivity(intent);
                }
            }
        }
    }

 class SortByRowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enableSortBy= sessionManager.getBooleanPreferences("setting_sortby", false);

            // The new value is the opposite of the box's current state, so a checked box (true)
            // becomes false and an unchecked one becomes true.
            if(chkSortBy.isChecked())
                enableSortBy = false;
            else
                enableSortBy = true;

            // Because the state always changes here, setChecked fires SortByCheckedListener, which
            // stores the same value; the write on the next line repeats it.
            chkSortBy.setChecked(enableSortBy);
            sessionManager.setBooleanPreferences("setting_sortby", enableSortBy);
        }
    }

    class FilePathRowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            enableFilePath = sessionManager.getBooleanPreferences("setting_filepath", false);

            // Same toggle as the sort row: the new value is the inverse of the box's current
            // checked state.
            if(chkFilePath.isChecked())
                enableFilePath = false;
            else
                enableFilePath = true;

            // This change triggers FilePathCheckedListener, which also stores the value under
            // setting_filepath.
            chkFilePath.setChecked(enableFilePath);
            sessionManager.setBooleanPreferences("setting_filepath", enableFilePath);
        }
    }

    class SortByCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Runs for both user taps and programmatic setChecked calls, copying the new state b
            // into the flag and persisting it.
            if(b)
                enableSortBy = true;
            else
                enableSortBy = false;
            sessionManager.setBooleanPreferences("setting_sortby", enableSortBy);
        }
    }

    class FilePathCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Mirrors the sort-by listener for the file path flag under the setting_filepath key.
            if(b)
                enableFilePath = true;
            else
                enableFilePath = false;
            sessionManager.setBooleanPreferences("setting_filepath", enableFilePath);
        }
    }
}
