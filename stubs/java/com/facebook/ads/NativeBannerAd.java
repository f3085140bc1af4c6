// Stand-in for the Facebook Audience Network SDK (an ad service that cannot be had here): no ad is ever available.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always calls onError at once; the real SDK first requests an ad over the network.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
