/*
 * Holds a shared default channel capacity of 64 elements.
 */
package channels;

public final class ChannelDefaults {
    public static final int capacity = 64;
}
