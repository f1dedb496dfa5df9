package b.w;

/**
 * Stand-in for a shrunk transition library type that b.w.i0 and b.w.p name; nothing here uses it.
 */
public class l0 {
}
