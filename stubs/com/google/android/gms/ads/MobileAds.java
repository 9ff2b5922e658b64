// Stands in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not served here):
// initialize does nothing, no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
