package kotlin.io.path;

/** Throws for a connection in a state that cannot give a service. */
public final class j {
    public static void p(String message) {
        throw new IllegalStateException(message);
    }
}
