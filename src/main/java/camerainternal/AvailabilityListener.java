/*
 * Receives word, by camera id, that a camera became available or unavailable.
 */
package camerainternal;

public interface AvailabilityListener {
    void onCameraAvailable(String cameraId);

    void onCameraUnavailable(String cameraId);
}
