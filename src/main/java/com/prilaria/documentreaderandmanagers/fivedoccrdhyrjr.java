/*
 * Shows either a privacy policy web page or a list of other apps, chosen by the "tag" string extra
 * of the starting Intent ("policy" or "moreapp"). For the policy, the WebView loads a fixed page
 * and PolicyWebViewClient shows the progress bar while it loads. For the app list, onCreate binds
 * DataAdapter to the arrayMoreApps list, and HTTPRequest then fetches a JSON file.
 * MoreAppsResponseHandler parses each entry into a GSMoreApp, appends it to that shared list and
 * refreshes the adapter. Tapping a row opens the store page for that app's package, and without a
 * network connection the screen shows a toast and finishes.
 */
package com.prilaria.documentreaderandmanagers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class fivedoccrdhyrjr extends AppCompatActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private RecyclerView recyclerViewMoreApp;
    private RecyclerView.Adapter adapter;
    /**
     * Shared by reference with DataAdapter: the response handler appends to it and the adapter
     * reads from it.
     */
    private ArrayList<GSMoreApp> arrayMoreApps;
    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fiveeeactivity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        recyclerViewMoreApp= findViewById(R.id.recyclerViewMoreApp);

        // finish() only asks for the activity to close, so the remaining setup below still runs
        // after the toast.
        if (!isOnline()) {
            Toast.makeText(this, "No network connection.", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Precondition: the Intent must carry extras with a "tag" string; any value other than
        // "policy" or "moreapp" leaves the WebView hidden and the list unfilled.
        if (getIntent().getExtras().getString("tag").equals("policy")) {
            getSupportActionBar().setTitle("Privacy Policy");

            recyclerViewMoreApp.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            webView.loadUrl("http://apps-vendor.example/Document%20Manager/privacy-policy.html");
            webView.setWebViewClient(new PolicyWebViewClient());
        }
        else {
            webView.setVisibility(View.GONE);
        }

        if (getIntent().getExtras().getString("tag").equals("moreapp")) {
            getSupportActionBar().setTitle("More Application");

            recyclerViewMoreApp.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            // The adapter starts out bound to the empty list, which is filled later when the
            // download completes.
            recyclerViewMoreApp.setHasFixedSize(true);
            recyclerViewMoreApp.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            arrayMoreApps= new ArrayList<>();
            adapter = new DataAdapter(arrayMoreApps);
            recyclerViewMoreApp.setAdapter(adapter);

            HTTPRequest("http://apps-vendor.example/Document%20Manager/DocumentManagerMoreApp.json");
        }
    }

    /**
     * Shows the progress bar when a page starts loading and hides it when loading finishes,
     * including for later pages the user navigates to inside the WebView.
     */
    class PolicyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home; the event is still passed to the
        // superclass afterward.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class MoreAppsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The bar is hidden first, so it disappears even when the body cannot be parsed.
            progressBar.setVisibility(View.GONE);
            String strResponse = null;
            try {
                // Decodes the body as UTF-8, a charset every Java platform must support.
                strResponse = new String(responseBody, "UTF-8");
                if (strResponse != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(strResponse);
                        // Expects an object shaped like {"appdata":[{...}]}, with each entry
                        // holding the string keys name, url, package, rate, devname, size and img.
                        JSONArray arrApp = jsonObject.getJSONArray("appdata");

                        for (int i = 0; i < arrApp.length(); i++) {
                            JSONObject jsonObjectApp = arrApp.getJSONObject(i);
                            // getString throws when a key is absent, so one malformed entry ends
                            // the loop; entries added before it remain in the list, but the
                            // adapter is not notified.
                            arrayMoreApps.add(new GSMoreApp(jsonObjectApp.getString("name"), jsonObjectApp.getString("url"), jsonObjectApp.getString("package"), jsonObjectApp.getString("rate"), jsonObjectApp.getString("devname"), jsonObjectApp.getString("size"), jsonObjectApp.getString("img")));
                        }
                        // The adapter holds this same ArrayList, so notifying it is all that is
                        // needed to show the new rows.
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {

                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On failure only the progress bar is hidden; the list stays empty and no message is
            // shown.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onRetry(int retryNo) {
        }
    }

    /**
     * Creates a new client for each call and starts an asynchronous GET, whose results arrive in
     * MoreAppsResponseHandler.
     */
    void HTTPRequest(String strURL) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(strURL, new MoreAppsResponseHandler());
    }

    public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

        private ArrayList<GSMoreApp> moreApp;

        public DataAdapter(ArrayList<GSMoreApp> moreApp) {
            this.moreApp = moreApp;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fiveitem_more_app_list,parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final GSMoreApp gsMoreApp = moreApp.get(position);

            holder.txtAppName.setText(gsMoreApp.getName());
            holder.txtCompanyName.setText(gsMoreApp.getDevname());
            // Joins size and rate with separators, e.g. size "5 MB" and rate "4.5" give "5 MB ·
            // 4.5 ⋆".
            holder.txtSizeAndRate.setText(gsMoreApp.getSize() + " · " + gsMoreApp.getRate() + " ⋆");

            // Picasso downloads the img URL into the icon and shows the dark card color until the
            // image arrives.
            Picasso.with(getApplicationContext())
                    .load(gsMoreApp.getImg())
                    .placeholder(R.color.cardview_dark_background)
                    .into(holder.imgIcon);

            holder.llClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the package to the market details URI, so package com.example.app is
                    // viewed with id=com.example.app, and the system picks an app to handle the
                    // view intent.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + gsMoreApp.getPackageName())));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so rows appear once the handler has added entries and
            // notified the adapter.
            return moreApp.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgIcon;
            private TextView txtAppName, txtCompanyName, txtSizeAndRate;
            private LinearLayout llClick;

            public ViewHolder(View itemView) {
                super(itemView);

                imgIcon = itemView.findViewById(R.id.imgIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtCompanyName = itemView.findViewById(R.id.txtCompanyName);
                txtSizeAndRate = itemView.findViewById(R.id.txtSizeAndRate);
                llClick = itemView.findViewById(R.id.llClick);
            }
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first; a network that is still connecting also counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Holds one entry's strings exactly as parsed from the JSON, with no conversion of rate or
     * size.
     */
    class GSMoreApp {

        String name;
        String url;
        String packageName;
        String rate;
        String devname;
        String size;
        String img;

        public GSMoreApp(String name, String url, String packageName, String rate, String devname, String size, String img) {
            this.name = name;
            this.url = url;
            this.packageName = packageName;
            this.rate = rate;
            this.devname = devname;
            this.size = size;
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getDevname() {
            return devname;
        }

        public void setDevname(String devname) {
            this.devname = devname;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
