/*
 * One shared Random, seeded with the time in milliseconds when the class loads.
 */
package jalvatix;

import java.util.Random;

public class RandomHolder {
    public static final Random random = new Random(System.currentTimeMillis());

    public static Random getRandom() {
        return random;
    }
}
