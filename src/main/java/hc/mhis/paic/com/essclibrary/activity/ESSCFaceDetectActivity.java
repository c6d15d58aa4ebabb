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

    private static final int FACE_DETECT_TIME_OUT = 0;
    private static final int FACE_DETECT_EYE_COVERED = -4;//眼睛被遮挡

    private int previewCount = 0;
    private FaceDetector detector;
    private ImageView ivFaceBg;
    private TextView tvBlinkTime;
    private ProgressBar progressBar;
    private CameraSurfaceView cameraSurfaceView;

    private ImageView mIvBack;

    private static PingAnFaceLitener pingAnFaceLitenerS;
    private HashMap<String, String> mFaceReqMap;
    private FaceExitDialog mFaceExitDialog;
    /**
     * 预览框模式，faceType 为 "5" 时为 true
     */
    private boolean modleFlag=false;

    private TextView tvTime;
    private RelativeLayout rlTitle;
    private TextView sdkVersion;
    private TipDialog tipDialog;
    private TextView mTvTitle;
    private TimeOutDialog mTimeOutDialog;

    private MsgHandler mMsgHandler = new MsgHandler(this);


    static {
        System.loadLibrary("face_detect");
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        getFaceParam();
        modleFlag = null != mFaceReqMap.get("faceType")&&mFaceReqMap.get("faceType").equals("5");

        initView();
        EsscSDK.addDestoryActivity(this,"face");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_face_detect;
    }

    public static void toNextActivity(Activity context ,String info,PingAnFaceLitener pingAnFaceLitener){
        pingAnFaceLitenerS = pingAnFaceLitener;
        Intent intent = new Intent(context, ESSCFaceDetectActivity.class);
        intent.putExtra("info",info);
        context.startActivityForResult(intent,0);
    }

    /**
     * 跳转结果页
     */
    private void toResultActivity(HashMap reqMap ,Bitmap bitmap){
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
        public void onDetectFaceInfo(int i, FaceInfo faceInfo) {

        }

        @Override
        public void onDetectMotionDone(int taskId, FaceInfo faceInfo) {

            timer.start();
            if(faceInfo==null){
                return;
            }

            if (taskId == 2000) {
                EsscSDK.setAceEyeFaceInfo(faceInfo);
            }


            if (taskId == 2020) {
                EsscSDK.setAceHeadFaceInfo(faceInfo);
            }


            if (taskId == 2010) {
                EsscSDK.setAceMouthFaceInfo(faceInfo);
            }

            if (taskId == 2040) {
                EsscSDK.setAceLeftHeadInfo(faceInfo);
            }

            if (taskId == 2030) {
                EsscSDK.setAceRightHeadInfo(faceInfo);
            }

        }

        @Override
        public void onDetectComplete(int finishtype, FaceInfo faceInfo) {
            timer.cancel();
            if (finishtype == 1022) {
                EsscSDK.setAceFaceInfo(faceInfo);
                compressBitmap(mFaceReqMap);
            }else{
                showErrorDialog(1);
            }
        }

        @Override
        public void onDetectTips(int i) {
            tvBlinkTime.setText(Tips.getDescription(i));
            if(i==1001 || i==1016 || i==1018 || i==1017 || i==1011 || i==1010 || i==1014 || i==1013
                    || i==1012 || i==1007 || i==1005 || i==1006 || i==1004 || i==1008 || i==1009
                    || i==1021){
                onDetectMotion(i);
            }else if(i==1019) {//眼睛被遮挡
                onDetectMotion(FACE_DETECT_EYE_COVERED);
            }else if (i == 1020) {
                timer.start();
            }
        }
    };

    private void onDetectMotion(int i) {
        tvBlinkTime.setText(Tips.getDescription(i));
        if (i == 1017 || i == 1018 || i == 1016) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
        } else if (i == 2000 || i == 2010 || i == 2020 || i == 2040 || i == 2030) {//完成一个动作
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
        }
    }

    private void initDetector() {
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
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(2000);

        Collections.shuffle(arrayList);
        detector.setMotionList(arrayList);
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
       cameraSurfaceView.initPreview(flPreview,modleFlag ? 0 : 1);
        cameraSurfaceView.setPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] frameData) {
        previewCount++;
        if (previewCount > 15) {
            detector.detectFrame(previewCount, frameData, cameraSurfaceView.getCameraMode(), cameraSurfaceView.getCameraOri(),cameraSurfaceView.getCameraWidth(),cameraSurfaceView.getCameraHeight());
        }

    }

    private CountDownTimer timer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long l) {
            tvTime.setText(String.valueOf(l / 1000));
        }

        @Override
        public void onFinish() {
            showErrorDialog(FACE_DETECT_TIME_OUT);
        }
    };

    /**
     * 展示错误弹框
     * @param i i为0表示超时
     */
    private void showErrorDialog(int i) {
        detector.stopDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        mTimeOutDialog = new TimeOutDialog(i);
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
        if (null == tipDialog && ( (boolean) SpUtil.get(this, "isGuide",true) || modleFlag) ){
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
        if(null != mMsgHandler){
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        detector.release();
        cameraSurfaceView.relase();

        if(pingAnFaceLitenerS!=null){
            pingAnFaceLitenerS = null;
        }
        modleFlag = false;

    }

    /**
     * 获取人脸信息
     */
    private void getFaceParam() {
        String faceReq;

        try {

            faceReq = getIntent().getStringExtra("info");

            LogUtils.e("facereq",faceReq);
            mFaceReqMap = JSONObject.parseObject(faceReq, HashMap.class);

        } catch (Exception e) {
            LogUtils.e(e.toString());
            mFaceReqMap = new HashMap<>();
        }

    }

    private void compressBitmap(HashMap reqMap) {

        FaceInfo faceInfo = EsscSDK.getAceFaceInfo();

        Bitmap bitmap = BitmapUtil.getBitmap(faceInfo.frame, faceInfo.frameWidth, faceInfo.frameHeight, faceInfo.frameOrientation);
        Log.e("图片的大小是",bitmap.getByteCount() + "");
        cameraSurfaceView.stopPreview();
        toResultActivity(reqMap,bitmap);


    }

    private static class MsgHandler extends Handler {

        WeakReference<ESSCFaceDetectActivity> actReference;
        public MsgHandler(ESSCFaceDetectActivity essscFaceDetectActivity) {
            super();
            actReference = new WeakReference<>(essscFaceDetectActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 0:

                    try {
                        CheckPhotoReultBean checkPhotoReultBean = (CheckPhotoReultBean) msg.obj;


                        if(pingAnFaceLitenerS!=null){
                            actReference.get().progressBar.setVisibility(View.VISIBLE);
                            checkPhotoReultBean.setCode(!TextUtils.isEmpty(checkPhotoReultBean.getMsgCode()) &&"000000".equalsIgnoreCase(checkPhotoReultBean.getMsgCode())?"001":"002");
                            pingAnFaceLitenerS.onResult(checkPhotoReultBean);
                        }

                        actReference.get().progressBar.setVisibility(View.GONE);

                        actReference.get().finish();
                    } catch (Exception e) {
                        if(pingAnFaceLitenerS==null){
                            actReference.get().finish();
                        }else{
                            actReference.get().progressBar.setVisibility(View.GONE);
                            CheckPhotoReultBean checkPhotoReultBean = new CheckPhotoReultBean();
                            pingAnFaceLitenerS.onResult(checkPhotoReultBean);
                            actReference.get().finish();
                        }
                    }
                    break;

                case 1:

                    if(pingAnFaceLitenerS!=null){
                        actReference.get().progressBar.setVisibility(View.GONE);
                        CheckPhotoReultBean checkPhotoReultBean = new CheckPhotoReultBean();
                        pingAnFaceLitenerS.onResult(checkPhotoReultBean);
                    }
                    actReference.get().finish();

                    break;
            }
        }
    }

    private static class MsgThread extends Thread {

        HashMap<String ,String> mFaceReq;
        Bitmap bitmap;

        WeakReference<ESSCFaceDetectActivity> mThreadActivityRef;
        public MsgThread(ESSCFaceDetectActivity essscFaceDetectActivity, Bitmap bitmap, HashMap reqMap){
            super();
            mThreadActivityRef = new WeakReference<>(essscFaceDetectActivity);
            this.bitmap = bitmap;
            this.mFaceReq = reqMap;
        }

        @Override
        public void run() {
            super.run();
            Message message = new Message();
            if(mThreadActivityRef.get() == null || bitmap==null || mFaceReq==null || mThreadActivityRef.get().mMsgHandler == null){
                if(pingAnFaceLitenerS!=null){
                    CheckPhotoReultBean checkPhotoReultBean = new CheckPhotoReultBean();
                    pingAnFaceLitenerS.onResult(checkPhotoReultBean);
                }
                ESSCFaceDetectActivity activity = mThreadActivityRef.get();
                if(activity != null){
                    activity.finish();
                }
                return;
            }

            byte[] bytes = BitmapUtil.bitmap2Bytes(bitmap);

            String s = Biap.getInstance().checkPhoto(mFaceReq, bytes);
            LogUtils.e("face",s);

            ESSCFaceDetectActivity activity = mThreadActivityRef.get();
            if(activity == null){
                return;
            }
            try {
                if(TextUtils.isEmpty(s)){
                    message.what = 1;
                    activity.mMsgHandler.sendMessage(message);
                }else {
                    CheckPhotoReultBean checkPhotoReultBean = JSONObject.parseObject(s, CheckPhotoReultBean.class);
                    message.obj = checkPhotoReultBean;
                    message.what = 0;
                    activity.mMsgHandler.sendMessage(message);
                }
            } catch (Exception e) {
                message.what = 1;
                activity.mMsgHandler.sendMessage(message);
            }


        }
    }
}
