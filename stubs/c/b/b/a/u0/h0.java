package c.b.b.a.u0;

/**
 * Stand-in for the media player library's track groups; it carries nothing.
 */
public class h0 {
}
