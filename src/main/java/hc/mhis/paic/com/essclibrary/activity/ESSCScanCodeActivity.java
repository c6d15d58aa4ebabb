/*
 * Runs a QR scan screen that returns its result to the activity that started it with request code
 * 1. It places a CaptureFragment in the container and tints the toolbar from the base-class
 * colors. It also listens to the light sensor to show a torch toggle in dim light. A decode,
 * whether it succeeds or fails, returns RESULT_OK with a ScanCodeReultBean under "scanresult" and
 * finishes. The back button finishes with no result. The torch is switched off and the sensor
 * listener removed in onDestroy.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.scancode.activity.CodeUtils;

public class ESSCScanCodeActivity extends ESSCBaseActivity implements View.OnClickListener {
    private ImageView mScIvBack;
    private RelativeLayout mScToolbar;
    private TextView mScTvTitle;
    private CaptureFragment captureFragment;
    private SensorManager mSensorManager;
    /**
     * Mirrors the torch state last requested through CodeUtils. It starts off, and each tap on the
     * light toggle flips it.
     */
    private boolean isOpen = false;

    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Readings below 80 show the torch toggle and higher readings hide it. Until onStart
            // finds the toggle view, readings are ignored.
            float value = event.values[0];
            if (mTvLight != null) {
                if (value<80){
                    mTvLight.setVisibility(View.VISIBLE);
                }else{
                    mTvLight.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    private TextView mTvLight;

    private void initScanCode() {
        captureFragment = new CaptureFragment();
        // Arguments carrying the custom camera layout are set before the fragment is attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.essc_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The commit is queued, not run at once. super.onStart() runs pending transactions, which
        // is why onStart can read the fragment's view right after it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }

    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        mSensorManager.registerListener(listener,sensor,SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void initTitleTextColor() {
        if (!TextUtils.isEmpty(mTitleColor)){
            setTitleandStateColor(mScToolbar);
        }
        if (!TextUtils.isEmpty(mTextColor)){
            setTextsColor(mScTvTitle);
        }
        if (!TextUtils.isEmpty(mBackIconColor)){
            setBackIconColor(mScIvBack,R.mipmap.essc_iv_back);
        }
    }


    /**
     * 初始化
     */
    private void initView() {
        mScToolbar = findViewById(R.id.sc_toolbar);
        mScTvTitle = findViewById(R.id.tv_sctitle);
        mScIvBack = findViewById(R.id.sc_iv_back);
        mScIvBack.setOnClickListener(this);
        initTitleTextColor();
    }

    public static void toScanActivity(Activity activity){
        // Request code 1 is the value ESSCMainActivity.onActivityResult checks for. If either one
        // changes, the other must change too.
        activity.startActivityForResult(new Intent(activity,ESSCScanCodeActivity.class),1);
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {

        // Toolbar views are bound and colored first. The scan fragment and the light sensor come
        // after.
        initView();
        initScanCode();
        EsscSDK.addDestoryActivity(this,"scan");
        initSensorManager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_scancode;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sc_iv_back) {
            finish();
        } else if (id == R.id.tv_light) {
            isOpen = !isOpen;
            CodeUtils.isLightEnable(isOpen);
        }
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            LogUtils.e("scan","成功"+result);
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("scanresult",new ScanCodeReultBean("001",result));
            resultIntent.putExtras(bundle);
            // Failure also returns RESULT_OK. The caller tells the cases apart by the bean's code,
            // "001" with the decoded text or "002" with an empty string.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("scanresult",new ScanCodeReultBean("002",""));
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
            LogUtils.e("scan","失败");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns the torch off so it does not stay lit after the screen closes.
        CodeUtils.isLightEnable(false);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(listener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (captureFragment != null){
            // Runs on every onStart. It looks the view up again and sets the listener again, which
            // makes the toggle usable and lets the sensor listener change its visibility.
            mTvLight = captureFragment.getView().findViewById(R.id.tv_light);
            mTvLight.setOnClickListener(this);
        }
    }
}
