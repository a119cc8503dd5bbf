package jalvatix;

/**
 * The animation that parsed keyframes belong to.
 */
public class Composition {
}
