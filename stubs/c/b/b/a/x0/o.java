package c.b.b.a.x0;

/**
 * Stand-in for the media player library's bandwidth meter; the platform player measures nothing
 * for it.
 */
public class o {
}
