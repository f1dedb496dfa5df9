package c.b.b.a.u0;

import android.net.Uri;
import android.os.Handler;

import c.b.b.a.p0.h;
import c.b.b.a.x0.j;

/**
 * Stand-in for the media player library's media source: the Uri to play and the factory whose
 * request headers go with it.
 */
public class q {
    public final Uri uri;
    public final j.a_2 dataSourceFactory;

    /**
     * The extractors factory, handler and listener are ignored here, where the library's source
     * uses them.
     */
    public q(Uri uri, j.a_2 dataSourceFactory, h extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
