/*
 * Public static thresholds and switches for face detection, pose, quality, liveness and occlusion
 * checks. All fields are mutable, so any code can change them at run time. Several fields are set
 * from another field when the class is initialised. Those fields keep the copied value even if the
 * source field is changed later.
 */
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
    /**
     * Together with SCALE_MIN this gives the range 0.5 to 3.0 noted above.
     */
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
    /**
     * This is copied once when the class is initialised. Assigning LIVE_THRESHOLD afterwards
     * leaves this field at 0.45.
     */
    public static float LIVE_SCORE_THRESHOLD = LIVE_THRESHOLD;
    public static float BLUR_MAX = BLUR_MARGIN;
    // 姿态角度限制，左右摇头角度
    public static float ANGLE_LIMIT = YAW_MAX;
    public static float LEFT_HEAD_YAW = YAW_MIN;
    public static float RIGHT_HEAD_YAW = YAW_MAX;
    // 人脸宽度占图像长边的比率
    public static float TOO_FAR_RATIO = 0.2f;
    public static float TOO_CLOSE_RATIO = 0.5f;
    // 特征比对，纸片攻击，遮挡
    public static float FEATURE_ATTACK_THRESHOLD = 0.6f;
    public static float PAPER_SCORE_THRESHOLD = 0.99f;
    public static float EYE_COVERED_SCORE = 0.05f;
    // 睁眼闭眼，张嘴闭嘴
    public static float EYE_OPEN_SCORE = 0.5f;
    public static float EYE_CLOSE_SCORE = 0.3f;
    public static float MOUTH_FACE_SCORE_MIN = 0.3f;
    public static float MOUTH_OPEN_SCORE = 0.5f;
    public static float MOUTH_CLOSE_SCORE = 0.3f;
    // 活体检测模式
    public static int LIVE_MODE_STRICT = 1;
    public static int DEFAULT_DETECTION_TYPE = 0;
}
