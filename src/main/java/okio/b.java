package okio;

import java.io.FileNotFoundException;

/** Throws when a picked file cannot be opened. */
public final class b {
    public static void n(String message) {
        sneaky(new FileNotFoundException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
