package c.b.b.a;

import android.content.Context;

/**
 * Stand-in for the media player library's player factory.
 */
public class k {
    /**
     * The track selector is ignored here, unlike the library's factory, which builds the player
     * with it.
     */
    public static i0 a(Context context, c.b.b.a.w0.c_2 trackSelector) {
        return new i0(context);
    }
}
