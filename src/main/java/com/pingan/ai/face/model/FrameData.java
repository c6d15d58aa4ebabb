package com.pingan.ai.face.model;

/**
 * class：FrameData <br>
 * description: 一帧图像数据，进入检测队列后不再改变
 */
public class FrameData {
    private final byte[] data;        //帧数据
    private final int width;          //帧宽
    private final int height;         //帧高
    private final int rowStride;      //stride
    private final int pixelFormat;    //帧格式

    public FrameData(byte[] data, int width, int height, int stride, int pixelFormat) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rowStride = stride;
        this.pixelFormat = pixelFormat;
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

    public int rowStride() {
        return rowStride;
    }

    public int pixelFormat() {
        return pixelFormat;
    }
}
