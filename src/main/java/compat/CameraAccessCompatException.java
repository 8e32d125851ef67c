/*
 * Wraps a camera access exception as a checked exception that keeps its message and holds the
 * original as its cause. from is a static shortcut for the constructor.
 */
package compat;

import android.hardware.camera2.CameraAccessException;

public class CameraAccessCompatException extends Exception {
    public CameraAccessCompatException(CameraAccessException cause) {
        super(cause.getMessage(), cause);
    }

    public static CameraAccessCompatException from(CameraAccessException cause) {
        return new CameraAccessCompatException(cause);
    }
}
