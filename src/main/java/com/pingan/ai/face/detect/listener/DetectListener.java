package com.pingan.ai.face.detect.listener;

import com.pingan.ai.face.model.FaceInfo;

/**
 * class：DetectListener <br>
 * description: 人脸识别监听器
 */
public abstract class DetectListener {

    /**
     * 当人脸识别提示语回调方法
     *
     * @param tip 提示语
     */
    public abstract void onDetectTips(int tip);

    /**
     * 活体检测动作类型回调方法
     */
    public abstract void onDetectMotionType(int motionType);

    /**
     * 当活体检测完成的回调方法
     *
     * @param motionType 活体检测类型
     * @param frame      人脸帧信息
     */
    public abstract void onDetectMotionDone(int motionType, FaceInfo frame);

    /**
     * 当识别完成回调方法
     *
     * @param type  识别结果类型
     * @param frame 人脸帧信息
     */
    public abstract void onDetectComplete(int type, FaceInfo frame);

    /**
     * 检测到人脸的回调方法
     *
     * @param degree 检测结果数值
     * @param frame  人脸帧信息
     */
    public void onDetectFaceInfo(int degree, FaceInfo frame) {

    }
}
