/*
 * Builds a list of folders on shared storage that hold document files, each with a file count,
 * plus a first row that covers every document. Once storage permission is granted, searchDocument
 * asks MediaStore for files whose path ends in one of the listed extensions and keeps those that
 * still exist in the static AllFilesHolder.allDocuments list. displayData then groups them by
 * parent directory into two parallel lists, which FolderAdapter renders. Tapping a row saves the
 * list's scroll state in fivedoccrhdnrjj.savedLayoutState and replaces this fragment with a
 * FolderDetailFragment for that folder. A native banner ad fills a container in the layout, and an
 * interstitial is loaded on every sixth row tap.
 */
package com.prilaria.documentreaderandmanagers.fivdoccefgjfjfjfj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilaria.documentreaderandmanagers.R;
import com.prilaria.documentreaderandmanagers.fivedoccrhdnrjj;
import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.DocumentItem;
import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.FolderModel;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AllFilesHolder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own pull-to-refresh listener, so a swipe on the list re-runs the full
 * MediaStore search through onRefresh.
 */
public class DocumentFolderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
ArrayList<FolderModel> folderList;
    /**
     * Upper-case and dot-prefixed, because each entry serves twice: its length sets how many
     * trailing path characters the query compares, and the entry itself is the value compared
     * against.
     */
    String[] extensions = {".PDF", ".TXT", ".DOC", ".DOCX", ".ODT", ".RTF", ".XPS", ".XLS", ".XLSX", ".CSV", ".ODS", ".XLR", ".PPT", ".PPTX", ".PPSX", ".PPS", ".ODP", ".ZIP", ".RAR"};
    /**
     * Parallel to folderDetailList: index i holds the directory path of the row at index i, so
     * indexOf on a path finds the row to update. Index 0 holds the all-documents marker.
     */
    ArrayList<String> folderPaths = new ArrayList<>();
    /**
     * Shared by reference with folderAdapter, so changes here followed by notifyDataSetChanged are
     * what update the screen.
     */
    private ArrayList<FolderModel> folderDetailList;
    FolderAdapter folderAdapter;
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult
     * and onActivityResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    View v;
