/*
 * Runs a camera-based face check. Preview frames go to a native FaceDetector, whose listener
 * updates the tip text, the face outline and a 20-second countdown, and stores per-motion FaceInfo
 * snapshots in EsscSDK statics. On completion code 1022 the stored frame becomes a Bitmap, and a
 * background MsgThread uploads it through Biap.checkPhoto. The thread posts the response to
 * MsgHandler on the main thread, which reports a CheckPhotoReultBean to the listener and finishes
 * the activity. Request parameters arrive as JSON in the "info" extra, and the listener is handed
 * over through toNextActivity into a static field.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pingan.ai.face.config.DetectConfig;
import com.pingan.ai.face.model.FaceInfo;
import com.pingan.ai.face.detect.listener.DetectListener;
import com.pingan.ai.face.detect.FaceDetector;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;
import essclib.pingan.ai.cameraview.surfaceview.CameraSurfaceView;
import essclib.pingan.ai.request.biap.Biap;
import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.common.Tips;
import hc.mhis.paic.com.essclibrary.dialog.FaceExitDialog;
import hc.mhis.paic.com.essclibrary.dialog.TimeOutDialog;
import hc.mhis.paic.com.essclibrary.dialog.TipDialog;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.utils.BitmapUtil;
import hc.mhis.paic.com.essclibrary.utils.SpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ESSCFaceDetectActivity extends ESSCBaseActivity implements View.OnClickListener, PreviewCallback {

    /**
     * This value is passed to TimeOutDialog when the countdown expires; showErrorDialog(1) is used
     * when detection completes with any code other than 1022.
     */
    private static final int FACE_DETECT_TIME_OUT = 0;
    /**
     * This value lies outside the detector's 1000-range tip codes. onDetectTips maps tip 1019 to
     * it, so onDetectMotion only updates the text, because no background branch matches it.
     */
    private static final int FACE_DETECT_EYE_COVERED = -4;//眼睛被遮挡

    /**
     * The counter is only ever incremented, so it skips the first 15 frames of the activity's
     * lifetime, not the first 15 after each resume. It is also passed to detectFrame as the frame
     * index.
     */
    private int previewCount = 0;
    private FaceDetector detector;
    private ImageView ivFaceBg;
    private TextView tvBlinkTime;
    private ProgressBar progressBar;
    private CameraSurfaceView cameraSurfaceView;

    private ImageView mIvBack;

    /**
     * The listener is static so toNextActivity can set it before an instance exists. A second
     * launch replaces it, and onDestroy clears it.
     */
    private static PingAnFaceLitener faceListener;
    private HashMap<String, String> mFaceReqMap;
    private FaceExitDialog mFaceExitDialog;
    /**
     * 预览框模式，faceType 为 "5" 时为 true
     */
    private boolean framedPreview=false;

    private TextView tvTime;
    private RelativeLayout rlTitle;
    private TextView sdkVersion;
    private TipDialog tipDialog;
    private TextView mTvTitle;
    private TimeOutDialog mTimeOutDialog;

    /**
     * The handler is built with the activity and bound to the constructing thread's looper, so
     * handleMessage runs where views can be touched.
     */
    private MsgHandler mMsgHandler = new MsgHandler(this);


    static {
        // Loads the native face_detect library once, when the class is first initialised, before
        // any detector call.
        System.loadLibrary("face_detect");
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        // This must run before the faceType check and initView, because both read mFaceReqMap. For
        // example, info {"faceType":"5"} sets framedPreview true, which later selects preview mode
        // 0.
        getFaceParam();
        framedPreview = null != mFaceReqMap.get("faceType")&&mFaceReqMap.get("faceType").equals("5");

        initView();
        EsscSDK.addDestoryActivity(this,"face");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_face_detect;
    }

    /**
     * Stores the listener in the static field and starts this activity for a result with request
     * code 0, passing the request JSON as the "info" extra.
     */
    public static void toNextActivity(Activity activity ,String info,PingAnFaceLitener pingAnFaceLitener){
        faceListener = pingAnFaceLitener;
        Intent intent = new Intent(activity, ESSCFaceDetectActivity.class);
        intent.putExtra("info",info);
        activity.startActivityForResult(intent,0);
    }

    /**
     * 跳转结果页
     */
    private void toResultActivity(HashMap reqMap ,Bitmap bitmap){
        // The progress bar stays visible while the upload thread runs; MsgHandler hides it when a
        // result arrives.
        progressBar.setVisibility(View.VISIBLE);
        MsgThread msgThread = new MsgThread(this,bitmap,reqMap);
        msgThread.start();

    }

    DetectListener onPaFaceDetectorListener = new DetectListener() {
        @Override
        public void onDetectMotionType(int type) {
            onDetectMotion(type);
        }

        @Override
        public void onDetectFaceInfo(int degree, FaceInfo faceInfo) {

        }

        @Override
        public void onDetectMotionDone(int motionType, FaceInfo faceInfo) {

            // Each finished motion calls timer.start() again, before the null check, so this
            // happens even when no FaceInfo arrives.
            timer.start();
            if(faceInfo==null){
                return;
            }

            // Each motion code fills its own EsscSDK slot, and codes outside these five are
            // ignored. startFaceDetect resets all five slots to null before every run.
            if (motionType == 2000) {
                EsscSDK.setAceEyeFaceInfo(faceInfo);
            }


            if (motionType == 2020) {
                EsscSDK.setAceHeadFaceInfo(faceInfo);
            }


            if (motionType == 2010) {
                EsscSDK.setAceMouthFaceInfo(faceInfo);
            }

            if (motionType == 2040) {
                EsscSDK.setAceLeftHeadInfo(faceInfo);
            }

            if (motionType == 2030) {
                EsscSDK.setAceRightHeadInfo(faceInfo);
            }

        }

        @Override
        public void onDetectComplete(int type, FaceInfo faceInfo) {
            // The countdown is cancelled first so its onFinish cannot open a second error dialog
            // for this run.
            timer.cancel();
            // Only 1022 counts as success: the final FaceInfo is stored and its frame is
            // compressed and uploaded. Any other completion code shows the error dialog with type
            // 1.
            if (type == 1022) {
                EsscSDK.setAceFaceInfo(faceInfo);
                compressBitmap(mFaceReqMap);
            }else{
                showErrorDialog(1);
            }
        }

        @Override
        public void onDetectTips(int tip) {
            tvBlinkTime.setText(Tips.getDescription(tip));
            // These tips also go through onDetectMotion, which sets the same text and swaps the
            // background for 1016–1018. Tip 1020 calls timer.start() instead.
            if(tip==1001 || tip==1016 || tip==1018 || tip==1017 || tip==1011 || tip==1010 || tip==1014 || tip==1013
                    || tip==1012 || tip==1007 || tip==1005 || tip==1006 || tip==1004 || tip==1008 || tip==1009
                    || tip==1021){
                onDetectMotion(tip);
            }else if(tip==1019) {//眼睛被遮挡
                onDetectMotion(FACE_DETECT_EYE_COVERED);
            }else if (tip == 1020) {
                timer.start();
            }
        }
    };

    /**
     * For example, 1017 shows the no-face background and 2010 the face background. Any other
     * value, such as -4, changes only the text and leaves the background as it was.
     */
    private void onDetectMotion(int tip) {
        tvBlinkTime.setText(Tips.getDescription(tip));
        if (tip == 1017 || tip == 1018 || tip == 1016) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
        } else if (tip == 2000 || tip == 2010 || tip == 2020 || tip == 2040 || tip == 2030) {//完成一个动作
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
        }
    }

    private void initDetector() {
        // The detector is a library singleton. Its setup and listener are applied here once, while
        // detection itself starts only in startFaceDetect.
        detector = FaceDetector.getInstance();

        detector.init(this);
        //设置是否检测人脸框，true为显示，false为隐藏
        detector.setShowFaceRect(true);

        detector.setDetectionType(DetectConfig.DEFAULT_DETECTION_TYPE);
        //设置回调函数
        detector.setDetectListener(onPaFaceDetectorListener);

    }

    private void startFaceDetect() {
        EsscSDK.setAceEyeFaceInfo(null);
        EsscSDK.setAceHeadFaceInfo(null);
        EsscSDK.setAceMouthFaceInfo(null);
        EsscSDK.setAceLeftHeadInfo(null);
        EsscSDK.setAceRightHeadInfo(null);
        // The list holds the single motion 2000, so the shuffle keeps it unchanged and the
        // detector is asked for that motion alone.
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(2000);

        Collections.shuffle(arrayList);
        detector.setMotionList(arrayList);
        // Detection is stopped before it starts because this method is also reached from the retry
        // and restart buttons, and a previous run may still be active.
        detector.stopDetect();
        detector.startDetect();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_faceback) {
            showExitDialog();
        }
    }
    private void initView() {

        mIvBack = findViewById(R.id.iv_faceback);
        tvTime = findViewById(R.id.tv_time);
        tvBlinkTime = findViewById(R.id.tv_blink_time);
        progressBar = findViewById(R.id.pb_face_detect);
        ivFaceBg = findViewById(R.id.iv_bg_face);
        rlTitle = findViewById(R.id.rl_toolbar);
        FrameLayout flPreview=findViewById(R.id.fl_preview);
        sdkVersion = findViewById(R.id.sdk_version);

        mTvTitle = findViewById(R.id.tv_facetitle);
        // A non-empty faceTitle from the request replaces the layout's default title.
        if(!TextUtils.isEmpty(mFaceReqMap.get("faceTitle"))){
            mTvTitle.setText(mFaceReqMap.get("faceTitle"));
        }

        mIvBack.setOnClickListener(this);
        initDetector();
        initTitleTextColor();
        initPreviewView(flPreview);
    }

    /**
     * 初始化标题和背景颜色
     */
    private void initTitleTextColor() {

        // Each colour is applied only when the SDK gives a non-empty string; otherwise the
        // layout's own colours remain.
        if(!TextUtils.isEmpty(mTitleColor)){
            setTitleandStateColor(rlTitle);
        }

        if(!TextUtils.isEmpty(mTextColor)){
            setTextsColor(mTvTitle);
        }
        if(!TextUtils.isEmpty(mBackIconColor)){
            setBackIconColor(mIvBack,R.mipmap.essc_iv_back);
        }
    }


    private void initPreviewView(FrameLayout flPreview) {

       cameraSurfaceView = new CameraSurfaceView(ESSCFaceDetectActivity.this);
       // Preview mode 0 is used when faceType is "5", and mode 1 otherwise.
       cameraSurfaceView.initPreview(flPreview,framedPreview ? 0 : 1);
        cameraSurfaceView.setPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] frameData) {
        previewCount++;
        // Frames 1 to 15 are dropped. From frame 16 on, each frame is passed with the camera mode,
        // orientation, width and height, which the detector needs to read the raw bytes.
        if (previewCount > 15) {
            detector.detectFrame(previewCount, frameData, cameraSurfaceView.getCameraMode(), cameraSurfaceView.getCameraOri(),cameraSurfaceView.getCameraWidth(),cameraSurfaceView.getCameraHeight());
        }

    }

    /**
     * The countdown lasts 20 seconds and ticks each second. tvTime shows whole seconds by integer
     * division, so 19999 ms left displays "19". On expiry the timeout dialog opens with type 0.
     */
    private CountDownTimer timer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            showErrorDialog(FACE_DETECT_TIME_OUT);
        }
    };

    /**
     * 展示错误弹框
     * @param errorType errorType为0表示超时
     */
    private void showErrorDialog(int errorType) {
        // Detection and the countdown stop before the dialog appears. Retry starts both again, and
        // exit finishes the activity; showExitDialog follows the same pattern for the back icon.
        detector.stopDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        mTimeOutDialog = new TimeOutDialog(errorType);
        mTimeOutDialog.show(getFragmentManager(),null);
        mTimeOutDialog.setOnExitClickListener(new TimeOutDialog.onExitClickListener() {
            @Override
            public void onExitClick() {
                finish();
            }
        });
        mTimeOutDialog.setOnReDetectClickListener(new TimeOutDialog.onReDetectClickListener() {
            @Override
            public void onReDetectClick() {
                timer.start();
                startFaceDetect();
            }
        });
    }

    private void showExitDialog() {
        detector.stopDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        mFaceExitDialog = new FaceExitDialog();
        mFaceExitDialog.show(getFragmentManager(),null);
        mFaceExitDialog.setOnExitClickListener(new FaceExitDialog.onFaceExitListener() {
            @Override
            public void exit() {
                finish();
            }

            @Override
            public void restart() {
                timer.start();
                startFaceDetect();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause stops detection, the preview and the countdown, and dismisses any open
        // dialog. onResume then reopens the camera and starts over.
        detector.stopDetect();
        cameraSurfaceView.stopPreview();
        timer.cancel();
        if(null != tipDialog){
            tipDialog.dismiss();
        }

        if(null != mTimeOutDialog){
            mTimeOutDialog.dismiss();
        }

        if(null != mFaceExitDialog){
            mFaceExitDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        cameraSurfaceView.openCamera();
        cameraSurfaceView.startPreview();
        // The guide dialog appears when none has been created in this instance and either the
        // stored isGuide flag is still true (its default) or framed mode is on. Detection and the
        // countdown wait until the dialog is closed, and closing it stores isGuide false. Because
        // tipDialog stays non-null afterwards, later resumes of this instance skip the guide.
        if (null == tipDialog && ( (boolean) SpUtil.get(this, "isGuide",true) || framedPreview) ){
            tipDialog = new TipDialog();
            if (!tipDialog.isVisible()){
                tipDialog.show(getFragmentManager(), null);
                timer.cancel();
            }
            tipDialog.setOnCloseClickListener(new TipDialog.OnCloseClickListener() {
                @Override
                public void onCloseClick() {
                    startFaceDetect();
                    timer.start();
                    SpUtil.put(ESSCFaceDetectActivity.this,"isGuide",false);
                }
            });

        }else {
            startFaceDetect();
            timer.start();
        }


    }

    @Override
    protected void onDestroy() {
        LogUtils.e("type","finish");
        // Pending result messages are removed before teardown so MsgHandler does not handle them
        // after destruction.
        if(null != mMsgHandler){
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        detector.release();
        cameraSurfaceView.relase();

        // The static listener is cleared so it does not outlive this activity. MsgHandler and
        // MsgThread skip the callback when it is null.
        if(faceListener!=null){
            faceListener = null;
        }
        framedPreview = false;

    }

    /**
     * 获取人脸信息
     */
    private void getFaceParam() {
        String faceReq;

        try {

            // Any exception while reading or parsing the "info" JSON leaves an empty map, so later
            // lookups return null.
            faceReq = getIntent().getStringExtra("info");

            LogUtils.e("facereq",faceReq);
            mFaceReqMap = JSONObject.parseObject(faceReq, HashMap.class);

        } catch (Exception e) {
            LogUtils.e(e.toString());
            mFaceReqMap = new HashMap<>();
        }

    }

    private void compressBitmap(HashMap reqMap) {

        // This relies on onDetectComplete having just stored the final FaceInfo. The raw frame
        // becomes a Bitmap using its width, height and orientation, and the preview then stops so
        // no more frames reach the detector during the upload.
        FaceInfo faceInfo = EsscSDK.getAceFaceInfo();

        Bitmap bitmap = BitmapUtil.getBitmap(faceInfo.frame, faceInfo.frameWidth, faceInfo.frameHeight, faceInfo.frameOrientation);
        Log.e("图片的大小是",bitmap.getByteCount() + "");
        cameraSurfaceView.stopPreview();
        toResultActivity(reqMap,bitmap);


    }

    private static class MsgHandler extends Handler {

        WeakReference<ESSCFaceDetectActivity> actReference;
        public MsgHandler(ESSCFaceDetectActivity activity) {
            super();
            actReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message what 0 carries a parsed CheckPhotoReultBean, and what 1 means an empty or
            // unparseable response. Both paths finish the activity.
            switch (msg.what){
                case 0:

                    try {
                        CheckPhotoReultBean checkPhotoReultBean = (CheckPhotoReultBean) msg.obj;


                        if(faceListener!=null){
                            actReference.get().progressBar.setVisibility(View.VISIBLE);
                            // The server code is mapped to the listener's code: msgCode "000000",
                            // compared ignoring case, gives "001", and anything else, including
                            // empty, gives "002".
                            checkPhotoReultBean.setCode(!TextUtils.isEmpty(checkPhotoReultBean.getMsgCode()) &&"000000".equalsIgnoreCase(checkPhotoReultBean.getMsgCode())?"001":"002");
                            faceListener.onResult(checkPhotoReultBean);
                        }

                        actReference.get().progressBar.setVisibility(View.GONE);

                        actReference.get().finish();
                    } catch (Exception e) {
                        // If handling throws, a listener still receives a newly constructed bean
                        // with no fields set, and then the activity finishes.
                        if(faceListener==null){
                            actReference.get().finish();
                        }else{
                            actReference.get().progressBar.setVisibility(View.GONE);
                            CheckPhotoReultBean checkPhotoReultBean = new CheckPhotoReultBean();
                            faceListener.onResult(checkPhotoReultBean);
                            actReference.get().finish();
                        }
                    }
                    break;

                case 1:

                    if(faceListener!=null){
                        actReference.get().progressBar.setVisibility(View.GONE);
                        // This reports a newly constructed bean whose code was never set.
                        CheckPhotoReultBean checkPhotoReultBean = new CheckPhotoReultBean();
                        faceListener.onResult(checkPhotoReultBean);
                    }
                    actReference.get().finish();

                    break;
            }
        }
    }

    /**
     * Runs the upload off the main thread. It holds the activity only through a weak reference and
     * reports back through MsgHandler messages.
     */
    private static class MsgThread extends Thread {

        HashMap<String ,String> mFaceReq;
        Bitmap bitmap;

        WeakReference<ESSCFaceDetectActivity> mThreadActivityRef;
        public MsgThread(ESSCFaceDetectActivity activity, Bitmap bitmap, HashMap reqMap){
            super();
            mThreadActivityRef = new WeakReference<>(activity);
            this.bitmap = bitmap;
            this.mFaceReq = reqMap;
        }

        @Override
        public void run() {
            super.run();
            Message message = new Message();
            // If the activity is gone or an input is missing, an empty bean is reported straight
            // from this background thread, and the activity is finished if it still exists.
            if(mThreadActivityRef.get() == null || bitmap==null || mFaceReq==null || mThreadActivityRef.get().mMsgHandler == null){
                if(faceListener!=null){
                    CheckPhotoReultBean checkPhotoReultBean = new CheckPhotoReultBean();
                    faceListener.onResult(checkPhotoReultBean);
                }
                ESSCFaceDetectActivity activity = mThreadActivityRef.get();
                if(activity != null){
                    activity.finish();
                }
                return;
            }

            byte[] bytes = BitmapUtil.bitmap2Bytes(bitmap);

            // This call blocks: the bitmap bytes and the request map go to Biap.checkPhoto, and
            // the raw response string is parsed below.
            String response = Biap.getInstance().checkPhoto(mFaceReq, bytes);
            LogUtils.e("face",response);

            ESSCFaceDetectActivity activity = mThreadActivityRef.get();
            // If the activity was collected during the upload, the response is dropped and the
            // listener is not called.
            if(activity == null){
                return;
            }
            try {
                if(TextUtils.isEmpty(response)){
                    message.what = 1;
                    activity.mMsgHandler.sendMessage(message);
                }else {
                    CheckPhotoReultBean checkPhotoReultBean = JSONObject.parseObject(response, CheckPhotoReultBean.class);
                    message.obj = checkPhotoReultBean;
                    message.what = 0;
                    activity.mMsgHandler.sendMessage(message);
                }
            } catch (Exception e) {
                // A JSON parse failure is treated like an empty response and sent as what 1.
                message.what = 1;
                activity.mMsgHandler.sendMessage(message);
            }


        }
    }
}
