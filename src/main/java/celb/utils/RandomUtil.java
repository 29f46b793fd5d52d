/*
 * Draws uniform random ints from one shared Random.
 */
package celb.utils;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /** A number from 0 to max - 1. */
    public static int random(int max) {
        // max must be positive; zero or a negative value throws IllegalArgumentException.
        return RANDOM.nextInt(max);
    }
}
