/*
 * Runs the app's main screen: a toolbar with a navigation drawer whose items swap document
 * fragments in one container, open settings, share the app or rate it, plus an exit dialog shown
 * on back. onCreate loads the first fragment and resets a per-day counter in AppPreferences when
 * the calendar day changes. It also builds the exit dialog once; onBackPressed and the dialog's
 * button listeners then reuse it, calling setBackAlertDiagloButton before each showing so
 * ad-related state matches the stored coin and count values. Startup and each of five drawer
 * destinations load their own interstitial ad and show it as soon as the load completes. onStop
 * and onDestroy reset two flags in the "pref" preferences file.
 */
package com.prilaria.documentreaderandmanagers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prilaria.documentreaderandmanagers.fivdoccefgjfjfjfj.FolderDetailFragment;
import com.prilaria.documentreaderandmanagers.fivdoccefgjfjfjfj.DocumentFolderFragment;
import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.FolderModel;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AppPreferences;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AppRater;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class fivedoccrhdnrjj extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static Parcelable savedLayoutState;
    /**
     * Public static, so it is shared across the process; this activity only ever clears it in
     * onStart, so any code that sets it will find it false again once this screen returns to the
     * foreground.
     */
    public static boolean isRawClick = false;
    private static String TAG = "AlbumsAct";
    public static Spinner spinner_nav;
    /**
     * Built once in onCreate and reused on every back press; SpecialClickListener dismisses it and
     * ExitClickListener ends the activity behind it.
     */
    AlertDialog alertDialog;
    private int adsCounter = 0;
    boolean doubleBackToExitPressedOnce = false;
    private boolean requestAppInstallAds = true;
    private Button btnSpicalClick;
    /**
     * Coin threshold checked in setBackAlertDiagloButton: a stored total of 9 changes nothing,
     * while 10 or more sets the ads status to true.
     */
    int adsfreeCoin = 10;
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;
    private InterstitialAd interstitialAd4;
    private InterstitialAd interstitialAd5;
    private InterstitialAd interstitialAd6;
    private FrameLayout frameLayout;
    /**
     * Compared with the per-day count using a strict greater-than, so the progress bar is hidden
     * only from a count of 4 upward, not at 3.
     */
    private int dailyVideoWatchlimit = 3;
    private AppPreferences sessionManager;
    private ProgressBar prVideoAds;
    /**
     * Root of the inflated exit-dialog layout; the ad frame, both buttons and the progress bar
     * fields are all looked up from it.
     */
    private View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fiveeactivity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppRater.app_launched(this);
        sessionManager = new AppPreferences(this);
        // Six separate instances share one placement id, one per place that loads an ad, so each
        // listener shows only the instance it was attached to.
        interstitialAd1 = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd3 = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd2 = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd4 = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd5 = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd6 = new InterstitialAd(this, getString(R.string.fb_inter));
        // Any exception while setting up or starting the load is swallowed, so startup still
        // reaches the drawer and fragment setup below.
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                // Shows the ad the moment loading finishes, so it appears over the screen shortly
                // after startup; a failed load goes to onError, which does nothing, and nothing is
                // shown.
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd1.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            interstitialAd1.setAdListener(interstitialAdListener);
            interstitialAd1.loadAd();
        } catch (Exception e) {

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state; without it the icon may not match the drawer.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        View hView = navigationView.getHeaderView(0);
        TextView hello_txt = hView.findViewById(R.id.txtheader);
        // The font is read from the app's assets each time onCreate runs; if the asset is missing,
        // createFromAsset throws and the activity fails to start.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/robotocondensed_regular.ttf");
        hello_txt.setTypeface(typeface);
        hello_txt.setText("Document Manager");
        spinner_nav = findViewById(R.id.spinner_nav);
        // The two arrays are parallel, pairing logos[i] with names[i]; SpinnerAdapter counts rows
        // from the icons array, so both must keep the same length.
        final int[] logos = new int[]{R.mipmap.ai, R.mipmap.pdf, R.mipmap.doc, R.mipmap.txt, R.mipmap.xls, R.mipmap.ppt};
        final String[] names = new String[]{"All Documents", "PDF Files", "MS Word", "Text Document", "MS Excel", "MS PowerPoint"};
        spinner_nav.setAdapter(new SpinnerAdapter(getApplicationContext(), logos, names));
        // getSelectedView can be null when no row view exists yet, hence the check; when one
        // exists its label is tinted white.
        if (spinner_nav.getSelectedView() != null) {
            ((TextView) spinner_nav.getSelectedView()).setTextColor(Color.WHITE);
        }
        spinner_nav.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Initial content is the folder list fragment, the same one the folder view and home
        // drawer items load later.
        ft.replace(R.id.fragment, new DocumentFolderFragment());
        ft.commit();
        // The yyyyMMdd pattern yields an eight-digit string whose integer form fits easily in an
        // int; two values are equal only within the same calendar day, so any difference means a
        // new day has started.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        final String currentDateTimeString = dateFormat.format(date);
        int currentDate = Integer.parseInt(currentDateTimeString);
        // On the first launch of a new day the stored date is replaced and the daily count returns
        // to 0, the count that setBackAlertDiagloButton compares with dailyVideoWatchlimit.
        if (sessionManager.getPrefrenceDate() != currentDate) {
            sessionManager.setPrefrenceDate(currentDate);
            sessionManager.setCountDateWise(0);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.fiveeedialog_exit_app, null);
        frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
        btnSpicalClick = dialogView.findViewById(R.id.btnSpicalClick);
        btnExit = dialogView.findViewById(R.id.btnExit);
        prVideoAds = dialogView.findViewById(R.id.prVideoAds);
        // Must run after prVideoAds is assigned just above, because it may change that view's
        // visibility.
        setBackAlertDiagloButton();
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        // Cancelling covers back or a touch outside while the dialog is open; the buttons dismiss
        // instead, which does not trigger this listener.
        alertDialog.setOnCancelListener(new DialogCancelListener());
        btnSpicalClick.setOnClickListener(new SpecialClickListener());
        btnExit.setOnClickListener(new ExitClickListener());

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; with the drawer closed it shows the exit dialog, so
        // back never finishes the activity directly and only the dialog's exit button calls
        // finish.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            // Refreshes ads status and the progress bar from stored values before each showing,
            // since coins, the daily count and the rating flag can change while the activity runs.
            setBackAlertDiagloButton();
            alertDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Returning false reports the settings id as not handled here; every other id goes to the
        // default handling.
        if (id == R.id.nav_settings) {
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes for every item, including share and rate.
        drawer.closeDrawer(GravityCompat.START);
        if (id == R.id.nav_folderview) {
            // Each branch below follows one pattern: attach a listener that shows that branch's
            // own interstitial once loaded, start the asynchronous load, ignore any exception,
            // then act on the item right away without waiting for the ad.
            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd2.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                interstitialAd2.setAdListener(interstitialAdListener);
                interstitialAd2.loadAd();
            } catch (Exception e) {

            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragment, new DocumentFolderFragment());
            ft.commit();
        } else if (id == R.id.nav_fileview) {

            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd3.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                interstitialAd3.setAdListener(interstitialAdListener);
                interstitialAd3.loadAd();
            } catch (Exception e) {

            }
            // The model goes into the fragment's arguments under the "array" key, which the
            // fragment manager keeps if the fragment is recreated.
            FolderModel arrayListDocument = new FolderModel("ALL DOCUMENT FILES", "KING007", 0);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            FolderDetailFragment someFragment = new FolderDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("array", arrayListDocument);
            someFragment.setArguments(args);
            ft.replace(R.id.fragment, someFragment);
            ft.commit();
        } else if (id == R.id.home) {

            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd4.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                interstitialAd4.setAdListener(interstitialAdListener);
                interstitialAd4.loadAd();
            } catch (Exception e) {

            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragment, new DocumentFolderFragment());
            ft.commit();
        } else if (id == R.id.nav_recent_file) {
            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd5.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                interstitialAd5.setAdListener(interstitialAdListener);
                interstitialAd5.loadAd();
            } catch (Exception e) {

            }
            // Same detail fragment as the file view branch, given a different FolderModel under
            // the same "array" key.
            FolderModel arrayListDocument = new FolderModel("Recent Files", "KING008", 0);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            FolderDetailFragment someFragment = new FolderDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("array", arrayListDocument);
            someFragment.setArguments(args);
            ft.replace(R.id.fragment, someFragment);
            ft.commit();
        } else if (id == R.id.nav_settings) {

            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd6.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                interstitialAd6.setAdListener(interstitialAdListener);
                interstitialAd6.loadAd();
            } catch (Exception e) {

            }
            // Settings opens a separate activity and leaves the current fragment in place;
            // returning false keeps this item from being shown as selected, unlike the true
            // returned below for the other items.
            startActivity(new Intent(fivedoccrhdnrjj.this, fivedoccdddddfndrjrtj.class));
            return false;
        } else if (id == R.id.nav_shareapp) {
            // Shares a plain-text message with a store link for this package through the system
            // chooser.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Hi, i'm using Document Manager Application try it yourself Download now : https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share via"));
        } else if (id == R.id.nav_rateapp) {
            // Opens the store page for this package through a market URI built from the package
            // name.
            Intent rateApp = new Intent(Intent.ACTION_VIEW);
            rateApp.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateApp);
        }
        // Returning true marks the chosen item as selected in the drawer.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the shared flag whenever the activity starts or comes back from the background.
        if (isRawClick) {
            isRawClick = false;
        }
    }

    /**
     * Writes one string into the private "pref" file; commit writes synchronously on the calling
     * thread, and its success result is ignored.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same two resets run in onStop, so they already happen whenever the screen leaves the
        // foreground; this repeats them when the activity is destroyed.
        SavePreferences("show", "0");
        SavePreferences("showfile", "0");
    }

    @Override
    protected void onStop() {
        super.onStop();
        SavePreferences("show", "0");
        SavePreferences("showfile", "0");
    }

    /**
     * Adapter for the toolbar spinner, built from parallel icon and name arrays.
     */
    public class SpinnerAdapter extends BaseAdapter {
        Context context;
        int[] icons;
        String[] names;
        LayoutInflater inflter;

        public SpinnerAdapter(Context applicationContext, int[] icons, String[] names) {
            this.context = applicationContext;
            this.icons = icons;
            this.names = names;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // Row count comes from icons only, so names needs at least as many entries or getView
            // indexes past its end.
            return icons.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every item and 0 for every id below, so callers can rely only on
            // the selected position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call instead of reusing the passed view; BaseAdapter's
            // dropdown rows also come through this method.
            view = inflter.inflate(R.layout.fiveeeitem_spinner, null);
            ImageView icon = view.findViewById(R.id.iv_logo_spinner);
            icon.setImageResource(icons[i]);
            TextView names1 = view.findViewById(R.id.tvCategory);
            names1.setText(names[i]);
            return view;
        }
    }

    /**
     * Reads the coin total, the daily count and the rater flag, then only ever moves state one
     * way: with 12 coins the ads status is set true, and with the flag set and a count of 4 the
     * progress bar is hidden. Nothing here sets the status back to false or makes the bar visible
     * again.
     */
    void setBackAlertDiagloButton() {
        int totalCoinSpend = sessionManager.getAdsCoin();
        SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (totalCoinSpend >= adsfreeCoin) {
            sessionManager.setAdsStatus(true);
        }
        if (prefs.getBoolean("dontshowagain", false) && sessionManager.getCountDateWise() > dailyVideoWatchlimit) {
            prVideoAds.setVisibility(View.GONE);
        }
    }

    /**
     * Exit button from the dialog layout, assigned in onCreate.
     */
    private Button btnExit;


    /**
     * Closing the activity from here is the only way the back-press flow ends it.
     */
    class ExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            fivedoccrhdnrjj.this.finish();
        }
    }

    class SpecialClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Picks the action from the button's visible label with spaces removed and lowercased,
            // so "Rate App" and "RATE APP" both become "rateapp"; any other label falls to the
            // plain dismiss branch.
            String name = btnSpicalClick.getText().toString().replace(" ", "").toLowerCase();
            alertDialog.dismiss();
            // Rating stores the "dontshowagain" flag that setBackAlertDiagloButton reads, then
            // opens the store page for this package.
            if (name.equals("rateapp")) {
                SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                alertDialog.dismiss();


            } else if (name.equals("moreapp")) {

                //More Apps
                alertDialog.dismiss();
                // More-apps opens another activity and passes "moreapp" under the "tag" extra.
                Intent intent = new Intent(fivedoccrhdnrjj.this, fivedoccrdhyrjr.class);
                intent.putExtra("tag", "moreapp");
                startActivity(intent);
            } else {
                alertDialog.dismiss();
            }
            // Re-evaluated after the choice, so a rating flag stored just above affects the
            // dialog's progress bar the next time it opens.
            setBackAlertDiagloButton();

        }
    }

    /**
     * Reveals the ad placeholder frame on cancel only while isNativeAdsLoading is true; otherwise
     * cancelling has no further effect.
     */
    class DialogCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (isNativeAdsLoading) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts false; DialogCancelListener is the reader of this flag.
     */
    private boolean isNativeAdsLoading = false;
}
