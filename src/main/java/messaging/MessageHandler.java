/*
 * Handles one decoded message object and answers through the incoming reply.
 */
package messaging;

import channels.IncomingReply;

public interface MessageHandler {
    void handle(Object message, IncomingReply reply);
}
