package channels;

import camera2.capture.Camera2Wrapper;
import replies.BinaryReply;

/** Encodes an answer with the wrapper's channel codec and sends it back. */
public class IncomingReply {
    private final Camera2Wrapper wrapper;
    private final BinaryReply reply;

    public IncomingReply(Camera2Wrapper wrapper, BinaryReply reply, int kind) {
        this.wrapper = wrapper;
        this.reply = reply;
    }

    /**
     * wrapper.secondary must be a BasicChannel, or the cast throws ClassCastException.
     */
    public void reply(Object answer) {
        reply.reply(((BasicChannel) wrapper.secondary).codec.encodeMessage(answer));
    }
}
