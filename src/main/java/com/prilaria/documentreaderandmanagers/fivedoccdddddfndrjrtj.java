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
    CheckBox OneDoccDoc_chkSelectedsortbyfinnnn,fiveeeDoc_chkSelectedfilepath;
    boolean FiveeDOC_BEnable_file_path,FiveeeDOC_BEnable_Sort_By;
    AppPreferences doc_sessionManager;
    LinearLayout FiveeDoc_LLsortby,Fiveee_Doc_LLfilepath,doccccone;
    TextView oneeddddtvversionname;

    private AdView oneeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fiveeactivity_setting);

        Toolbar oneesdddoctoolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(oneesdddoctoolbar);

        ActionBar androidone = getSupportActionBar();
        androidone.setTitle("Settings");

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        oneeadView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        adContainer.addView(oneeadView);
        oneeadView.loadAd();



        androidone.setDisplayHomeAsUpEnabled(true);
        oneesdddoctoolbar.setNavigationOnClickListener(new NavigationClickListener());

        doc_sessionManager = new AppPreferences(this);

        OneDoccDoc_chkSelectedsortbyfinnnn = (CheckBox) findViewById(R.id.chkSelectedsortby);
        fiveeeDoc_chkSelectedfilepath  = (CheckBox) findViewById(R.id.chkSelectedfilepath);
        FiveeDoc_LLsortby = (LinearLayout) findViewById(R.id.LLsortby);
        Fiveee_Doc_LLfilepath = (LinearLayout) findViewById(R.id.LLfilepath);
        FiveeeDOC_BEnable_Sort_By= doc_sessionManager.getBooleanPreferences("setting_sortby", false);
        OneDoccDoc_chkSelectedsortbyfinnnn.setChecked(FiveeeDOC_BEnable_Sort_By);

        OneDoccDoc_chkSelectedsortbyfinnnn.setOnCheckedChangeListener(new SortByCheckedListener());
        FiveeDoc_LLsortby.setOnClickListener(new SortByRowClickListener());
        FiveeDOC_BEnable_file_path= doc_sessionManager.getBooleanPreferences("setting_filepath", false);
        fiveeeDoc_chkSelectedfilepath.setChecked(FiveeDOC_BEnable_file_path);
        fiveeeDoc_chkSelectedfilepath.setOnCheckedChangeListener(new FilePathCheckedListener());
        Fiveee_Doc_LLfilepath.setOnClickListener(new FilePathRowClickListener());
        doccccone = (LinearLayout) findViewById(R.id.LLReset);
        oneeddddtvversionname = (TextView) findViewById(R.id.tvversionname);
        doccccone.setOnClickListener(new ResetClickListener());

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        oneeddddtvversionname.setText("K "+pInfo.versionName);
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
            AlertDialog.Builder oneeenableeerequact = new AlertDialog.Builder(fivedoccdddddfndrjrtj.this);
            oneeenableeerequact.setMessage("Restart app to apply changes ?");
            oneeenableeerequact.setCancelable(true);

            oneeenableeerequact.setPositiveButton("Yes",new PositiveResetListener());

            oneeenableeerequact.setNegativeButton("No",new NegativeResetListener());

            AlertDialog dcioonlertizelkdoc = oneeenableeerequact.create();

            dcioonlertizelkdoc.show();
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
            FiveeeDOC_BEnable_Sort_By= doc_sessionManager.getBooleanPreferences("setting_sortby", false);

            if(OneDoccDoc_chkSelectedsortbyfinnnn.isChecked())
                FiveeeDOC_BEnable_Sort_By = false;
            else
                FiveeeDOC_BEnable_Sort_By = true;

            OneDoccDoc_chkSelectedsortbyfinnnn.setChecked(FiveeeDOC_BEnable_Sort_By);
            doc_sessionManager.setBooleanPreferences("setting_sortby", FiveeeDOC_BEnable_Sort_By);
        }
    }

    class FilePathRowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FiveeDOC_BEnable_file_path = doc_sessionManager.getBooleanPreferences("setting_filepath", false);

            if(fiveeeDoc_chkSelectedfilepath.isChecked())
                FiveeDOC_BEnable_file_path = false;
            else
                FiveeDOC_BEnable_file_path = true;

            fiveeeDoc_chkSelectedfilepath.setChecked(FiveeDOC_BEnable_file_path);
            doc_sessionManager.setBooleanPreferences("setting_filepath", FiveeDOC_BEnable_file_path);
        }
    }

    class SortByCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(b)
                FiveeeDOC_BEnable_Sort_By = true;
            else
                FiveeeDOC_BEnable_Sort_By = false;
            doc_sessionManager.setBooleanPreferences("setting_sortby", FiveeeDOC_BEnable_Sort_By);
        }
    }

    class FilePathCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(b)
                FiveeDOC_BEnable_file_path = true;
            else
                FiveeDOC_BEnable_file_path = false;
            doc_sessionManager.setBooleanPreferences("setting_filepath", FiveeDOC_BEnable_file_path);
        }
    }
}
