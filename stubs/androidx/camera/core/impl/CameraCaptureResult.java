// Stand-in for the CameraX capture result interface: the 3A states, timestamp and tags of one capture.
package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

/**
 * Unlike the CameraX interface, this stub declares no getAfMode.
 */
public interface CameraCaptureResult {
    TagBundle getTagBundle();

    CameraCaptureMetaData.AeState getAeState();

    CameraCaptureMetaData.AwbState getAwbState();

    long getTimestamp();

    CaptureResult getCaptureResult();

    CameraCaptureMetaData.AfState getAfState();
}
