package c.b.b.a;

/**
 * Stand-in for the media player library's playback error.
 */
public class i extends Exception {
    public i(String message, Throwable cause) {
        super(message, cause);
    }
}
