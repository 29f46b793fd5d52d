/*
 * A null-or-empty test for text, plus two transforms that return their argument as is.
 */
package celb.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        // The null check comes first so that length() is never called on null.
        return s == null || s.length() == 0;
    }

    /** Passes the text through unchanged: no hiding scheme is rebuilt here. */
    public static String encIt(String s) {
        return s;
    }

    /** Passes the text through unchanged: no hiding scheme is rebuilt here. */
    public static String decode(String s) {
        return s;
    }
}
