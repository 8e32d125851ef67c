// Stand-in for the CameraX capture metadata: the coarse auto-exposure, focus and white-balance states.
package androidx.camera.core.impl;

public final class CameraCaptureMetaData {
    public enum AeState { UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED }

    public enum AfMode { UNKNOWN, OFF, ON_MANUAL_AUTO, ON_CONTINUOUS_AUTO }

    public enum AfState { UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED }

    public enum AwbState { UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED }
}
