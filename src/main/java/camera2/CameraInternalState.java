/*
 * Lists the camera's internal states, from initialized through to closed.
 */
package camera2;

public enum CameraInternalState {
    INITIALIZED,
    OPENED,
    CONFIGURED,
    CLOSED
}
