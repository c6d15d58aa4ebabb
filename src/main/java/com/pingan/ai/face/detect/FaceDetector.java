/*
 * Wraps the singleton FaceDetectCore in a singleton facade that forwards the listener, live-check
 * mode, motion queue and camera frames to it. Callers must call init with a Context first: start
 * and stop return silently until init succeeds, while feedFrame and release throw. The started and
 * initialized flags are kept here, not read back from the core. The methods below setShowFaceRect
 * are alternative names that forward to the main methods.
 */
package com.pingan.ai.face.detect;

import android.content.Context;

import com.pingan.ai.face.core.FaceDetectCore;
import com.pingan.ai.face.detect.listener.DetectListener;

import java.util.List;

public class FaceDetector {
    //人脸识别监听类
    private DetectListener listener;
    //是否开始人脸识别
    private boolean started = false;
    //是否初始化了核心
    private boolean initialized = false;
    //人脸识别核心
    private FaceDetectCore core = FaceDetectCore.getInstance();

    /**
     * 设置人脸识别的监听器，用于监听识别的结果
     *
     * @param listener 监听器
     */
    public void setListener(DetectListener listener) {

        // The null check comes before any assignment, so a rejected listener leaves both this
        // object and the core unchanged.
        if (listener == null)
            throw new NullPointerException("OnPaFaceDetectorListener can't be null,please check it");

        this.listener = listener;

        core.setListener(listener);
    }

    /**
     * 获取人脸识别的单例
     *
     * @return 人脸识别类
     */
    public static FaceDetector getInstance() {
        return FaceDetector.SingletonHolder.INSTANCE;
    }

    /**
     * 初始化核心代码，使用前必须先初始化
     *
     * @param context android的Context
     * @return 是否初始化成功
     */
    public boolean init(Context context) {

        if (context == null)
            throw new NullPointerException("context can't be null");

        // Resetting started before core.init means a repeated init leaves the detector stopped,
        // and initialized then reflects only the latest core.init result.
        started = false;
        this.initialized = core.init(context);

        return this.initialized;
    }

    /**
     * 设置传给人脸识别核心的开关
     *
     * @param debug 开关
     */
    public void setDebug(boolean debug) {
        // The debug flag is forwarded as the core's live-check switch.
        core.setLiveCheckEnabled(debug);
    }

    /**
     * 设置活体的检测模式
     *
     * @param mode 活体检测模式
     */
    public void setMode(int mode) {
        core.setLiveMode(mode);
    }

    /**
     * 开始人脸识别
     */
    public void start() {

        // Calling stop first resets started and stops the core, so each start call restarts
        // detection on the core.
        stop();

        if (!initialized) return;
        if (started)
            throw new RuntimeException("you have startFaceDetect already,please stopFaceDetect first");
        started = true;

        core.startDetect();
    }

    /**
     * 停止人脸识别
     */
    public void stop() {

        if (!initialized) return;

        started = false;

        core.stopDetect();
    }

    public void setMotionTypes(List<Integer> motionTypes) {
        core.setMotionQueue(motionTypes);
    }

    /**
     * 图像帧的数据传入
     *
     * @param cameraOrientation 相机方向（角度）
     * @param yuv    帧数据
     * @param lensFacing 相机朝向（前置为1）
     * @param height 帧高
     * @param width  帧宽
     * @param ori    帧方向
     */
    public void feedFrame(int cameraOrientation, byte[] yuv, int lensFacing, int height, int width, int ori) {

        if (!initialized) {
            throw new RuntimeException("init error,please check it");
        }

        // Height may be zero, but width and ori must be positive; for example ori 0 throws
        // IllegalArgumentException.
        if (yuv == null || lensFacing < 0 || height < 0 || width <= 0 || ori <= 0) {
            throw new IllegalArgumentException("the yuvInfo is illegal,please check it");
        }

        // The arguments are reordered to the core's order: orientation, data, width, height,
        // facing, camera angle.
        core.pushFrame(ori, yuv, width, height, lensFacing, cameraOrientation);
    }

    public void release() {
        if (!initialized) {
            throw new RuntimeException("init error,please check it");
        }

        if (listener != null) {
            listener = null;
        }

        // Only the local listener reference is dropped; the core is then released.
        core.release();
    }

    /**
     * 以下为调用方使用的名称，除 setShowFaceRect 外交给上面的方法处理
     */
    public void setShowFaceRect(boolean show) {
        //这里没有绘制人脸框的视图，显示与否不改变活体检测
    }

    public void setDetectionType(int type) {
        setMode(type);
    }

    public void setDetectListener(DetectListener listener) {
        setListener(listener);
    }

    public void setMotionList(List<Integer> motionList) {
        setMotionTypes(motionList);
    }

    public void startDetect() {
        start();
    }

    public void stopDetect() {
        stop();
    }

    /**
     * 相机预览帧的数据传入
     *
     * @param frameNo    帧序号
     * @param nv21       帧数据
     * @param cameraMode 相机朝向（前置为1）
     * @param cameraOri  相机方向
     * @param width      帧宽
     * @param height     帧高
     */
    public void detectFrame(int frameNo, byte[] nv21, int cameraMode, int cameraOri, int width, int height) {
        // cameraOri fills both the camera orientation and the frame orientation, so a cameraOri of
        // 0 fails the check in feedFrame.
        feedFrame(cameraOri, nv21, cameraMode, height, width, cameraOri);
    }

    /**
     * {@link FaceDetector}的单例构建器
     */
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class once, on the first getInstance call, so every
         * caller shares this one instance.
         */
        private static final FaceDetector INSTANCE = new FaceDetector();
    }
}
