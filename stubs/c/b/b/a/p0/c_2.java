package c.b.b.a.p0;

/**
 * Stand-in for the media player library's default extractors factory.
 */
public class c_2 implements h {
}
