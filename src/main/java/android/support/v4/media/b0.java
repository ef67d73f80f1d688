package android.support.v4.media;

/**
 * String helpers outlined by R8.
 */
public final class b0 {
    public static String l(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
