package androidx.media.m;

import android.app.Notification;
import android.app.PendingIntent;

/**
 * Stand-in for the media library's notification styles.
 */
public class a_2 {

    /**
     * The media style, applied as Notification.MediaStyle.
     */
    public static class b_2 {
        private int[] compactActions = new int[0];

        /**
         * The cancel button shows only before Lollipop, where the platform style does not exist.
         */
        public b_2 a(boolean showCancelButton) {
            return this;
        }

        public b_2 a(int... compactActions) {
            this.compactActions = compactActions;
            return this;
        }

        /**
         * The intent is dropped here, while the library's style sends it from the cancel button on
         * versions before Lollipop.
         */
        public b_2 a(PendingIntent cancelButtonIntent) {
            return this;
        }

        public Notification.MediaStyle a() {
            return new Notification.MediaStyle().setShowActionsInCompactView(compactActions);
        }
    }
}
