/*
 * Lists the system sounds; a click is the only one.
 */
package channels;

public enum SoundKind {
    CLICK
}
