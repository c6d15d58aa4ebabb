/*
 * Press-and-hold voice input screen. Pressing the microphone image sets up the recognizer, starts
 * listening and starts three staggered pulsing wave animations; releasing it stops recording. Each
 * recognizer result is parsed from JSON, added to resultText and shown. On the last result the
 * text goes back to the caller as the "speech" extra with RESULT_OK, and the screen closes. A
 * weak-reference Handler delays the start of the second and third waves, and isListening keeps
 * those delayed starts from running after release.
 */
package com.eldero.android.product.component.search.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @Description: 语音主页
 */
public class SpeechActivity extends BaseActivity {

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.txt01)
    TextView txt01;
    @BindView(R.id.normal)
    ImageView mNormal;
    @BindView(R.id.wave1)
    ImageView mWave1;
    @BindView(R.id.wave2)
    ImageView mWave2;
    @BindView(R.id.wave3)
    ImageView mWave3;
    /**
     * Null if creating the recognizer failed; both touch paths then only show a toast.
     */
    private SpeechRecognizer recognizer;
    private String engineType = "cloud";
    /**
     * Results are added to this text and it is never cleared, so a second press in the same
     * activity adds to the earlier text.
     */
    private String resultText = "";
    private SpeechHandler handler;
    /**
     * Set true on a press that has permission, and false on release or cancel; handleMessage reads
     * it before starting the delayed waves.
     */
    private boolean isListening = false;

    /**
     * 声波动画
     */
    private AnimationSet wave1Animation;
    /**
     * 声波动画
     */
    private AnimationSet wave2Animation;
    /**
     * 声波动画
     */
    private AnimationSet wave3Animation;

    @Override
    protected int getContentViewId() {
        return R.layout.speech_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Registers the speech SDK with the application context before the recognizer is created
        // further down.
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID");
        SpeechPermission();
        // Must exist before the touch listener is attached, because startWaveAnimation posts to
        // it.
        handler = new SpeechHandler(this);

        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        // Each wave gets its own AnimationSet, so all three can run at once.
        wave1Animation = createWaveAnimation();
        wave2Animation = createWaveAnimation();
        wave3Animation = createWaveAnimation();

        recognizer = SpeechRecognizer.createRecognizer(this, initListener);
        engineType = "cloud";
        mNormal.setOnTouchListener(this::onVoiceTouch);
    }

    /**
     * Returns true for every event, so the view keeps getting the release or cancel of the same
     * press.
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (null == recognizer) {
                    showToast("\u521d\u59cb\u5316\u5931\u8d25");
                    break;
                }
                // Permission is checked at press time; if it is missing, the request is made again
                // and listening does not start.
                boolean granted = getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    isListening = true;
                    startWaveAnimation();
                    FlowerCollector.onEvent(SpeechActivity.this, "iat_recognize");
                    txt01.setText("\u6b63\u5728\u8046\u542c\u00b7\u00b7\u00b7");
                    // Parameters are cleared and set again before every start.
                    setParam();
                    recognizer.startListening(recognizerListener);
                } else {
                    SpeechPermission();
                }
                break;
            // Cancel only resets the flag and the animation; it does not call stopListening.
            case MotionEvent.ACTION_CANCEL:
                isListening = false;
                stopWaveAnimation();
                break;
            case MotionEvent.ACTION_UP:
                JLog.log("ACTION_UP");
                isListening = false;
                stopWaveAnimation();
                if (null == recognizer) {
                    showToast("\u521d\u59cb\u5316\u5931\u8d25");
                    break;
                }
                // Stops recording; results can still arrive later through recognizerListener.
                recognizer.stopListening();
                break;
            default:
                break;

        }
        return true;
    }

    /**
     * 初始化监听
     */
    private InitListener initListener = new InitListener() {

        // A non-zero code means the SDK failed to start, and the toast shows that code.
        @Override
        public void onInit(int code) {
            if (code != 0) {
                showToast("\u521d\u59cb\u5316\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a" + code);
            }
        }
    };
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {

        }

        // End of speech found by the recognizer also stops the waves, even while the finger is
        // still down.
        @Override
        public void onEndOfSpeech() {
            stopWaveAnimation();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Every result, partial or last, is added to resultText first.
            printResult(recognizerResult.getResultString());
            // On the last result the text goes back through setResult to whichever activity
            // started this one for a result.
            if (b) {
                Intent intent = new Intent();
                intent.putExtra("speech", resultText);
                intent.setClass(SpeechActivity.this, SearchActivity.class);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            txt01.setText("\u8bf7\u8bf4\u8bdd\u00b7\u00b7\u00b7");
            stopWaveAnimation();
            // Error code 10118 gets its own toast; every other code gets a second, shared one.
            if (speechError.getErrorCode() == 10118) {
                showToast("\u8bf4\u8bdd\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                showToast("\u5f55\u97f3\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u9ea6\u514b\u98ce\u6743\u9650");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Asks for audio and storage permission. RxPermissions emits true only when both are granted,
     * and the subscription is dropped at DESTROY; a refusal only shows a toast.
     */
    @SuppressLint("CheckResult")
    public void SpeechPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show("\u60a8\u5df2\u62d2\u7edd\u4e86\u6211\u4eec\u7684\u6743\u9650\u7533\u8bf7\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6388\u6743");
                    }
                });
    }

    /**
     * 参数设置
     *
     */
    public void setParam() {
        // 清空参数
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置识别引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // 设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter(SpeechConstant.VAD_BOS, "2000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter(SpeechConstant.VAD_EOS, "500");

        // 设置标点符号
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存格式和路径
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recording goes to external storage, which needs the storage permission asked for in
        // SpeechPermission.
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * Reads the "ws" array and takes the first "cw" candidate "w" from each entry, joined in
     * order. For example {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab". On bad JSON
     * the words read so far are still added.
     */
    public void printResult(String jsonStr) {
        StringBuilder resultBuffer = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(jsonStr);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                resultBuffer.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JLog.log(resultBuffer.toString());
        resultText += resultBuffer.toString();
        txt01.setText(resultText);
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * What 2 starts wave two and what 3 starts wave three; both are skipped if the press has
     * already ended.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (!isListening) return;
                mWave2.startAnimation(wave2Animation);
                break;
            case 3:
                if (!isListening) return;
                mWave3.startAnimation(wave3Animation);
                break;
            default:
                break;
        }
    }

    /**
     * Grows from full size to 2.3 times around the view's centre while fading from opaque to 0.1.
     * Both parts run 1800 ms and repeat forever, and passing true makes them share one
     * interpolator.
     */
    private AnimationSet createWaveAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // 以自身中心为基准，从原始大小放大到2.3倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2.3f, 1f, 2.3f, Animation.RELATIVE_TO_SELF, .5f
                , Animation.RELATIVE_TO_SELF, .5f);
        // 持续1800毫秒
        scaleAnimation.setDuration(1800);
        // 继续重复下去
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);

        // 持续1800毫秒
        alphaAnimation.setDuration(1800);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // 添加动作
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private void startWaveAnimation() {
        mWave1.startAnimation(wave1Animation);
        // The delays of 600 and 1200 ms are one third and two thirds of the 1800 ms cycle, so the
        // three rings pulse evenly spaced.
        handler.sendEmptyMessageDelayed(2, 600);
        handler.sendEmptyMessageDelayed(3, 1200);
    }

    /**
     * The null checks matter because recognizer callbacks can still call this after unbind has
     * cleared the view fields.
     */
    private void stopWaveAnimation() {
        if (null != mWave1)
            mWave1.clearAnimation();
        if (null != mWave2)
            mWave2.clearAnimation();
        if (null != mWave3)
            mWave3.clearAnimation();
    }

    /**
     * Static and holding only a weak reference, so delayed wave messages do not keep a closed
     * activity alive; if the activity is gone, the message is dropped.
     */
    private static class SpeechHandler extends Handler {

        public WeakReference<SpeechActivity> activityRef;

        public SpeechHandler(SpeechActivity activity) {
            this.activityRef = new WeakReference<SpeechActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpeechActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * This screen loads no data, uses no presenter, and leaves the toast and empty-view callbacks
     * empty.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

}
