/*
 * Converts strings to and from UTF-8 byte buffers for message channels, passing null through
 * unchanged in both directions.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Strings as UTF-8 bytes; null stays null. */
public class StringCodec implements MessageCodec {
    /**
     * The buffer wraps the encoded bytes and starts at position 0; a message that is not a String
     * throws ClassCastException.
     */
    public ByteBuffer encodeMessage(Object message) {
        return message == null ? null : ByteBuffer.wrap(((String) message).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decoding consumes the buffer, leaving its position at its limit.
     */
    public Object decodeMessage(ByteBuffer message) {
        return message == null ? null : StandardCharsets.UTF_8.decode(message).toString();
    }
}
