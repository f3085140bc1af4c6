/*
 * Robolectric tests that start activity fivedoccrdhyrjr through open() with a "tag" extra and
 * check what it shows for the "moreapp" and "policy" tags. The list test runs a VendorServer on
 * loopback port 80, serving files from stubs/vendor. It waits until the list holds two rows, then
 * checks each row's text and the market link that a click opens. The other tests cut the network
 * to expect a toast and a finish, and read the policy page URL from the web view.
 */
package com.prilaria.documentreaderandmanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import stubs.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppTest extends AppTestSupport {

    /**
     * setup() takes the activity through create, start and resume, so any work the tag triggers in
     * those steps has already begun when the activity is returned.
     */
    static fivedoccrdhyrjr open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), fivedoccrdhyrjr.class).putExtra("tag", tag);
        return Robolectric.buildActivity(fivedoccrdhyrjr.class, intent).setup().get();
    }

    @Test
    public void moreApplicationListsTheVendorsAppsAndOpensTheirMarketPage() throws Exception {
        // The server must be listening before open() so that the activity's request finds it, and
        // the finally block stops it so port 80 is free for later tests.
        VendorServer vendorServer = new VendorServer(new File("stubs/vendor"));
        try {
            fivedoccrdhyrjr activity = open("moreapp");
            assertEquals("More Application", activity.getSupportActionBar().getTitle().toString());
            RecyclerView list = activity.findViewById(R.id.recyclerViewMoreApp);
            // Waits at most 200 × 50 ms = 10 s and idles the main looper each pass so that results
            // posted to the main thread reach the adapter. It stops as soon as two items exist; if
            // fewer arrive, the assertion below fails.
            for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Arrays.asList("PDF Reader | Prilaria Apps | 6.2 MB · 4.5 ⋆", "File Scanner | Prilaria Apps | 9.8 MB · 4.2 ⋆"),
                    rows(list, R.id.txtAppName, R.id.txtCompanyName, R.id.txtSizeAndRate));

            // Child 1 is the File Scanner row; Robolectric records the started intent instead of
            // opening a store.
            list.getChildAt(1).performClick();
            assertEquals("market://details?id=com.prilaria.filescanner", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            vendorServer.stop();
        }
    }

    @Test
    public void moreApplicationWithoutNetworkToastsAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the check happens inside open(), so the toast and finish are
        // already visible when it returns.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fivedoccrdhyrjr activity = open("moreapp");
        assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() {
        fivedoccrdhyrjr activity = open("policy");
        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.findViewById(R.id.webView);
        // The space in the folder name appears percent-encoded as %20.
        assertEquals("http://apps-vendor.example/Document%20Manager/privacy-policy.html", shadowOf(webView).getLastLoadedUrl());
    }
}
