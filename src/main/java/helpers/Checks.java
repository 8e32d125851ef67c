/*
 * Throws IllegalStateException with the message when the expression is false.
 */
package helpers;

public final class Checks {
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
