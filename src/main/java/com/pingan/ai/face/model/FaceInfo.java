/*
 * A mutable record of one detection result. It holds the face rectangle, the face count, the pose
 * angles, quality measures, the liveness score, and the raw frame with its size and orientation.
 * Because every field is public, listeners read and fill it directly.
 */
package com.pingan.ai.face.model;

import java.util.Arrays;

/**
 * class：FaceInfo <br>
 * description: 人脸带帧信息对象
 */
public class FaceInfo implements Cloneable {
    public int rectX;         //检测到人脸在图像中x坐标
    public int rectY;         //检测到人脸在图像中y坐标
    public int rectW;         //检测到人脸在图像中人脸宽
    public int rectH;         //检测到人脸在图像中人脸高
    public int faceNum;       //检测到人脸的个数
    public float yaw;           //水平转角
    public float pitch;         //俯仰角
    public float roll;          //翻滚角
    public float blurness;      //模糊程度
    public float brightness;    //亮度
    public float eyeDistance;   //人脸两眼距离
    /**
     * The frame array is shared, not copied, by clone.
     */
    public byte[] frame;        //当前帧原始图像内容
    public int frameWidth;       //原始图像宽
    public int frameHeight;      //原始图像高
    public int frameOrientation; //图像方向
    public float liveScore;     //活体得分

    @Override
    public String toString() {
        // The frame array is printed one entry per byte, so the string grows with the frame size.
        return "PaFaceDetectFrame{" +
                "rectX=" + rectX +
                ", rectY=" + rectY +
                ", rectW=" + rectW +
                ", rectH=" + rectH +
                ", faceNum=" + faceNum +
                ", yaw=" + yaw +
                ", pitch=" + pitch +
                ", roll=" + roll +
                ", blurness=" + blurness +
                ", brightness=" + brightness +
                ", eyeDistance=" + eyeDistance +
                ", frame=" + Arrays.toString(frame) +
                ", frmaeWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                ", frmaeOri=" + frameOrientation +
                ", liveScore=" + liveScore +
                '}';
    }

    /**
     * Object.clone makes a shallow copy. Primitive fields are duplicated, but the copy and the
     * original refer to the same frame array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
