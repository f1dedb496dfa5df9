/*
 * Wraps a platform MediaSession, passing session flags and release straight through.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

/**
 * Stand-in for the support library's media session, handing the work on to MediaSession.
 */
public class MediaSessionCompat {
    public static final int FLAG_HANDLES_MEDIA_BUTTONS = MediaSession.FLAG_HANDLES_MEDIA_BUTTONS;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS;

    private final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    @SuppressWarnings("deprecation")
    public void a(int flags) {
        session.setFlags(flags);
    }

    public void b() {
        session.release();
    }
}
