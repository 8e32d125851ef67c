/*
 * Holds one process-wide flag in an AtomicBoolean, starting false.
 */
package app.play.services;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesState {
    public static final AtomicBoolean statusFlag = new AtomicBoolean();
}
