package com.pingan.ai.face.config;

/**
 * class：DetectConfig <br>
 * description: 人脸识别配置
 */
public class DetectConfig {
    public static int FACE_MODE = 1;
    public static int DETECT_MODE = 2;
    // 0.5-3
    public static float SCALE_MIN = 0.5f;
    public static float SCALE_MAX = 3.0f;
    public static float PITCH_MIN = -1.2f;
    public static float PITCH_DEFAULT = 0f;
    public static float YAW_MIN = -20.f;
    public static float YAW_MAX = 20.f;
    // 头部抬起高度比率
    public static float HEAD_HEIGHT_RATIO = 1.7f;
    public static float ROLL_MIN = -1.0f;
    public static float ROLL_OFFSET = -0.6f;
    public static float EYE_DISTANCE_MIN = 18f;
    public static float EYE_ANGLE_MAX = 45.0f;
    public static float FRAME_SIZE_MAX = 220.0f;
    public static float BLUR_MARGIN = 15.f;
    // 亮度阈值
    public static float BRIGHTNESS_MIN = 0.2f;
    public static float BRIGHTNESS_MAX = 0.5f;
    public static float LIVE_THRESHOLD = 0.45f;
    public static float MOUTH_OPEN_MIN = -0.97f;
}
