package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad network here, so no ad is ever
 * loading or loaded, and showing one does nothing.
 */
public class j {
    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Asks for an ad; none comes. */
    public void a(d_2 request) {
    }

    /** Whether an ad is loaded. */
    public boolean f() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean g() {
        return false;
    }

    /** Shows the loaded ad; there never is one. */
    public void h() {
    }

    /** Sets the listener; with no ad ever shown, it is never told of a close. */
    public void a(b_2 listener) {
    }
}
