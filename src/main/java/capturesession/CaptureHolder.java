/*
 * Holds a primary session that carries the capture use case given to the constructor.
 */
package capturesession;

import core.CaptureUseCase;

public class CaptureHolder {
    public final Session primary = new Session();

    public CaptureHolder(CaptureUseCase useCase) {
        primary.useCase = useCase;
    }

    public static class Session {
        public CaptureUseCase useCase;
    }
}
