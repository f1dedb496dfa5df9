/*
 * Imitates a notification builder: setters record values, and a() copies them onto a platform
 * Notification.Builder, using the channel constructor from O.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Stand-in for the support library's notification helper, handing the work on to
 * android.app.Notification.
 */
public class p {

    /**
     * The notification builder.
     */
    public static class g {
        private final Context context;
        /** The actions, in the order the notification shows them. */
        public ArrayList<b_2> b_4 = new ArrayList<>();
        private Bitmap largeIcon;
        private CharSequence title, text, ticker;
        private int color, smallIcon;
        private PendingIntent contentIntent;
        private String channelId;
        private boolean ongoing;
        private androidx.media.m.a_2.b_2 style;
        private RemoteViews contentView, bigContentView;

        public g(Context context) {
            this.context = context;
        }

        public g a(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        /**
         * Unlike NotificationCompat.Builder, which cuts title, text and ticker to 5120 characters,
         * this stub stores them whole.
         */
        public g c(CharSequence title) {
            this.title = title;
            return this;
        }

        public g f(int color) {
            this.color = color;
            return this;
        }

        public g a(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public g g(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public g e(CharSequence ticker) {
            this.ticker = ticker;
            return this;
        }

        public g c(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public g h(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public g b(CharSequence text) {
            this.text = text;
            return this;
        }

        public g a(androidx.media.m.a_2.b_2 style) {
            this.style = style;
            return this;
        }

        public g a(b_2 action) {
            b_4.add(action);
            return this;
        }

        public g c(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        public g b(RemoteViews bigContentView) {
            this.bigContentView = bigContentView;
            return this;
        }

        /**
         * Builds the notification, on its channel from O.
         */
        @SuppressWarnings("deprecation")
        public Notification a() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            builder.setLargeIcon(largeIcon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setTicker(ticker)
                    .setColor(color)
                    .setSmallIcon(smallIcon)
                    .setContentIntent(contentIntent)
                    .setOngoing(ongoing);
            for (b_2 action : b_4) {
                builder.addAction(action.icon, action.title, action.actionIntent);
            }
            if (style != null) {
                builder.setStyle(style.a());
            }
            Notification notification = builder.build();
            // The custom views are written to the built notification's deprecated fields after
            // build() rather than passed through the builder, so they replace the layouts build()
            // made.
            if (contentView != null) {
                notification.contentView = contentView;
            }
            if (bigContentView != null) {
                notification.bigContentView = bigContentView;
            }
            return notification;
        }
    }

    /**
     * A notification action.
     */
    public static class b_2 {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent actionIntent;

        public b_2(int icon, CharSequence title, PendingIntent actionIntent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = actionIntent;
        }
    }
}
