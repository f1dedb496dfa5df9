package c.b.b.a.w0;

/**
 * Stand-in for the media player library's track selections; it carries nothing.
 */
public class h {
}
