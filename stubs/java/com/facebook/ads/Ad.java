// Stand-in for the Facebook Audience Network SDK (an ad service that cannot be had here): no ad is ever available.
package com.facebook.ads;

public interface Ad {
}
