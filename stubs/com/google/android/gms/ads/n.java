package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point. There is no ad network here: starting it reports at once
 * that it is ready.
 */
public class n {
    public static void a(Context context, c0.c_2 listener) {
        // The listener runs inside this call, where the SDK tells it later, once it has started.
        listener.a(new c0.b_2());
    }
}
