/*
 * Adds the policy for a full buffer to a buffered channel. Capacity and the undelivered-element
 * callback go on to the parent constructor unchanged.
 */
package channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ConflatedChannel extends BufferedChannel {
    public final BufferOverflow onBufferOverflow;

    public ConflatedChannel(int capacity, BufferOverflow onBufferOverflow, Function1<Object, Unit> onUndeliveredElement) {
        super(capacity, onUndeliveredElement);
        this.onBufferOverflow = onBufferOverflow;
    }
}
