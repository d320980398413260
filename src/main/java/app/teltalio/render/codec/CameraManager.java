/*
 * Wraps a legacy android.hardware.Camera. configureParameters chooses focus, flash, preview size
 * and picture size for the camera already stored in the camera field and applies them in one
 * setParameters call, and releaseCamera tears that camera down. The caller must assign camera
 * before calling configureParameters, because its first step reads parameters from it. cameraId,
 * cameraInfo and previewing are plain shared state with no logic here.
 */
package app.teltalio.render.codec;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class CameraManager {
    public Camera camera;
    public int cameraId;
    public Camera.CameraInfo cameraInfo;
    public boolean previewing;

    /**
     * The context argument is not kept.
     */
    public CameraManager(Context context) {
        AppMethodBeat.i(23418);
        this.previewing = false;
        this.cameraInfo = new Camera.CameraInfo();
        AppMethodBeat.o(23418);
    }

    public int getCameraCount() {
        AppMethodBeat.i(23526);
        int i = Camera.getNumberOfCameras();
        AppMethodBeat.o(23526);
        return i;
    }

    /**
     * Detaches the callback and the preview texture before stopping and releasing, then clears the
     * field so a second call does nothing.
     */
    public void releaseCamera() {
        AppMethodBeat.i(23427);
        if (camera != null) {
            camera.setPreviewCallback(null);
            try {
                camera.setPreviewTexture(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        AppMethodBeat.o(23427);
    }

    public void configureParameters() {
        AppMethodBeat.i(23494);
        Camera.Parameters parameters = camera.getParameters();
        parameters.flatten();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains("off")) {
            parameters.setFlashMode("off");
        }
        AppMethodBeat.i(23508);
        AppMethodBeat.i(35170);
        Point targetSize = new Point();
        AppMethodBeat.i(35167);
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        boolean lowResolutionDevice;
        if (model != null && manufacturer != null) {
            String upperModel = model.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperModel, "(this as java.lang.String).toUpperCase()");
            String upperManufacturer = manufacturer.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperManufacturer, "(this as java.lang.String).toUpperCase()");
            lowResolutionDevice = Intrinsics.areEqual("HUAWEI P6-C00", upperModel) && Intrinsics.areEqual("HUAWEI", upperManufacturer);
            AppMethodBeat.o(35167);
        } else {
            AppMethodBeat.o(35167);
            lowResolutionDevice = false;
        }
        // the HUAWEI P6-C00 targets 640x480, every other device 1280x720
        if (lowResolutionDevice) {
            targetSize.x = 640;
            targetSize.y = 480;
        } else {
            targetSize.x = 1280;
            targetSize.y = 720;
        }
        AppMethodBeat.o(35170);
        Camera camera2 = camera;
        Point point = null;
        if (camera2 != null) {
            // Picks the supported preview size with the smallest sum of width and height
            // differences from the target. Ties keep the earlier size because the test is strict,
            // and an exact match stops the scan. For a 1280x720 target, 1920x1080 scores 1000 and
            // 1280x960 scores 240, so 1280x960 wins unless 1280x720 itself is listed.
            int t = Integer.MAX_VALUE;
            for (Camera.Size size : camera2.getParameters().getSupportedPreviewSizes()) {
                int f = Math.abs(size.width - targetSize.x) + Math.abs(size.height - targetSize.y);
                if (f < t) {
                    t = f;
                    if (point == null) {
                        point = new Point(size.width, size.height);
                    } else {
                        point.x = size.width;
                        point.y = size.height;
                    }
                }
                if (size.width == targetSize.x && size.height == targetSize.y) {
                    break;
                }
            }
            AppMethodBeat.o(23508);
        } else {
            AppMethodBeat.o(23508);
        }
        // When no size was chosen, the preview size the camera reported is kept.
        if (point != null) {
            parameters.setPreviewSize(point.x, point.y);
        }
        AppMethodBeat.i(23523);
        Point maxSize = null;
        // Uses exactly 4608x3456 when the camera lists it. Otherwise it keeps the widest listed
        // picture size with that entry's height, e.g. 4000x3000 over 3264x2448.
        Point referenceSize = new Point(4608, 3456);
        if (camera != null) {
            maxSize = new Point(0, 0);
            for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                if (size.width == referenceSize.x && size.height == referenceSize.y) {
                    maxSize = referenceSize;
                    break;
                }
                else if (maxSize.x < size.width) {
                    maxSize.x = size.width;
                    maxSize.y = size.height;
                }
            }
            AppMethodBeat.o(23523);
        } else {
            AppMethodBeat.o(23523);
        }
        parameters.setPictureSize(maxSize.x, maxSize.y);
        // None of the changes above reach the camera until this call.
        camera.setParameters(parameters);
        AppMethodBeat.o(23494);
    }
}