private RecyclerView recyclerView;
private NativeBannerAd nativeBannerAd;
private LinearLayout adView;
    private RelativeLayout nativeBannerAdContainer;
    /**
     * Requests one native banner ad and fills the banner container when it arrives. It reads the
     * fragment root v, so it must run after onCreateView has assigned v.
     */
    public void ShowNativeBanner()
    {
        // A new NativeBannerAd replaces any earlier one on each call. The listener below compares
        // against this field to ignore callbacks from older instances.
        nativeBannerAd = new NativeBannerAd(getContext(), getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("", "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Returns early when the loaded ad is not the current instance, so a late callback
            // from a replaced ad never fills the container. The old registration is removed before
            // a new one is made.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                Log.d("c", "Native ad is loaded and ready to be displayed!");

                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                nativeBannerAdContainer = v.findViewById(R.id.native_banner_ad_container);
                // The ad layout is inflated with attachToRoot false and then added explicitly, so
                // addView controls the placement.
                final LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();

                // Only the title and the call-to-action button respond to clicks. The icon is
                // passed separately to registerViewForInteraction as the ad's icon view.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // Inserted at index 0 so the AdChoices icon sits first in its container.
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeBannerAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("d", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

    }

    /**
     * setupView runs before initViews because initViews may call displayData right away, which
     * needs the adapter, progress bar and refresh layout already in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fiveeeefragment_folder, container, false);
        setHasOptionsMenu(true);
        setupView(v, savedInstanceState);
        getActivity().setTitle("Document Manager");
        // Hides the spinner held in the static field fivedoccrhdnrjj.spinner_nav while this screen
        // is shown.
        fivedoccrhdnrjj.spinner_nav.setVisibility(View.GONE);
        initViews();
        ShowNativeBanner();
        return this.v;
    }

    /**
     * Creates fresh, empty row and path lists on every view creation, so displayData never appends
     * to rows left over from an earlier view.
     */
    private void setupView(View view, Bundle savedInstanceState) {
        folderDetailList = new ArrayList<>();
        folderPaths = new ArrayList<>();
        folderAdapter = new FolderAdapter(getContext(), folderDetailList);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        progressBar = view.findViewById(R.id.progressBarIntro);
        recyclerView = view.findViewById(R.id.recyclerview_list);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(folderAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so it runs after layout, making sure the refresh indicator starts out stopped.
        swipeRefreshLayout.post(new RefreshResetRunnable());
    }

    /**
     * Appends rows to lists that must already be empty. The caller clears them first, either here
     * in setupView or in searchDocument. Example: with /storage/emulated/0/Download/a.pdf,
     * /storage/emulated/0/Download/b.txt and /storage/emulated/0/c.doc, it yields the rows "ALL
     * DOCUMENT FILES" (3), "Download" (2) and "Internal Storage" (1).
     */
    private void displayData(ArrayList<DocumentItem> filteredDocs) {
        // Row 0 always counts every document passed in, and its marker path keeps folderPaths
        // aligned with folderDetailList.
        folderDetailList.add(new FolderModel("ALL DOCUMENT FILES", "KING007", filteredDocs.size()));
        folderPaths.add("KING007");
        if (filteredDocs != null && filteredDocs.size() > 0) {
            for (int i = 0; i < filteredDocs.size(); i++) {
                try {
                    File file = new File(filteredDocs.get(i).getPath());
                    // Takes the text after the last separator of the parent path. For example,
                    // "/storage/emulated/0/Download" gives "Download".
                    String folderName = file.getParent().substring(file.getParent().lastIndexOf(File.separator) + 1);
                    // A parent directory seen before only increments the count of its existing
                    // row. Because of the parallel lists, the index from folderPaths is also the
                    // row index.
                    if (folderPaths.contains(file.getParent())) {
                        int index = folderPaths.indexOf(file.getParent());
                        FolderModel obj = folderDetailList.get(index);
                        obj.setNumberOfFiles(obj.getNumberOfFiles() + 1);
                        folderDetailList.set(index, obj);
                    } else {
                        FolderModel folderModel = new FolderModel(folderName, file.getParent(), 1);
                        // The root of primary shared storage is shown as "Internal Storage"
                        // instead of its last path segment "0".
                        if (file.getParent().equals("/storage/emulated/0")) {
                            folderModel.setTitle("Internal Storage");
                        }
                        // Capitalization runs after the rename, so it applies to both ordinary
                        // folder names and the storage label.
                        folderModel.setTitle(capitalizeFirstLetter(folderModel.getTitle()));
                        folderDetailList.add(folderModel);
                        folderPaths.add(file.getParent());
                    }
                } catch (Exception e) {
                }
            }
        }
        // After the loop, the list view is refreshed once and both loading indicators are stopped.
        folderAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs the search synchronously on the calling thread, so the spinner is cleared only after
     * the results are already in place.
     */
    @Override
    public void onRefresh() {
        // pull to refresh reloads the list
        searchDocument();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Rebuilds everything from MediaStore. The shared document list and both row lists are cleared
     * first, so the previous results are replaced rather than added to.
     */
    private void searchDocument() {
        AllFilesHolder.allDocuments.clear();
        folderDetailList.clear();
        folderPaths.clear();
        // Empties the visible list at once, because the adapter's list is now empty.
        folderAdapter.notifyDataSetChanged();
        Cursor c = null;
        try {
            // one "ends with extension" condition per entry in extensions
            String selection = "";
            // Builds one condition per extension, joined with OR. For ".PDF" (length 4), substr
            // starts at LENGTH(_data) - 3, so for "/x/a.pdf" (length 8) it takes characters 5 to
            // 8, ".pdf". UPPER turns that into ".PDF", which is compared to the matching argument.
            for (int i = 0; i < extensions.length; i++) {
                if (i == 0) {
                    selection += "UPPER(substr(_data,LENGTH(_data) - " + (extensions[i].length() - 1) + ",LENGTH(_data))) = ?";
                } else {
                    selection += " OR UPPER(substr(_data,LENGTH(_data) - " + (extensions[i].length() - 1) + ",LENGTH(_data))) = ?";
                }
            }
            // The arguments are the extensions array itself, in the same order as the
            // placeholders, so each "?" lines up with the extension whose length built its
            // condition.
            String[] selectionArgs = extensions;
            //query the storage for files.
            c = getActivity().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]
                            {
                                    MediaStore.Files.FileColumns._ID,
                                    MediaStore.Files.FileColumns.DATA,
                                    MediaStore.Files.FileColumns.DATE_ADDED,
                                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                                    MediaStore.Files.FileColumns.MIME_TYPE,
                                    MediaStore.Files.FileColumns.TITLE,
                                    MediaStore.Files.FileColumns.SIZE
                            },
                    selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

            //If the cursor is empty.
            if (c == null || c.getCount() < 1) {
                // With no matching rows, displayData still runs on the empty shared list, so only
                // the all-documents row appears, with a count of 0.
                Log.d("RETURN","Eror");
                displayData(AllFilesHolder.allDocuments);
                if (c != null) {
                    c.close();
                }
                return;
            }

            //get the column indexes from cursor, for fetching data.
            int idCol = c.getColumnIndex(MediaStore.Files.FileColumns._ID);
            int pathCol = c.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int dateCol = c.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
            int mediaTypeCol = c.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
            int mimeTypeCol = c.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            int titleCol = c.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
            int sizeCol = c.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            // Rows arrive in DATE_ADDED descending order, so allDocuments lists the newest files
            // first.
            while (c.moveToNext()) {
                int id = c.getInt(idCol);

                String path = c.getString(pathCol);
                long date = c.getLong(dateCol);
                String type = c.getString(mediaTypeCol);
                String mimeType = c.getString(mimeTypeCol);
                long size = c.getLong(sizeCol);

                //Check if file exists physically.
                File file = new File(path);
                // Only files that still exist on disk are recorded. A stale MediaStore entry is
                // passed to MediaScannerConnection.scanFile instead, so the media store can update
                // it for later searches.
                if (file.exists()) {
                    DocumentItem docItem = new DocumentItem();
                    docItem.setId(id);
                    docItem.setTitle(file.getName());
                    docItem.setDisplay_name(file.getName());
                    docItem.setPath(path);
                    docItem.setExtension(mimeType);
                    docItem.setSize(size);
                    docItem.setDate_added(date);
                    AllFilesHolder.allDocuments.add(docItem);

                } else {
                    //File does not exist, rescan it so the media store is refreshed.
                    MediaScannerConnection.scanFile(getContext(), new String[]{file.toString()}, null, null);
                }
            }
            // On the success path the cursor is closed before the display is rebuilt. If an
            // exception is thrown, the catch block closes it instead.
            c.close();
            displayData(AllFilesHolder.allDocuments);
        } catch (Exception ee) {
            // An exception skips displayData, so the lists stay as they were when the search
            // cleared them.
            Log.d("ERROR ", ee.getMessage() + "");
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Returns null or empty input unchanged and upper-cases only the first character. For example,
     * "download" becomes "Download" and "my docs" becomes "My docs".
     */
    public String capitalizeFirstLetter(String original) {
        if (original == null || original.length() == 0) {
            return original;
        }
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }


    /**
     * Hides the search item on this screen. This expects the menu to contain R.id.menu_search,
     * because findItem returns null when the item is absent.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(false);
    }

    /**
     * Permission gate and loader. It asks for write permission first and for read permission only
     * once write is granted, so each grant calls back into here and moves to the next check. With
     * both granted, it searches only when the shared document list is empty and otherwise shows
     * the cached documents.
     */
    private void initViews() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] arrPerm = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(arrPerm, REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] arrPerm = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            requestPermissions(arrPerm, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else if (AllFilesHolder.allDocuments.size() == 0)
            searchDocument();
        else {
            displayData(AllFilesHolder.allDocuments);
        }
    }

    /**
     * Re-runs the permission gate when a result with either storage request code comes back with
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION)
                initViews();
            if (requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION)
                initViews();
        }
    }

    /**
     * For either request code, a grant re-enters initViews. A denial shows a dialog that cannot be
     * cancelled, where Allow re-enters initViews (which asks again) and Cancel finishes the
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION: {
                // Only the first entry of grantResults is checked, because each request asks for a
                // single permission. An empty array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initViews();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Permisssion Denied");
                    builder.setMessage("Permission is required to access this app. please allow it.")
                            .setCancelable(false)
                            .setPositiveButton("Allow", new ReadPermissionAllowListener())
                            .setNegativeButton("Cancel", new ReadPermissionCancelListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // Returns instead of breaking, so the read case never reaches the default branch.
                return;
            }
            case REQUEST_STORAGE_WRITE_ACCESS_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initViews();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Permisssion Denied");
                    builder.setMessage("Permission is required to access this app. please allow it.")
                            .setCancelable(false)
                            .setPositiveButton("Allow", new WritePermissionAllowListener())
                            .setNegativeButton("Cancel", new WritePermissionCancelListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
            // Ends the write case. Codes not handled here go to the superclass.
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Reads a string from the private "pref" file, returning "0" when the key is absent. The click
     * counter relies on this default to start at zero.
     */
    private String getpreferences(String value) {
        SharedPreferences p = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        return p.getString(value, "0");
    }

    /**
     * Writes synchronously with commit, so a following getpreferences call on the same key sees
     * the new value.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences p = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Both Allow listeners re-enter initViews, which finds the permission still missing and asks
     * for it again.
     */
    class ReadPermissionAllowListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            initViews();
        }
    }
    class WritePermissionAllowListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            initViews();
        }
    }
    /**
     * Both Cancel listeners close the hosting activity, so the app cannot go on without storage
     * access.
     */
    class ReadPermissionCancelListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            getActivity().finish();
        }
    }
    class WritePermissionCancelListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            getActivity().finish();
        }
    }
    /**
     * Adapter over the same list object as folderDetailList. It holds no copy, so the fragment's
     * changes reach it through notifyDataSetChanged.
     */
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.MasterViewHolder> {
        private Context mContext;
        /**
         * View type values passed between getItemViewType and onCreateViewHolder.
         */
        private final int VIEW_FOLDER = 1;
        private final int VIEW_TEMP = 0;
        private ArrayList<FolderModel> arrayAdapter;
public int cnt = 0;
    private InterstitialAd interstitialAd;
        /**
         * Creates one InterstitialAd per adapter. Every sixth tap reuses it, setting a new
         * listener and loading again.
         */
        public FolderAdapter(Context mContext, ArrayList<FolderModel> arrayAdapter) {
            this.mContext = mContext;
            this.arrayAdapter = arrayAdapter;
            // getString resolves through the enclosing fragment, so the adapter has to be built
            // while the fragment is attached.
            interstitialAd = new InterstitialAd(mContext, getString(R.string.fb_inter));
        }

        /**
         * Only folder rows get data. The title is the folder name and the second line shows the
         * count, for example "2 Files".
         */
        @Override
        public void onBindViewHolder(MasterViewHolder holder, int position) {
            if (holder.getItemViewType() == VIEW_FOLDER) {
        FolderModel folderModel = arrayAdapter.get(position);
        FolderViewHeader viewHeader = ((FolderViewHeader) holder);
        viewHeader.txtFolderTitle.setText(folderModel.getTitle());
        viewHeader.txtFolderPath.setText(folderModel.getNumberOfFiles() + " Files");
    }
    }

    /**
     * Row count equals the list size, including the all-documents row at position 0.
     */
    @Override
    public int getItemCount() {
        return this.arrayAdapter.size();
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than the two handled here.
        switch (viewType) {
            case VIEW_TEMP:
                return new TempViewHeader((LayoutInflater.from(mContext).inflate(R.layout.fiveitem_temp, parent, false)));
            case VIEW_FOLDER:
                return new FolderViewHeader((LayoutInflater.from(mContext).inflate(R.layout.fiveeeitem_folder, parent, false)));
        }
        return null;
    }

    /**
     * Every position reports VIEW_FOLDER, so onCreateViewHolder builds a FolderViewHeader for each
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_FOLDER;
    }

    /**
     * Common base type, so one adapter can return either holder class from onCreateViewHolder.
     */
    public class MasterViewHolder extends RecyclerView.ViewHolder {
        public MasterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds a row's title, count text and clickable area. The click handler is attached once, when
     * the holder is created.
     */
    public class FolderViewHeader extends MasterViewHolder {
        TextView txtFolderTitle;
        TextView txtFolderPath;
        LinearLayout llClickable;

        public FolderViewHeader(View v) {
            super(v);
            txtFolderTitle = v.findViewById(R.id.txtFolderTitle);
            txtFolderPath = v.findViewById(R.id.txtFolderPath);
            llClickable = v.findViewById(R.id.llClickable);

            // Each tap updates the stored tap counter and then opens the detail screen for the
            // tapped row, whether or not an ad is loaded.
            llClickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Log.e("cc",getpreferences("cnt"));
                    // every sixth click loads and shows an interstitial
                    if(getpreferences("cnt").equalsIgnoreCase("5"))
                    {
                // Reset before loading, so the next tap starts counting again from 0. Trace:
                // stored values 0,1,2,3,4 are each incremented, and the tap that finds "5" resets
                // and loads the ad.
                SavePreferences("cnt","0");
                        try {
                            // The ad is shown from onAdLoaded, so it appears only if loading
                            // succeeds. Errors are ignored and navigation is not delayed.
                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Show the ad as soon as it is loaded
                                    interstitialAd.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            });
                            // Any exception from setting up or loading the interstitial is caught
                            // and ignored, so the tap still navigates.
                            interstitialAd.loadAd();
                        }catch (Exception e)
                        {

                        }
                    }
                  else{
                        // The stored text is parsed, incremented and saved back as a string.
                        int count = Integer.parseInt(getpreferences("cnt"));
                        count++;
                        SavePreferences("cnt",""+count);
                    }
                    // The current scroll position is stored statically so that onViewStateRestored
                    // can put the list back at this place when the user returns.
                    fivedoccrhdnrjj.savedLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
                    // getLayoutPosition indexes the same list the adapter shows, so position 0
                    // sends the all-documents row.
                    final FolderModel value = folderDetailList.get(getLayoutPosition());
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    FolderDetailFragment classFragment = new FolderDetailFragment();
                    Bundle args = new Bundle();
                    // The tapped FolderModel goes to the detail fragment as a Serializable
                    // argument under the key "array".
                    args.putSerializable("array", value);
                    classFragment.setArguments(args);
                    fragmentTransaction.replace(R.id.fragment, classFragment);
                    fragmentTransaction.commit();
                }
            });
        }

    }

    /**
     * Holder for the VIEW_TEMP layout. It binds no data.
     */
    public class TempViewHeader extends MasterViewHolder {
        public TempViewHeader(View v) {
            super(v);
        }
    }
}

    /*RV adapter ends here*/


    class RefreshResetRunnable implements Runnable {
        /**
         * Stops the pull-to-refresh indicator when run from the post in setupView.
         */
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(false);
            // We stop the refreshing indicator.
        }
    }


    /**
     * Puts back the scroll position saved by the last row tap. The saved state is a static field,
     * so it outlives this fragment instance while the detail screen is shown.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (fivedoccrhdnrjj.savedLayoutState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(fivedoccrhdnrjj.savedLayoutState);
        }
    }
}
