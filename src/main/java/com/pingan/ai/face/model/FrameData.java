package com.pingan.ai.face.model;

/**
 * class：FrameData <br>
 * description: 一帧图像数据，进入检测队列后不再改变
 */
public class FrameData {
    private final byte[] data;        //帧数据
    private final int width;          //帧宽
    private final int height;         //帧高
    private final int lensFacing;     //相机朝向（前置为1）
    private final int cameraOrientation; //相机方向（角度）

    public FrameData(byte[] data, int width, int height, int lensFacing, int cameraOrientation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.lensFacing = lensFacing;
        this.cameraOrientation = cameraOrientation;
    }

    public byte[] data() {
        return data;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int lensFacing() {
        return lensFacing;
    }

    public int cameraOrientation() {
        return cameraOrientation;
    }
}
