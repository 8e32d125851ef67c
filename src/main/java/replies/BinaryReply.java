/*
 * Receives the encoded answer to one message, or null when there is none.
 */
package replies;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
