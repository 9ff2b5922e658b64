// Stands in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served here):
// an empty request made by AdRequest.Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
