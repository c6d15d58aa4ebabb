/*
 * Runs a face liveness check on camera frames in a background thread. Callers push frames into a
 * small blocking queue, and the worker thread feeds each frame to processFrame. processFrame first
 * requires a stable, frontal, well-lit live face, then runs each queued motion check in turn (head
 * shake, blink, mouth open, left turn, right turn). Every outcome becomes an integer tip sent
 * through a Handler, which calls the DetectListener with tips, motion types, per-motion FaceInfo
 * snapshots and finally the sharpest face. Every check shares the single faceInfo that detectFace
 * overwrites per frame, plus per-motion flags that resetState clears. Expected call order is
 * setLiveMode, init, setMotionQueue, setListener, startDetect, repeated pushFrame, then
 * stopDetect.
 */
package com.pingan.ai.face.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import pingan.ai.paverify.vertify.PFaceDetector;

import com.pingan.ai.common.trace.TraceRecorder;
import com.pingan.ai.common.util.TimestampUtil;
import com.pingan.ai.face.config.DetectConfig;
import com.pingan.ai.face.model.FaceInfo;
import com.pingan.ai.face.model.FrameData;
import com.pingan.ai.face.detect.listener.DetectListener;
import com.pingan.ai.face.util.DetectLog;
import com.pingan.ai.face.util.ModelUtil;

/**
 * 人脸检测，表情检查线程
 */
public class FaceDetectCore {
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 动作检测步骤标志
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    private final int idleState = 0;                                                // 空闲状态
    private final int busyState = 1;                                                // 繁忙状态
    /**
     * Public flag that starts at idleState; nothing in this class changes it.
     */
    public int status = idleState;

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 线程相关变量
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private BlockingDeque<FrameData> frameQueue;                                // 帧数据队列
    /**
     * The same Runnable is reused across restarts; only the Thread wrapping it is recreated.
     */
    private DetectThread detectRunner = null;                                   // 检测任务
    /**
     * A Java Thread cannot be started twice, so startDetect builds a new one whenever this is null
     * or has terminated.
     */
    private Thread detectWorker = null;                                         // 检测线程
    /**
     * Written by stopDetect and by the handler on tip 1022, and read by the worker loop, hence
     * volatile; the loop only sees a change after its current take returns.
     */
    private volatile boolean running = true;                                    // 线程标志

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 其它变量
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Context context;                                                    // 上下文
    /**
     * Overwritten field by field by detectFace and checkImageQuality on every frame; the
     * per-motion snapshots below are clones of it taken at the moment a step succeeds.
     */
    private FaceInfo faceInfo;                                                  // 人脸信息类
    private FaceInfo eyeFace;                                                   // 眨眼人脸信息
    private FaceInfo headFace;                                                  // 摇头人脸信息
    private FaceInfo mouthFace;                                                 // 张嘴人脸信息
    private FaceInfo leftHeadFace;                                              // 左摇头信息
    private FaceInfo rightHeadFace;                                             // 右摇头信息
    /**
     * Snapshot of the normal-face frame with the lowest blurness, carrying the last live score; it
     * is what onDetectComplete reports.
     */
    private FaceInfo bestFace;                                                  // 最清晰人脸
    private float liveScore;                                                    // 活体分数
    /**
     * Feature vector of bestFace; each motion's feature must match it in isFeatureAttack before
     * the motion counts as done.
     */
    private float[] baseFeature;                                                // 最清晰正脸特征值
    private float[] eyeFeature;                                                 // 眨眼特征值
    private float[] headFeature;                                                // 摇头特征值
    private float[] mouthFeature;                                               // 张嘴特征值
    private float[] rightHeadFeature;                                           // 右摇头特征值
    private float[] leftHeadFeature;                                            // 左摇头特征值
    private int liveMode;                                                       // 活体检测模式
    private int orientation;                                                    // 相机方向
    private float prevNormalScore = 0.0f;
    private float prevScore = 0.0f;
    /**
     * Zero means no starting side has been recorded yet for the head shake; detectHead records a
     * yaw here once the head has turned far enough.
     */
    private float lastHeadYaw = 0.0f;                                           // 摇头起始yaw值
    private int normalFrameCount = 0;                                           // 正脸检测计数
    /**
     * Counts frames whose box stayed within 30 px of the stored position; once it reaches 3, the
     * stability check is skipped until resetState.
     */
    private int fuzzyFrameCount = 0;                                            // 人脸位置稳定帧计数
    private String timestampPrefix;                                             // 初始化时间戳
    private boolean initialized = false;                                        // 算法库初始化标志

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 当前动作类型 & 命令相关变量
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private int currentMotionType;                                              // 正在执行的动作类型
    /**
     * Set by each detector on success and read by the handler on tip 1021 to choose which snapshot
     * to report.
     */
    private int lastMotionType;                                                 // 上次完成的动作类型
    /**
     * processFrame removes entries from the front of this very list, so the list given to
     * setMotionQueue is emptied as the steps complete.
     */
    private List<Integer> motionQueue;                                          // 检测命令集合
    /**
     * Sliding window of at most three tips used by recordTip to suppress flicker.
     */
    private List<Integer> tipHistory = new ArrayList<Integer>();                // 提示命令数据
    private DetectHandler handler = null;                                       // 消息接收
    private DetectListener listener;                                            // 动作检测监听类
    private TraceRecorder trace;                                                // 跟踪记录
    private StringBuilder logBuffer;                                            // 日志记录

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 上一帧人脸记录，用于判断人脸位置是否稳定
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private int lastLeft = 0;                                                   // 上一帧左
    private int lastTop = 0;                                                    // 上一帧上
    private int lastWidth = 0;                                                  // 上一帧宽
    private int lastHeight = 0;                                                 // 上一帧高
    private float lastYaw = 0;                                                  // 上一帧yaw
    private float lastRoll = 0;                                                 // 上一帧roll
    private float lastPitch = 0;                                                // 上一帧pitch
    private float lastBlur = 0;                                                 // 上一帧blur
    private float lastIllumination = 0;                                         // 上一帧illumination
    private float lastEyeDistance = 0;                                          // 上一帧eyeDistance
    private boolean frameLocked = false;
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 检测状态相关变量
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean headSwingDetected = false;                                  // 摇头动作完成标志
    private boolean leftHeadSwing = false;                                      // 向左转头动作完成标志
    private boolean rightHeadSwing = false;                                     // 向右转头动作完成标志
    private boolean headForward = false;                                        // 头部回正标志
    private boolean mouthOpenSeen = false;                                      // 看到张嘴动作标志
    private boolean mouthCloseSeen = false;                                     // 看到闭嘴动作标志
    private boolean eyeCloseSeen = false;                                       // 看到闭眼动作标志
    private boolean eyeOpenSeen = false;                                        // 看到睁眼动作标志
    /**
     * True means the previous step finished, so processFrame may dequeue the next motion on this
     * frame.
     */
    private boolean stepDone = true;                                            // 动作完成标志
    private boolean hasNormalFace = false;
    private boolean normalFaceDone = false;                                     // 正脸检测完成标志
    private boolean liveCheckEnabled = true;                                    // 是否开启活体检测
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 动作提示信息相关变量
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    private int lastTip;                                                        // 上一帧提示命令
    /**
     * sendTip uses lastTip and secondLastTip to delay tip 1001. tipCount only gates the first
     * shift into secondLastTip. lastTipTime is the shared clock for sendTipThrottled.
     */
    private int secondLastTip;                                                  // 上上帧提示命令
    private int tipCount = 0;                                                   // 提示计数
    private long lastTipTime = 0;                                           // 上一刻提示时间

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 定义检测tag
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String normalFaceTag = "detect normal face";           // 正脸动作
    private static final String eyeTag = "detect eye";                          // 眨眼动作
    private static final String mouthTag = "detect mouth";                      // 张嘴动作
    private static final String headTag = "detect head";                        // 摇头动作
    private static final String rightHeadTag = "detect right head";             // 右摇头动作
    private static final String leftHeadTag = "detect left head";               // 左摇头动作

