// Stand-in for PingAn's essclib camera view (essclib.pingan.ai.cameraview, not served): a SurfaceView
// that opens the front camera (android.hardware.Camera; under Robolectric its shadow, whose
// invokePreviewCallback feeds frames) with a 640x480 NV21 preview and hands every frame on.
package essclib.pingan.ai.cameraview.surfaceview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;

public class CameraSurfaceView extends SurfaceView {

    private Camera camera;
    private PreviewCallback previewCallback;
    private int cameraMode;
    private int cameraOri;
    private int cameraWidth = 640;
    private int cameraHeight = 480;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    /**
     * @param mode 0 = a framed preview in the middle of the container, 1 = the whole container
     */
    public void initPreview(FrameLayout container, int mode) {
        FrameLayout.LayoutParams params;
        if (mode == 0) {
            int w = getResources().getDisplayMetrics().widthPixels * 2 / 3;
            params = new FrameLayout.LayoutParams(w, w * cameraWidth / cameraHeight, Gravity.CENTER);
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        container.addView(this, 0, params);
    }

    public void setPreviewCallback(PreviewCallback callback) {
        previewCallback = callback;
    }

    public void openCamera() {
        if (camera != null) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        try {
            if (Camera.getNumberOfCameras() > 0) {
                Camera.getCameraInfo(id, info);
            }
            camera = Camera.open(id);
            cameraMode = info.facing;
            cameraOri = info.orientation;
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(cameraWidth, cameraHeight);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            Camera.Size size = camera.getParameters().getPreviewSize();
            cameraWidth = size.width;
            cameraHeight = size.height;
            camera.setDisplayOrientation(cameraMode == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - cameraOri) % 360 : cameraOri);
        } catch (RuntimeException e) {
            Log.e("CameraSurfaceView", "open camera failed", e);
            camera = null;
        }
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (Exception e) {
            Log.e("CameraSurfaceView", "preview display", e);
        }
        camera.setPreviewCallback(frameCallback);
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void relase() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private final Camera.PreviewCallback frameCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            if (previewCallback != null && data != null) {
                previewCallback.onPreviewFrame(data);
            }
        }
    };

    /** camera facing: 1 = front */
    public int getCameraMode() {
        return cameraMode;
    }

    /** camera sensor orientation in degrees */
    public int getCameraOri() {
        return cameraOri;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }
}
