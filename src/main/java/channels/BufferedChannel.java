/*
 * Stores the capacity given at construction in a final field.
 */
package channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BufferedChannel {
    public final int capacity;

    public BufferedChannel(int capacity, Function1<Object, Unit> onUndeliveredElement) {
        this.capacity = capacity;
    }
}
