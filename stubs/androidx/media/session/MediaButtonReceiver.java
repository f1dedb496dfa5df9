package androidx.media.session;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

/**
 * Stand-in for the media library's media button receiver.
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    /**
     * The app's service reads no media keys, so a key that reaches here is dropped.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * A broadcast of the media key for a PlaybackState action; the code asks only for Stop, so other
     * actions get null.
     */
    public static PendingIntent a(Context context, long action) {
        // The library builds an intent for each action it maps to a media key, such as play or
        // pause, where this stub gives one for Stop alone.
        if (action != PlaybackState.ACTION_STOP) {
            return null;
        }
        int keyCode = KeyEvent.KEYCODE_MEDIA_STOP;
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(new ComponentName(context, MediaButtonReceiver.class));
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getBroadcast(context, keyCode, intent, 0);
    }
}
