// Stand-in for the Facebook Audience Network SDK (an ad service that cannot be had here): no ad is ever available.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean show() {
        return false;
    }
}
