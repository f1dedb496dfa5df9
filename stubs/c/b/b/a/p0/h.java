package c.b.b.a.p0;

/**
 * Stand-in for the media player library's extractors factory; the platform player picks its own.
 */
public interface h {
}
