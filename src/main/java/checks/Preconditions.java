/*
 * Returns the reference unchanged, or throws NullPointerException when it is null.
 */
package checks;

import java.util.Objects;

public final class Preconditions {
    public static <T> T checkNotNull(T ref) {
        return Objects.requireNonNull(ref);
    }

    public static <T> T checkNotNull(T ref, Object message) {
        if (ref == null) {
            // A null message becomes the text "null".
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }
}
