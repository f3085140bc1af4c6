// Stand-in for the Facebook Audience Network SDK (an ad service that cannot be had here): no ad is ever available.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeBannerAd nativeAd, boolean expandable) {
        super(context);
    }
}
