package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK, a client of its vendor's server, which can't be had
 * here: the builder takes the settings that ApplicationClass gives, and starting it connects to
 * nothing.
 */
public class a2 {

    public enum m0 {
        Notification
    }

    public static Builder p(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder a(m0 displayOption) {
            return this;
        }

        public Builder d(boolean unsubscribeWhenNotificationsDisabled) {
            return this;
        }

        public void a() {
        }
    }
}
