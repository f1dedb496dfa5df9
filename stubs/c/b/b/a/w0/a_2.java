package c.b.b.a.w0;

import c.b.b.a.x0.o;

/**
 * Stand-in for the media player library's adaptive track selection.
 */
public class a_2 {

    public static class a_3 {
        /**
         * The bandwidth meter is ignored here, unlike the library's factory.
         */
        public a_3(o bandwidthMeter) {
        }
    }
}
