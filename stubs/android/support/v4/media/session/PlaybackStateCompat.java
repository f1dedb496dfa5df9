package android.support.v4.media.session;

import android.media.session.PlaybackState;

/**
 * Stand-in for the support library's playback state: the action the code names.
 */
public class PlaybackStateCompat {
    public static final long ACTION_STOP = PlaybackState.ACTION_STOP;
}
