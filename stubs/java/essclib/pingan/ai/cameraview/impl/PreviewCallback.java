// Stand-in for PingAn's essclib camera view (essclib.pingan.ai.cameraview, not served):
// receives each NV21 preview frame of CameraSurfaceView.
package essclib.pingan.ai.cameraview.impl;

public interface PreviewCallback {

    void onPreviewFrame(byte[] frameData);
}
