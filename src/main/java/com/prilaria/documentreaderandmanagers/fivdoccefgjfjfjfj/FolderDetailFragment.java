/*
 * Builds the document list for the FolderModel passed in the fragment arguments, narrows it by the
 * toolbar spinner and the search text, and opens a tapped document in another app. onCreateView
 * fills documentList from the shared AllFilesHolder cache, from the recent-files database, or from
 * the cache entries whose parent directory equals the folder path, and can sort it by name.
 * filterDocuments then copies the matching entries into shownList, which DocumentAdapter reads for
 * its count and rows. The spinner and search callbacks rerun the filter, and openDocument records
 * the file as recent before sending a view intent through the app's FileProvider.
 */
package com.prilaria.documentreaderandmanagers.fivdoccefgjfjfjfj;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilaria.documentreaderandmanagers.R;
import com.prilaria.documentreaderandmanagers.fivedoccrhdnrjj;
import com.prilaria.documentreaderandmanagers.fivedocceffdjh.RecentDatabaseHelper;
import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.FolderModel;
import com.prilaria.documentreaderandmanagers.fiveeddegdfyj.DocumentItem;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AllFilesHolder;
import com.prilaria.documentreaderandmanagers.fiveeehdtrjfyj.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// The documents of one folder, of all folders (KING007) or the recent files (KING008), filtered by the toolbar's
// type spinner and the search box.
public class FolderDetailFragment extends Fragment implements AdapterView.OnItemSelectedListener, SearchView.OnQueryTextListener {
    // extensions of each entry of the type spinner: All Documents, PDF Files, MS Word, Text Document, MS Excel, MS PowerPoint
    String[][] typeExtensions = {{""}, {".pdf"}, {".doc", ".docx"}, {".txt"}, {".xls", ".xlsx"}, {".ppt", ".pptx"}};
    /**
     * Every document of this folder in display order; it is rebuilt only in onCreateView.
     */
    ArrayList<DocumentItem> documentList = new ArrayList<>();
    /**
     * The subset of documentList that passes the current filter; adapter positions index into this
     * list.
     */
    ArrayList<DocumentItem> shownList = new ArrayList<>();
    DocumentAdapter documentAdapter;
    /**
     * Read from the setting_filepath preference; when true, a row's second line shows the full
     * path instead of the size.
     */
    boolean showFilePath;
    /**
     * Starts empty, so before any search every name passes the contains check.
     */
    String searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fiveeeefragment_folder, container, false);
        // Without this call, onPrepareOptionsMenu is never called and the search box gets no
        // listener.
        setHasOptionsMenu(true);
        // The arguments must hold a FolderModel under the key array, or this line throws.
        FolderModel folderModel = (FolderModel) getArguments().getSerializable("array");
        getActivity().setTitle(folderModel.getTitle());
        // The fragment's fields outlive its view, so a detach and attach that runs onCreateView
        // again would otherwise add every document a second time.
        documentList.clear();
        if (folderModel.getPath().equals("KING007")) {
            documentList.addAll(AllFilesHolder.allDocuments);
        } else if (folderModel.getPath().equals("KING008")) {
            documentList.addAll(new RecentDatabaseHelper(getContext()).getAllRecentFile());
        } else {
            for (DocumentItem document : AllFilesHolder.allDocuments) {
                // Only direct children match: for /sdcard/Work/b.docx the parent is /sdcard/Work,
                // so files in /sdcard/Work/Old do not appear here.
                if (folderModel.getPath().equals(new File(document.getPath()).getParent())) {
                    documentList.add(document);
                }
            }
        }
        AppPreferences appPreferences = new AppPreferences(getContext());
        // Without this preference, the source order is kept as it is.
        if (appPreferences.getBooleanPreferences("setting_sortby", false)) {
            Collections.sort(documentList, new NameComparator());
        }
        showFilePath = appPreferences.getBooleanPreferences("setting_filepath", false);
        v.findViewById(R.id.progressBarIntro).setVisibility(View.GONE);
        // This list has no pull-to-refresh, so the shared layout's refresh gesture is turned off.
        v.findViewById(R.id.swipe_refresh_layout).setEnabled(false);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before filterDocuments runs, because filterDocuments notifies it.
        documentAdapter = new DocumentAdapter();
        recyclerView.setAdapter(documentAdapter);
        // The spinner is a static field of the activity, so its selected position carries over
        // from one list to the next.
        fivedoccrhdnrjj.spinner_nav.setVisibility(View.VISIBLE);
        fivedoccrhdnrjj.spinner_nav.setOnItemSelectedListener(this);
        filterDocuments();
        return v;
    }

    /**
     * A document passes when its lowercased name ends with one of the selected entry's extensions
     * and contains the search text in any case. For example, with entry 0 and the search B, the
     * names report.pdf, c.txt and b.docx leave only b.docx.
     */
    private void filterDocuments() {
        shownList.clear();
        for (DocumentItem document : documentList) {
            String name = document.getDisplay_name().toLowerCase();
            // The spinner position is used directly as an index into typeExtensions. Entry 0 holds
            // "", which every name ends with.
            for (String extension : typeExtensions[fivedoccrhdnrjj.spinner_nav.getSelectedItemPosition()]) {
                if (name.endsWith(extension) && name.contains(searchText.toLowerCase())) {
                    shownList.add(document);
                    // Stop after the first match, so a document is added at most once.
                    break;
                }
            }
        }
        documentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The text is kept so that a later spinner change filters with it too.
        searchText = newText;
        filterDocuments();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting behaves the same as typing, so pressing enter changes nothing further.
        return onQueryTextChange(query);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        filterDocuments();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    void openDocument(DocumentItem document) {
        // The file is recorded as recent before the intent is sent, even when no app can open it.
        new RecentDatabaseHelper(getContext()).addRecentFile(document);
        File file = new File(document.getPath());
        // Example: b.docx gives docx. For a name without a dot, lastIndexOf returns -1, so the
        // whole name is used.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .fileprovider, and the type is looked up from the
        // extension alone.
        intent.setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        // The receiving app can read the content URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles the view intent, instead of letting the
            // exception escape.
            Toast.makeText(getContext(), "No application found to open this file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sorts by display name, ignoring case: b.docx, c.txt, report.pdf.
     */
    class NameComparator implements Comparator<DocumentItem> {
        @Override
        public int compare(DocumentItem first, DocumentItem second) {
            return first.getDisplay_name().compareToIgnoreCase(second.getDisplay_name());
        }
    }

    public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

        @Override
        public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DocumentViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.fiveeeitem_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(DocumentViewHolder holder, int position) {
            DocumentItem document = shownList.get(position);
            holder.txtFolderTitle.setText(document.getDisplay_name());
            // The size goes through Formatter, so an 11-byte file shows as 11 B.
            holder.txtFolderPath.setText(showFilePath ? document.getPath() : Formatter.formatFileSize(getContext(), document.getSize()));
        }

        @Override
        public int getItemCount() {
            return shownList.size();
        }

        public class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView txtFolderTitle;
            TextView txtFolderPath;

            public DocumentViewHolder(View itemView) {
                super(itemView);
                txtFolderTitle = itemView.findViewById(R.id.txtFolderTitle);
                txtFolderPath = itemView.findViewById(R.id.txtFolderPath);
                // The click target is the llClickable child, not the whole row view.
                itemView.findViewById(R.id.llClickable).setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition maps the tapped row back to its entry in shownList.
                openDocument(shownList.get(getAdapterPosition()));
            }
        }
    }
}