    /**
     * Lazy holder idiom: the instance is built when getInstance is first called. The constructor
     * is public, though, so separately built instances have their own state.
     */
    public static FaceDetectCore getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final FaceDetectCore instance = new FaceDetectCore();
    }

    /**
     * 构造函数
     */
    public FaceDetectCore() {
    }

    /**
     * setLiveMode 活体检测模式
     * @param mode 活体检测模式
     */
    public void setLiveMode(int mode) {
        // Read only inside init, and only on the first successful native setup, so it must be set
        // before init to change the live thresholds.
        liveMode = mode;
    }

    public void setLiveCheckEnabled(boolean open){
        this.liveCheckEnabled = open;
    }
    /**
     * 初始化检测算法库
     *
     * @return boolean 初始化成功与否
     */
    public boolean init(Context ctx) {
        // Context and timestamp are refreshed on every call, but native setup runs only while
        // initialized is false. An empty model path returns false without marking success, so a
        // later call retries the whole setup.
        this.context = ctx;
        timestampPrefix = TimestampUtil.now();
        Log.e("PaFaceDetector","sdk version 4.4");
        DetectLog.log("init");
        if (!initialized) {
            String modelPath = ModelUtil.getModelPath(ctx);
            // Native class setup runs before the model path check, so it is repeated on each retry
            // even when no model is found.
            PFaceDetector.setValue(255);
            PFaceDetector.nativeClassInit();
            if (TextUtils.isEmpty(modelPath)) {
                return initialized;
            }
            initialized = PFaceDetector.nativeInitialize(modelPath);

            // The strict mode swaps in a different set of three live thresholds; the config is
            // applied even when nativeInitialize returned false.
            PFaceDetector.FaceConfig config = new PFaceDetector.FaceConfig();
            if(liveMode == DetectConfig.LIVE_MODE_STRICT){
                config.liveThreshold100 = 0.481242;
                config.liveThreshold1000 = 0.99831;
                config.liveThreshold10000 = 0.99999;
            } else {
                config.liveThreshold100 = 0.9;
                config.liveThreshold1000 = 0.99865;
                config.liveThreshold10000 = 0.999997;
            }

            PFaceDetector.setConfig(config);
            // faceInfo is created only on this path, and detectFace writes into it, so frames must
            // not reach the worker before init has got past the model path check.
            if (faceInfo == null) {
                faceInfo = new FaceInfo();
            }
            Log.e("PaFaceDetector","initFaceDetector: isInitSuccess    " + initialized);
       }
        return initialized;
    }

    /**
     * release 释放占用资源
     */
    public void release() {
        // Clears tip history and drops the listener so the handler stops calling out; the worker
        // thread and native detector are left running, so stopDetect is the call that halts
        // detection.
        if (tipHistory != null) {
            tipHistory.clear();
        }
        if (listener != null) {
            listener = null;
        }
        DetectLog.log("deInit");
    }

    /**
     * startDetect 开启检测线程
     */
    public void startDetect() {
        // Builds any missing thread, queue and handler parts, clears progress, then starts the
        // worker if it is not already alive. Calling it twice while running leaves one worker.
        if (logBuffer == null) {
            logBuffer = new StringBuilder();
        }
        motionQueue = getMotionQueue();
        resetState();
        if (detectRunner == null) {
            detectRunner = new DetectThread();
        }
        // A terminated Thread cannot be restarted, so a fresh one wraps the reused runner.
        if (detectWorker == null || detectWorker.getState() == Thread.State.TERMINATED) {
            detectWorker = new Thread(detectRunner);
        }
        if (frameQueue == null) {
            // Capacity 5; pushFrame uses offer, which returns false instead of blocking when the
            // queue is full.
            frameQueue = new LinkedBlockingDeque<FrameData>(5);
        }
        if (handler == null) {
            // The no-argument Handler binds to the Looper of the thread calling startDetect, so
            // listener callbacks run on that thread, which must have a Looper.
            handler = new DetectHandler();
        }
        // Set before start so the worker loop does not exit at once after a previous stopDetect.
        running = true;
        if (!detectWorker.isAlive()) {
            detectWorker.start();
        }
        // These lines land in logBuffer only when trace is non-null, as appendLog requires.
        appendLog(timestampPrefix + " initState:" + initialized + "\r\n");
        appendLog(TimestampUtil.now() + " startFaceDetect" + "\r\n");
    }


    public List<Integer> getMotionQueue() {
        return motionQueue;
    }

    /**
     * setMotionQueue 设置检测动作顺序列表
     *
     * @param queue 动作命令列表
     */
    public void setMotionQueue(final List<Integer> queue) {
        // Stores the caller's list itself; processFrame mutates it as steps complete.
        motionQueue = queue;
    }

    /**
     * resetState 重置各种标志位
     */
    public void resetState() {
        // Clears face, motion and stability progress so a new session starts with the normal-face
        // step. stepDone, lastMotionType, tipHistory, tipCount and lastTipTime keep their values.
        normalFaceDone = false;
        hasNormalFace = false;
        frameLocked = false;
        // Clearing frameBusy lets pushFrame accept a frame again after a stop or a worker exit.
        frameBusy = false;

        headSwingDetected = false;
        mouthOpenSeen = false;
        mouthCloseSeen = false;
        eyeOpenSeen = false;
        eyeCloseSeen = false;

        leftHeadSwing = false;
        rightHeadSwing = false;
        headForward = false;

        baseFeature = null;
        eyeFeature = null;
        headFeature = null;
        mouthFeature = null;
        rightHeadFeature = null;
        leftHeadFeature = null;

        currentMotionType = 0;
        prevNormalScore = 0f;
        prevScore = 0f;
        lastHeadYaw = 0f;
        normalFrameCount = 0;
        fuzzyFrameCount = 0;

        lastTip = 0;
        secondLastTip = 0;
        // Zeroes the stored box and pose, so the next normal-face frame starts a new stability
        // count.
        resetFaceRecord();
    }

    /**
     * Appends only while trace is non-null; logBuffer must already exist, which startDetect
     * ensures.
     */
    public void appendLog(final String msg) {
        if (trace != null) {
            logBuffer.append(msg);
        }
    }

    /**
     * Clears the reference box and quality values used by the stability check in detectNormalFace.
     */
    private void resetFaceRecord() {
        lastLeft = 0;
        lastTop = 0;
        lastWidth = 0;
        lastHeight = 0;

        lastYaw = 0f;
        lastRoll = 0f;
        lastPitch = 0f;
        lastBlur = 0f;
        lastIllumination = 0f;
        lastEyeDistance = 0f;

        frameBusy = false;
    }

    /**
     * stopDetect 结束检测线程，重置资源
     */
    public void stopDetect() {

        // The buffer is emptied first, so logs from the finished session are discarded.
        if (logBuffer != null) {
            logBuffer.delete(0, logBuffer.length());
        }
        DetectLog.log("stopDetect");

        try {
            resetState();
            // Clearing running and interrupting wakes a worker blocked in take(). The resulting
            // InterruptedException is caught in run and ends the loop.
            running = false;
            if (detectWorker != null && detectWorker.isAlive()) {
                detectWorker.interrupt();
            }
            if (handler != null) {
                // Pending tip messages are dropped and handler is nulled, so sendTip becomes a
                // no-op and the listener hears nothing more from this session.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (frameQueue != null) {
                frameQueue.clear();
                // With the queue gone, pushFrame drops frames until startDetect creates a new one.
                frameQueue = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulling both in finally makes the next startDetect build a fresh thread even if
            // cleanup threw.
            detectWorker = null;
            detectRunner = null;
        }
    }

    // 帧队列处理是否忙碌
    private boolean frameBusy = false;

    /**
     * pushFrame 推入帧数据，以开始下一步处理
     *
     * @param or          相机方向
     * @param data        图片字节数组
     * @param width       图片宽
     * @param height      图片高
     * @param lensFacing  相机朝向（前置为1）
     * @param cameraOrientation 相机方向（角度）
     */
    public void pushFrame(final int or, final byte[] data, final int width, final int height, final int lensFacing, final int cameraOrientation) {
        // frameBusy lets only one frame be in flight: it is set here and cleared by the worker
        // after processFrame returns, so frames arriving meanwhile are dropped rather than queued.
        // If the queue is null, the flag stays set until resetState.
        if (frameBusy) {
            return;
        }
        frameBusy = true;
        // Kept only for the tip 6 callback, which passes it to the listener with faceInfo.
        orientation = or;
        if (frameQueue != null) {
            FrameData frame = new FrameData(data, width, height, lensFacing, cameraOrientation);
            frameQueue.offer(frame);
        }
    }

    /**
     * processFrame 先进行正脸检测，再依次进行各项动作检测
     *
     * @param frame 待检测帧数据
     */
    private synchronized void processFrame(final FrameData frame) {
        // Until the normal face passes, every frame goes to detectNormalFace and stepDone is
        // forced true. Because of that, the first motion is dequeued on the frame after the one
        // that passed.
        if (!normalFaceDone) {
            normalFaceDone = detectNormalFace(frame);
            stepDone = true;
        } else {
            if (stepDone) {
                // Example with queue [2000, 2010]: 2000 is taken and detectEyes runs on each frame
                // until it returns true, then 2010 is taken on the next frame. An empty queue
                // leaves currentMotionType unchanged.
                if (motionQueue.size() != 0) {
                    currentMotionType = motionQueue.get(0);
                    motionQueue.remove(0);
                    stepDone = false;
                }
            }
            // 2020 摇头, 2000 眨眼, 2010 张嘴, 2040 左摇头, 2030 右摇头
            if (currentMotionType == 2020) {
                stepDone = detectHead(frame);
            } else if (currentMotionType == 2000) {
                stepDone = detectEyes(frame);
            } else if (currentMotionType == 2010) {
                stepDone = detectMouth(frame);
            } else if (currentMotionType == 2040) {
                stepDone = detectLeftHead(frame);
            } else if (currentMotionType == 2030) {
                stepDone = detectRightHead(frame);
            }
            if (stepDone) {
                // Reaching the end of the queue sends 1022. Until the handler clears running,
                // later frames rerun the last motion's detector and can send 1022 again.
                if (motionQueue.size() == 0) {
                    sendTip(1022);
                }
            }
        }
    }

    // 最近的3次提示命令，3次相同才返回该提示，以保证提示不会出现闪烁
    private int recordTip(final int Tip) {
        // Returns a tip only after three identical calls in a row, else -1, which sendTipThrottled
        // ignores. Example: 1008, 1008, 1009 gives -1; two more 1009 calls turn the window into
        // [1009, 1009, 1009] and return 1009.
        if (tipHistory.size() == 3) {
            tipHistory.remove(0);
        }
        tipHistory.add(Tip);

        if (tipHistory.size() == 3) {
            if (tipHistory.get(0).equals(tipHistory.get(1)) &&
                    tipHistory.get(1).equals(tipHistory.get(2))) {
                return tipHistory.get(2);
            }
        }
        return -1;
    }

    /**
     * isFeatureAttack 非连续性攻击，提前记录基准特征值，和变换动作类型前的特征值比较
     *
     * @param feature0 baseFeature，基准特征值
     * @param feature1 动作完成时的人脸特征值
     * @return boolean 是否发生非连续攻击
     */
    private boolean isFeatureAttack(final float[] feature0, final float[] feature1) {
        // A missing feature on either side counts as an attack, so a step can only succeed once
        // both the base and the motion feature exist and their native similarity reaches
        // FEATURE_ATTACK_THRESHOLD.
        if (feature0 == null || feature1 == null) {
            return true;
        }
        float cmpScore = PFaceDetector.nativeCompareFeature(feature0, feature1);
        if (cmpScore < DetectConfig.FEATURE_ATTACK_THRESHOLD) {
            logWarning("非连续性攻击分数" + cmpScore);
            return true;
        }
        return false;
    }

    /**
     * detectRightHead 检测摇右头动作
     *
     * @param frame 活体检测人脸帧数据
     */
    private boolean detectRightHead(final FrameData frame) {
        // Only pitch and roll are limited here, because yaw is the movement being measured. The
        // step needs yaw past RIGHT_HEAD_YAW, then a return to near zero, then a feature that
        // matches baseFeature.
        appendLog(TimestampUtil.now() + "detectRightHead start" + "\r\n");
        DetectLog.log("detectRightHead");
        PFaceDetector.AceFaceInfo[] aceFaceInfo = detectFace(frame, true, false, false);
        if (!checkFaceValid(aceFaceInfo, rightHeadTag)) {
            return false;
        }
        if (this.faceInfo.pitch < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1008));
            appendLog(TimestampUtil.now() + " errorFace:pitchUp,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_UP detect right head pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.pitch > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1009));
            appendLog(TimestampUtil.now() + " errorFace:pitchDown,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_DOWN detect right head pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.roll < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1007));
            appendLog(TimestampUtil.now() + " errorFace:rollLeft,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_RIGHT detect right head roll=" + + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.roll > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1006));
            appendLog(TimestampUtil.now() + " errorFace:rollRight,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_LEFT detect right head roll=" + + this.faceInfo.roll);
            return false;
        }
        sendTip(2030);

        // Once set, the swing stays latched across frames until the step succeeds, fails the
        // feature match, or the face is lost.
        if (this.faceInfo.yaw > DetectConfig.RIGHT_HEAD_YAW) {
            rightHeadSwing = true;
        }
        // checkHeadForward returns false on the first centered frame and true afterwards, so at
        // least two frames are needed after the turn. Example: yaw 35 latches the swing, yaw 3
        // sets headForward, and yaw 2 captures the feature.
        if (rightHeadSwing && checkHeadForward()) {
            // A feature is taken only while |yaw| < 8, because checkHeadForward stays true even if
            // the head turns away again.
            if(Math.abs(this.faceInfo.yaw) < 8.0f){
                if (!checkImageQuality(rightHeadTag)) {
                    return false;
                }
                rightHeadFeature = PFaceDetector.nativeGetFeature();
                rightHeadFace = new FaceInfo();
                try {
                    rightHeadFace = (FaceInfo) this.faceInfo.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            if (rightHeadFeature == null){
                return false;
            }
            // A match ends the step and clears all its flags. A mismatch clears only the swing and
            // feature, so the head must turn right again while headForward stays set.
            if (!isFeatureAttack(baseFeature, rightHeadFeature)) {
                lastMotionType = 2030;
                sendTip(1021);
                headForward = false;
                rightHeadSwing = false;
                rightHeadFeature = null;
                return true;
            }
            appendLog(TimestampUtil.now() + "rightHead featureAttack " + "\r\n");
            rightHeadSwing = false;
            rightHeadFeature = null;
        }
        return false;
    }

    /**
     * detectLeftHead 检测摇左头动作
     *
     * @param frame 活体检测人脸帧数据
     */
    private boolean detectLeftHead(final FrameData frame) {
        // Mirror of detectRightHead: the swing latches when yaw drops below LEFT_HEAD_YAW, and
        // completion needs the same return to centre and feature match.
        appendLog(TimestampUtil.now() + "detectRightHead start" + "\r\n");
        DetectLog.log("detectRightHead");
        PFaceDetector.AceFaceInfo[] aceFaceInfo = detectFace(frame, true, false, false);
        if (!checkFaceValid(aceFaceInfo, leftHeadTag)) {
            return false;
        }
        if (this.faceInfo.pitch < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1008));
            appendLog(TimestampUtil.now() + " errorFace:pitchUp,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_UP detect left head pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.pitch > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1009));
            appendLog(TimestampUtil.now() + " errorFace:pitchDown,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_DOWN detect left head pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.roll < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1007));
            appendLog(TimestampUtil.now() + " errorFace:rollLeft,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_RIGHT detect left head roll=" + + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.roll > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1006));
            appendLog(TimestampUtil.now() + " errorFace:rollRight,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_LEFT detect left head roll=" + + this.faceInfo.roll);
            return false;
        }
        sendTip(2040);
        if (this.faceInfo.yaw < DetectConfig.LEFT_HEAD_YAW) {
            leftHeadSwing = true;
        }
        if (leftHeadSwing && checkHeadForward()) {
            if(Math.abs(this.faceInfo.yaw) < 8.0f) {
                if (!checkImageQuality(leftHeadTag)) {
                    return false;
                }
                leftHeadFeature = PFaceDetector.nativeGetFeature();
                leftHeadFace = new FaceInfo();
                try {
                    leftHeadFace = (FaceInfo) this.faceInfo.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            if (leftHeadFeature == null){
                return false;
            }
            // On a mismatch headForward stays true, so the next time the head is near centre after
            // a new left turn, completion is checked at once.
            if (!isFeatureAttack(baseFeature, leftHeadFeature)) {
                lastMotionType = 2040;
                sendTip(1021);
                headForward = false;
                leftHeadSwing = false;
                leftHeadFeature = null;
                return true;
            }
            appendLog(TimestampUtil.now() + "leftHead featureAttack " + "\r\n");
            leftHeadSwing = false;
            leftHeadFeature = null;
        }
        return false;
    }

    /**
     * detectEyes 检测眨眼动作
     *
     * @param frame 活体检测人脸帧数据
     */
    private boolean detectEyes(final FrameData frame) {
        // The face must be frontal within ANGLE_LIMIT on all three axes. It must pass the paper
        // and covered-eye checks, then show open eyes followed by closed eyes, with a matching
        // feature on that frame.
        appendLog(TimestampUtil.now() + "detectEyes start" + "\r\n");
        DetectLog.log("detectEyes Begin");
        PFaceDetector.AceFaceInfo[] aceFaceInfo = detectFace(frame, true, false, false);
        if (!checkFaceValid(aceFaceInfo, eyeTag)) {
            return false;
        }
        if (this.faceInfo.yaw < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1005));
            appendLog(TimestampUtil.now() + " errorFace:yawRight,yaw=" + this.faceInfo.yaw + "\r\n");
            DetectLog.log("FACE_YAW_RIGHT detect eye yaw=" + + this.faceInfo.yaw);
            return false;
        } else if (this.faceInfo.yaw > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1004));
            appendLog(TimestampUtil.now() + " errorFace:yawLeft,yaw=" + this.faceInfo.yaw + "\r\n");
            DetectLog.log("FACE_YAW_LEFT detect eye yaw=" + + this.faceInfo.yaw);
            return false;
        } else if (this.faceInfo.roll < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1007));
            appendLog(TimestampUtil.now() + " errorFace:rollLeft,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_RIGHT detect eye roll=" + + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.roll > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1006));
            appendLog(TimestampUtil.now() + " errorFace:rollRight,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_LEFT detect eye roll=" + + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.pitch < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1008));
            appendLog(TimestampUtil.now() + " errorFace:pitchUp,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_UP detect eye pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.pitch > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1009));
            appendLog(TimestampUtil.now() + " errorFace:pitchDown,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_DOWN detect eye pitch=" + + this.faceInfo.pitch);
            return false;
        }
        long ts0 = System.currentTimeMillis();
        float[] eyeScores = PFaceDetector.nativeActionEyes();
        long ts1 = System.currentTimeMillis();
        appendLog(TimestampUtil.now() + " nativeDetectEyesTime:" + (ts1 - ts0) + "\r\n");
        DetectLog.log("nativeDetectEyesTime " + (ts1 - ts0));
        // The native call returns three scores: index 0 for eye state, 1 the face score used for
        // the paper check, 2 a landmark score that is only logged.
        float closeOrOpenScore = eyeScores[0];
        float eyeActionFaceScore = eyeScores[1];
        float eyeLandMarkScore = eyeScores[2];
        // 纸片攻击
        if (eyeActionFaceScore > DetectConfig.PAPER_SCORE_THRESHOLD) {
            // A face score above PAPER_SCORE_THRESHOLD rejects the frame without a user tip; blink
            // progress is kept.
            logWarning("眨眼判断非纸张置信度分数 :" + eyeActionFaceScore);
            appendLog(TimestampUtil.now() + "ace paper,errorFace:faceIllegal,faceScore=" + eyeActionFaceScore + "\r\n");
            DetectLog.log("ACE_PAPER,FACE_ILLEGAL_faceScore=" + + eyeActionFaceScore);
            return false;
        }
        appendLog(TimestampUtil.now() + " eyesInfo:eyeScore:" + eyeLandMarkScore + ",faceScore:" + eyeActionFaceScore + ",closeOrOpenScore:" + closeOrOpenScore + "\r\n");
        sendTip(2000);

        // The covered check runs after the motion tip, so the user still sees the blink prompt
        // while the eyes are judged covered.
        float[] eyeCoveredScore = PFaceDetector.nativeFaceCovered(0);
        if(eyeCoveredScore[0] < DetectConfig.EYE_COVERED_SCORE){
            appendLog(TimestampUtil.now() + "detect eye covered "+ eyeCoveredScore[0]+"\r\n");
            return false;
        }

        // Order matters: closure counts only after open eyes were seen. Example: a score above
        // EYE_OPEN_SCORE sets open, and a later frame below EYE_CLOSE_SCORE sets closed; closed
        // frames before any open frame are ignored.
        if (closeOrOpenScore > DetectConfig.EYE_OPEN_SCORE) {
            eyeOpenSeen = true;
        }
        if (eyeOpenSeen && closeOrOpenScore < DetectConfig.EYE_CLOSE_SCORE) {
            eyeCloseSeen = true;
        }
        // Completion is tested on the closing frame itself, so the snapshot and feature come from
        // a frame with closed eyes.
        if (eyeCloseSeen && eyeOpenSeen) {
            if (!checkImageQuality(eyeTag)) {
                return false;
            }
            eyeFeature = PFaceDetector.nativeGetFeature();
            eyeFace = new FaceInfo();
            try {
                eyeFace = (FaceInfo) this.faceInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // A mismatch below resets both flags, so the whole open-then-close sequence must be
            // repeated.
            if (eyeFeature == null){
                return false;
            }
            if (!isFeatureAttack(baseFeature, eyeFeature)) {
                lastMotionType = 2000;
                sendTip(1021);
                eyeOpenSeen = false;
                eyeCloseSeen = false;
                eyeFeature = null;
                return true;
            }
            appendLog(TimestampUtil.now() + "eye featureAttack " + "\r\n");
            eyeOpenSeen = false;
            eyeCloseSeen = false;
            eyeFeature = null;
        }
        return false;
    }

    /**
     * Valid means exactly one face, clear of the fixed edge margins, with a width ratio between
     * TOO_FAR_RATIO and TOO_CLOSE_RATIO. Failures send a tip and return false.
     */
    private boolean checkFaceValid(PFaceDetector.AceFaceInfo[] aceFaceInfo, String currentTag) {
        // Losing the face discards the current motion's partial progress, so the user must restart
        // that motion. Multiple faces only send a tip and keep the progress.
        if (this.faceInfo.faceNum < 1) {
            sendTip(1016);
            appendLog(TimestampUtil.now() + " errorFace:noFace" + "\r\n");
            DetectLog.log("NO_FACE" + currentTag + "faceNum=" + this.faceInfo.faceNum);
            if(currentTag.equals(headTag)){
                lastHeadYaw = 0.0f;
                headFeature = null;
            }
            if(currentTag.equals(leftHeadTag)){
                leftHeadSwing = false;
                leftHeadFeature = null;
            }
            if(currentTag.equals(rightHeadTag)){
                rightHeadSwing = false;
                rightHeadFeature = null;
            }
            if(currentTag.equals(eyeTag)){
                eyeOpenSeen = false;
                eyeCloseSeen = false;
                eyeFeature = null;
            }
            if(currentTag.equals(mouthTag)){
                mouthOpenSeen = false;
                mouthCloseSeen = false;
                mouthFeature = null;
            }
            return false;
        } else if (this.faceInfo.faceNum > 1) {
            sendTip(1017);
            appendLog(TimestampUtil.now() + " errorFace:multiFace,faceNum:" + this.faceInfo.faceNum + "\r\n");
            DetectLog.log("MULTI_FACE " + currentTag + " faceNum = " + this.faceInfo.faceNum);
            return false;
        }
        // The ratio below divides by the longer frame side so it does not depend on rotation.
        int longerEdge = this.faceInfo.frameWidth;
        if(this.faceInfo.frameHeight > this.faceInfo.frameWidth){
            longerEdge = this.faceInfo.frameHeight;
        }
        //检测人脸距离屏幕边缘的距离
        if(aceFaceInfo[0].left <= 60 || aceFaceInfo[0].right >= 420 ||
                aceFaceInfo[0].top <= 60 || aceFaceInfo[0].bottom >= 580){
            // Reached when the box touches fixed pixel limits (left or top at most 60, right at
            // least 420, bottom at least 580) that do not scale with frame size; it sends the same
            // tip 1016 as no face.
            sendTip(1016);
            appendLog(TimestampUtil.now() + " errorFace:noFace" + "\r\n");
            DetectLog.log("CENTER NO_FACE " + ",faceNum=" + this.faceInfo.faceNum);
            return false;
        }

        // Despite its name, this is box width over the longer frame edge. Example: a 200 px wide
        // box in a 640x480 frame gives 200/640 = 0.3125.
        float eyeRatio = (float) this.faceInfo.rectW/longerEdge;
        if (eyeRatio < DetectConfig.TOO_FAR_RATIO) {
            sendTipThrottled(recordTip(1014));
            appendLog(TimestampUtil.now() + " errorFace:tooFar,eyeDistance=" + this.faceInfo.eyeDistance + "\r\n");
            DetectLog.log("TOO_FAR " + currentTag + " eyeDistance= " + aceFaceInfo[0].eye_dist);
            return false;
        }
        if (eyeRatio > DetectConfig.TOO_CLOSE_RATIO) {
            sendTipThrottled(recordTip(1013));
            appendLog(TimestampUtil.now() + " errorFace:tooClose,eyeDistance=" + this.faceInfo.eyeDistance + "\r\n");
            DetectLog.log("TOO_CLOSE " + currentTag + " eyeDistance= " + aceFaceInfo[0].eye_dist);
            return false;
        }
        return true;
    }

    /**
     * Gate for the whole session. It requires position stability, a valid face, image quality and
     * a frontal pose. It then keeps the sharpest frame as bestFace and, if enabled, requires a
     * live score above LIVE_SCORE_THRESHOLD.
     */
    private boolean detectNormalFace(final FrameData frame) {
        DetectLog.log("detectNormalFace");
        appendLog(TimestampUtil.now() + "detectNormalFace start"+"\r\n");
        PFaceDetector.AceFaceInfo[] aceFaceInfo = detectFace(frame, true, true, true);

        // Stability is measured against the position stored at the last jump, not against the
        // previous frame. Example: with (100,120) stored, boxes at (110,125), (115,130) and
        // (105,118) bring the count to 3. After that this block is skipped until resetState.
        if(fuzzyFrameCount != 3) {
            // A zero rectX or stored left is treated as unstable, so the first frame after a reset
            // always just stores its position.
            if (this.faceInfo.rectX == 0 || lastLeft == 0 || Math.abs(this.faceInfo.rectX - lastLeft) > 30 || Math.abs(this.faceInfo.rectY - lastTop) > 30) {
                lastLeft = this.faceInfo.rectX;
                lastTop = this.faceInfo.rectY;
                lastWidth = this.faceInfo.rectW;
                lastHeight = this.faceInfo.rectH;
                lastYaw = this.faceInfo.yaw;
                lastRoll = this.faceInfo.roll;
                lastPitch = this.faceInfo.pitch;
                lastBlur = this.faceInfo.blurness;
                lastIllumination = this.faceInfo.brightness;
                lastEyeDistance = this.faceInfo.eyeDistance;
                appendLog(TimestampUtil.now() + " errorFace:" + "TOO_FUZZY, judged by last position");
                DetectLog.log("TOO_FUZZY detect normal face judged by last position");
                fuzzyFrameCount = 0;
                return false;
            } else {
                fuzzyFrameCount++;
            }
        }
        // The stability check runs before this, so frames that jumped or lack a face return false
        // without any tip.
        if (!checkFaceValid(aceFaceInfo, normalFaceTag)) {
            return false;
        }

        // Quality is checked before pose, so blur or lighting tips take priority over angle tips.
        if (!checkImageQuality(normalFaceTag)) {
            return false;
        }

        if (this.faceInfo.yaw < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1005));
            appendLog(TimestampUtil.now() + " errorFace:yawRight,yaw=" + this.faceInfo.yaw + "\r\n");
            DetectLog.log("FACE_YAW_RIGHT detect normal face yaw=" + + this.faceInfo.yaw);
            return false;
        } else if (this.faceInfo.yaw > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1004));
            appendLog(TimestampUtil.now() + " errorFace:yawLeft,yaw=" + this.faceInfo.yaw + "\r\n");
            DetectLog.log("FACE_YAW_LEFT detect normal face yaw=" + + this.faceInfo.yaw);
            return false;
        } else if (this.faceInfo.roll < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1007));
            appendLog(TimestampUtil.now() + " errorFace:rollLeft,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_RIGHT detect normal face roll=" + + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.roll > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1006));
            appendLog(TimestampUtil.now() + " errorFace:rollRight,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_LEFT detect normal face roll=" + + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.pitch < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1008));
            appendLog(TimestampUtil.now() + " errorFace:pitchUp,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_UP detect normal face pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.pitch > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1009));
            appendLog(TimestampUtil.now() + " errorFace:pitchDown,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_DOWN detect normal face pitch=" + + this.faceInfo.pitch);
            return false;
        }

        sendTip(1001);
        // A fresh bestFace with maximal blurness is created so the first passing frame always
        // becomes the best.
        if(normalFrameCount == 0){
            bestFace = new FaceInfo();
            bestFace.blurness = Float.MAX_VALUE;
        }
        // Lower blurness is treated as sharper; the feature is fetched on the same frame as the
        // clone, so baseFeature matches bestFace.
        if(this.faceInfo.blurness < bestFace.blurness){
            try {
                bestFace = (FaceInfo) this.faceInfo.clone();
                baseFeature = PFaceDetector.nativeGetFeature();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        normalFrameCount++;
        // normalFrameCount is at least 1 after the increment, so the live check runs on every
        // frame that gets this far.
        if (normalFrameCount >= 1) {
            if(liveCheckEnabled) {
                long ts0 = System.currentTimeMillis();
                liveScore = PFaceDetector.nativeLive();
                long ts1 = System.currentTimeMillis();
                if(bestFace != null){
                    bestFace.liveScore = liveScore;
                }
                appendLog(TimestampUtil.now() + " nativeDetectLiveTime:" + (ts1 - ts0) + "\r\n");
                appendLog(TimestampUtil.now() + " liveScore:" + liveScore + "\r\n");
                if (liveScore > DetectConfig.LIVE_SCORE_THRESHOLD) {
                    sendTip(1020);
                    return true;
                } else {
                    logWarning("非活体分数 : " + liveScore);
                    // A failed live score zeroes the count, so the next passing frame starts a new
                    // bestFace selection.
                    normalFrameCount = 0;
                    return false;
                }
            }else{
                // With live checking off, the first frame that passes quality and pose completes
                // the step.
                return true;
            }
        }
        return false;
    }

    /**
     * Two-phase latch: the first call with |yaw| <= 8 sets headForward but still returns false,
     * and every later call returns true without checking yaw. The success paths of the head
     * detectors are what clear it.
     */
    private boolean checkHeadForward() {
        if (!headForward) {
            if (this.faceInfo.yaw < -8.0f) {
                appendLog(TimestampUtil.now() + " errorFace:yaw,yaw=" + this.faceInfo.yaw + "\r\n");
                DetectLog.log("FACE_YAW_RIGHT headForward yaw=" + + this.faceInfo.yaw);
                return false;
            } else if (this.faceInfo.yaw > 8.0f) {
                appendLog(TimestampUtil.now() + " errorFace:yaw,yaw=" + this.faceInfo.yaw + "\r\n");
                DetectLog.log("FACE_YAW_LEFT headForward yaw=" + + this.faceInfo.yaw);
                return false;
            } else {
                headForward = true;
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Reads fresh blur and brightness into faceInfo, replacing whatever detectFace stored. Blur is
     * tested first, then darkness, then brightness, and only the first failure is reported.
     */
    private boolean checkImageQuality(String currentTag){
        faceInfo.blurness = PFaceDetector.nativeGetBlur();
        faceInfo.brightness = PFaceDetector.nativeGetIllumination();
        if(this.faceInfo.blurness > DetectConfig.BLUR_MAX){
            sendTipThrottled(recordTip(1012));
            appendLog(TimestampUtil.now() + " errorFace:tooFuzzy,blurness=" + this.faceInfo.blurness + "\r\n");
            DetectLog.log("TOO_FUZZY " + currentTag + " blurness=" + this.faceInfo.blurness);
            return false;
        }
        if(this.faceInfo.brightness < DetectConfig.BRIGHTNESS_MIN){
            sendTipThrottled(recordTip(1010));
            appendLog(TimestampUtil.now() + " errorFace:tooDark,brightness=" + this.faceInfo.brightness + "\r\n");
            DetectLog.log("TOO_DARK " + currentTag + " brightness=" + this.faceInfo.brightness);
            return false;
        }
        if(this.faceInfo.brightness > DetectConfig.BRIGHTNESS_MAX){
            sendTipThrottled(recordTip(1011));
            appendLog(TimestampUtil.now() + " errorFace:tooBright,brightness=" + this.faceInfo.brightness + "\r\n");
            DetectLog.log("TOO_BRIGHT " + currentTag + " brightness=" + this.faceInfo.brightness);
            return false;
        }
        return true;
    }
    /**
     * Allocates 20 result slots with 216 landmark floats each on every call, runs native detection
     * with a rotation computed from lens facing and camera orientation, and copies slot 0 into
     * faceInfo.
     */
    private PFaceDetector.AceFaceInfo[] detectFace(FrameData frame, boolean detectPose, boolean detectBlur, boolean detectIllumination) {
        PFaceDetector.AceFaceInfo[] aceFaceInfo = new PFaceDetector.AceFaceInfo[20];
        for(int i = 0; i < 20; i++){
            aceFaceInfo[i] = new PFaceDetector.AceFaceInfo();
            aceFaceInfo[i].landmarkposition = new float[216];
        }
        int deviceScreenOrientation = ModelUtil.computeRotation(frame.lensFacing(),frame.cameraOrientation());
        PFaceDetector.nativeDetectFaces(frame.data(),deviceScreenOrientation,frame.width(),frame.height(),aceFaceInfo);
        faceInfo.frameWidth = frame.width();
        faceInfo.frameHeight = frame.height();
        faceInfo.frameOrientation = deviceScreenOrientation;
        // Only slot 0 is read, so faceNum and the box describe the first detected face.
        faceInfo.faceNum = aceFaceInfo[0].faceNum;
        faceInfo.rectX = aceFaceInfo[0].left;
        faceInfo.rectY = aceFaceInfo[0].top;
        faceInfo.rectW = aceFaceInfo[0].right - aceFaceInfo[0].left;
        faceInfo.rectH = aceFaceInfo[0].bottom - aceFaceInfo[0].top;
        // eye_dist is rounded before being stored.
        faceInfo.eyeDistance = Math.round(aceFaceInfo[0].eye_dist);
        // The frame's byte array is stored by reference, so the snapshot clones keep pointing at
        // the camera buffer.
        faceInfo.frame = frame.data();
        // Pose order from the native call is yaw, roll, pitch. Every caller here passes true, so
        // the pose is fresh on each frame.
        if(detectPose){
            float[] pose = PFaceDetector.nativeGetPose();
            faceInfo.yaw = pose[0];
            faceInfo.roll = pose[1];
            faceInfo.pitch = pose[2];
        }
        if(detectBlur){
            faceInfo.blurness = PFaceDetector.nativeGetBlur();
        }
        if(detectIllumination){
            faceInfo.brightness = PFaceDetector.nativeGetIllumination();
        }
        return aceFaceInfo;
    }
    /**
     * Yaw and roll are limited, pitch is not. The face score must reach MOUTH_FACE_SCORE_MIN, then
     * an open mouth followed by a closed one, with a matching feature on the closing frame,
     * completes the step.
     */
    private boolean detectMouth(final FrameData frame) {
        appendLog(TimestampUtil.now() + "detectMouth start"+"\r\n");
        DetectLog.log("detectMouth");
        PFaceDetector.AceFaceInfo[] aceFaceInfo = detectFace(frame, true, false, false);
        if (!checkFaceValid(aceFaceInfo, mouthTag)) {
            return false;
        }
        if (this.faceInfo.yaw < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1005));
            appendLog(TimestampUtil.now() + " errorFace:yawRight,yaw= " + this.faceInfo.yaw + "\r\n");
            DetectLog.log("FACE_YAW_RIGHT detect mouth yaw= " + this.faceInfo.yaw);
            return false;
        } else if (this.faceInfo.yaw > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1004));
            appendLog(TimestampUtil.now() + " errorFace:yawLeft,yaw=" + this.faceInfo.yaw + "\r\n");
            DetectLog.log("FACE_YAW_LEFT detect mouth yaw=" + this.faceInfo.yaw);
            return false;
        } else if (this.faceInfo.roll < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1007));
            appendLog(TimestampUtil.now() + " errorFace:rollLeft,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_RIGHT detect mouth roll=" + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.roll > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1006));
            appendLog(TimestampUtil.now() + " errorFace:rollRight,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_LEFT detect mouth roll=" + this.faceInfo.roll);
            return false;
        }
        // Index 0 is the open score, 1 a face score used as a minimum check, and 2 a landmark
        // score that is only logged.
        float[] mouthScores = PFaceDetector.nativeActionMouth();
        float mouthOpenScore = mouthScores[0];
        float mouthFaceScore = mouthScores[1];
        float mouthLandmarkScore = mouthScores[2];
        // Too low a face score rejects the frame without a user tip, keeping any open or close
        // progress.
        if (mouthFaceScore < DetectConfig.MOUTH_FACE_SCORE_MIN) {
            appendLog(TimestampUtil.now() + " errorFace:faceIllegal,faceScore=" + mouthFaceScore + "\r\n");
            DetectLog.log("FACE_ILLEGAL_faceScore=" + + mouthFaceScore);
            return false;
        }
        appendLog(TimestampUtil.now() + " normalFace" + "\r\n");
        DetectLog.log("NORMAL");
        appendLog(TimestampUtil.now() + " mouthInfo:landmark score:" + mouthLandmarkScore + ",faceScore:" + mouthFaceScore + ",closeOrOpenScore:" + mouthOpenScore + "\r\n");
        sendTip(2010);
        // As with blinking, closure counts only after an open mouth was seen, and the step
        // resolves on the closing frame.
        if (mouthOpenScore > DetectConfig.MOUTH_OPEN_SCORE) {
            mouthOpenSeen = true;
        }
        if (mouthOpenSeen) {
            if (mouthOpenScore < DetectConfig.MOUTH_CLOSE_SCORE) {
                mouthCloseSeen = true;
            }
        }
        if (mouthOpenSeen && mouthCloseSeen) {
            if (!checkImageQuality(mouthTag)) {
                return false;
            }
            mouthFeature = PFaceDetector.nativeGetFeature();
            mouthFace = new FaceInfo();
            try {
                mouthFace = (FaceInfo) this.faceInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (mouthFeature == null){
                return false;
            }
            if (!isFeatureAttack(baseFeature, mouthFeature)) {
                lastMotionType = 2010;
                sendTip(1021);
                mouthCloseSeen = false;
                mouthOpenSeen = false;
                mouthFeature = null;
                return true;
            }
            appendLog(TimestampUtil.now() + "mouth featureAttack " + "\r\n");
            mouthCloseSeen = false;
            mouthOpenSeen = false;
            mouthFeature = null;
        }
        return false;
    }

    /**
     * detectHead 检测摇头动作
     */
    private boolean detectHead(final FrameData frame) {
        // A shake needs a starting yaw on one side, then a yaw on the other side more than 30
        // degrees away, then a return to centre and a feature that matches baseFeature.
        appendLog(TimestampUtil.now() + "detectHead start"+"\r\n");
        DetectLog.log("detectHead");

        PFaceDetector.AceFaceInfo[] aceFaceInfo = detectFace(frame, true, false, false);
        if (!checkFaceValid(aceFaceInfo, headTag)) {
            return false;
        }
        if (this.faceInfo.pitch < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1008));
            appendLog(TimestampUtil.now() + " errorFace:pitchUp,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_UP detect head pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.pitch > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1009));
            appendLog(TimestampUtil.now() + " errorFace:pitchDown,pitch=" + this.faceInfo.pitch + "\r\n");
            DetectLog.log("FACE_PITCH_DOWN detect head pitch=" + + this.faceInfo.pitch);
            return false;
        } else if (this.faceInfo.roll < -DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1007));
            appendLog(TimestampUtil.now() + " errorFace:rollLeft,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_RIGHT detect head roll=" + + this.faceInfo.roll);
            return false;
        } else if (this.faceInfo.roll > DetectConfig.ANGLE_LIMIT) {
            sendTipThrottled(recordTip(1006));
            appendLog(TimestampUtil.now() + " errorFace:rollRight,roll=" + this.faceInfo.roll + "\r\n");
            DetectLog.log("FACE_ROLL_LEFT detect head roll=" + + this.faceInfo.roll);
            return false;
        }
        sendTip(2020);

        // Example: with a start of -20 and a current yaw of 15, the product is negative and the
        // gap is 35 > 30, so the swing is detected.
        if (lastHeadYaw != 0.0f) {
            if (lastHeadYaw*this.faceInfo.yaw < 0 && Math.abs(lastHeadYaw - this.faceInfo.yaw) > 30) {
                headSwingDetected = true;
            }
        } else {
            if (this.faceInfo.yaw < DetectConfig.LEFT_HEAD_YAW / 2.0f ||
                    this.faceInfo.yaw > DetectConfig.RIGHT_HEAD_YAW / 2.0f) {
                // The start is recorded only beyond half the left or right turn limit; the frame
                // that records it never completes the step.
                lastHeadYaw = this.faceInfo.yaw;
            }
            return false;
        }
        if (headSwingDetected && checkHeadForward()) {
            if (Math.abs(this.faceInfo.yaw)< 8.0f) {
                if (!checkImageQuality(headTag)) {
                    return false;
                }
                headFeature = PFaceDetector.nativeGetFeature();
                headFace = new FaceInfo();
                try {
                    headFace = (FaceInfo) this.faceInfo.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            if (headFeature == null) {
                return false;
            }
            // Success clears the start yaw too. A mismatch keeps lastHeadYaw, so the head only
            // needs to cross to the far side again.
            if (!isFeatureAttack(baseFeature, headFeature)) {
                lastMotionType = 2020;
                sendTip(1021);
                lastHeadYaw = 0.0f;
                headForward = false;
                headSwingDetected = false;
                headFeature = null;
                return true;
            }
            appendLog(TimestampUtil.now() + "head featureAttack " + "\r\n");
            headSwingDetected = false;
            headFeature = null;
        }
        return false;
    }

    /**
     * Drops -1 from recordTip and allows at most one throttled tip per 750 ms across all kinds.
     * Tips suppressed here are lost, not deferred.
     */
    private void sendTipThrottled(final int tip) {
        if (tip != -1) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastTipTime > 750) {
                sendTip(tip);
                lastTipTime = curTime;
            }
        }
    }

    /**
     * setListener 设置监听类
     */
    public void setListener(DetectListener listener) {
        // The handler reads this field on every message, so replacing or nulling it takes effect
        // for messages already queued.
        this.listener = listener;
    }

    /**
     * Does nothing once handler is null (after stopDetect or tip 1022). Motion tips bypass the
     * history, and other tips update lastTip and secondLastTip.
     */
    private void sendTip(final int Tip) {
        if (handler != null) {

            if (Tip >= 2000 && Tip < 4000) {
                handler.sendEmptyMessage(Tip);
                return;
            }
            // Tip 1001 is delayed: it resends an earlier non-1001 tip until the last two tips were
            // both 1001. Example: with lastTip 1008 and secondLastTip 1008, three 1001 calls send
            // 1008, 1008, then 1001.
            if (Tip == 1001) {
                if (lastTip != 1001) {
                    // At session start lastTip is 0, so a 0 message goes out, which the handler
                    // ignores.
                    handler.sendEmptyMessage(lastTip);
                } else {
                    if (secondLastTip != 1001) {
                        handler.sendEmptyMessage(secondLastTip);
                    } else {
                        handler.sendEmptyMessage(Tip);
                    }
                }
            } else {
                handler.sendEmptyMessage(Tip);
            }
            tipCount++;
            // The first call leaves secondLastTip at its reset value; shifting starts with the
            // second call.
            if (tipCount > 1) {
                secondLastTip = lastTip;
            }
            lastTip = Tip;
        }
    }

    // 警告信息不输出
    private void logWarning(final String info) {
    }

    private class DetectHandler extends Handler {

        /**
         * Runs on the Looper thread the handler was bound to and reads snapshots written by the
         * worker. 1000–1999 are tips, with 1021 and 1022 special, 2000–2999 are motion types, and
         * 6 carries faceInfo; other codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            int Tip = msg.what;
            if (listener == null) {
                return;
            }
            if (Tip > 999 && Tip < 2000) {
                if (Tip == 1021) {
                    // The snapshot is picked from lastMotionType when the message is handled, not
                    // when it was sent.
                    if (lastMotionType == 2010) {
                        listener.onDetectMotionDone(lastMotionType,mouthFace);
                    } else if (lastMotionType == 2000) {
                        listener.onDetectMotionDone(lastMotionType,eyeFace);
                    } else if (lastMotionType == 2020) {
                        listener.onDetectMotionDone(lastMotionType,headFace);
                    } else if (lastMotionType == 2040) {
                        listener.onDetectMotionDone(lastMotionType,leftHeadFace);
                    } else if (lastMotionType == 2030) {
                        listener.onDetectMotionDone(lastMotionType,rightHeadFace);
                    }
                } else if (Tip == 1022) {
                    // Stops the worker loop after its next take and nulls the handler, so no tips
                    // reach the listener after completion.
                    running = false;
                    listener.onDetectComplete(Tip,bestFace);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                } else {
                    listener.onDetectTips(Tip);
                }
            } else if (Tip > 1999 && Tip < 3000) {
                listener.onDetectMotionType(Tip);
            }else if(Tip == 6){
                // Passes the live shared faceInfo, which the worker may already be overwriting
                // with a newer frame.
                listener.onDetectFaceInfo(orientation,faceInfo);
            }
        }
    }

    /**
     * DetectThread 取队列中的帧，并调用processFrame进行检测
     */
    private final class DetectThread extends Thread {
        /**
         * Blocks on take until a frame arrives, processes it, then clears frameBusy so pushFrame
         * accepts the next one. Any exception, including the interrupt from stopDetect, ends the
         * loop, and frameBusy is then left as is until resetState.
         */
        @Override
        public synchronized void run() {
            try {
                while (running) {
                    FrameData frame = frameQueue.take();
                    processFrame(frame);
                    frameBusy = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
