// A plain stand-in for the camera, a device these machines lack: it yields no frame unless one is
// handed to it with offer(), and then yields that frame once.
package com.velriro.lxq.manager.exteranal.qrcode.camera;

import android.graphics.Bitmap;

/** Where CaptureActivity takes its preview frames from. */
public final class CameraFrameSource {
    private static Bitmap pending;

    private CameraFrameSource() {
    }

    /** Hands in the next frame, the way a camera preview would deliver one. */
    public static synchronized void offer(Bitmap frame) {
        pending = frame;
    }

    /** The waiting frame, or null when there is none. */
    public static synchronized Bitmap nextFrame() {
        Bitmap frame = pending;
        pending = null;
        return frame;
    }
}
