package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's initialization types.
 */
public class c0 {

    /** Told when the SDK has started. */
    public interface c_2 {
        void a(b_2 status);
    }

    /** The SDK's status; the stand-in has none to give. */
    public static class b_2 {
    }
}
