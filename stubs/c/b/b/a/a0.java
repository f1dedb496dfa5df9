package c.b.b.a;

/**
 * Stand-in for the media player library's player interface: only its listener type is used.
 */
public interface a0 {

    /**
     * Player events. a(boolean, int) reports play-when-ready and the state: 1 idle, 2 preparing,
     * 3 ready, 4 ended.
     */
    interface c_2 {
        void a(j0 timeline, Object manifest, int reason);

        void a(y error);

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void b(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void a(c.b.b.a.u0.h0 trackGroups, c.b.b.a.w0.h trackSelections);

        void a();

        void a(i error);

        void e(int reason);
    }
}
