package c.b.b.a;

/**
 * Stand-in for a media player library type that the player's listener names; it carries nothing.
 */
public class y {
}
