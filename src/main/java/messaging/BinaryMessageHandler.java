/*
 * Handles one raw message buffer and answers through the given binary reply.
 */
package messaging;

import java.nio.ByteBuffer;
import replies.BinaryReply;

public interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
