package c.b.b.a.w0;

/**
 * Stand-in for the media player library's track selector; the platform player plays the one
 * audio track.
 */
public class c_2 {
    /**
     * The factory is ignored here, unlike the library's selector.
     */
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
