package com.eldero.android.widget.qrcode.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.scancode.activity.CodeUtils;

/**
 * 二维码扫描页面（startActivityForResult），扫码成功后以 RESULT_OK 返回，
 * 扫到的文字放在 extra {@link #RESULT} 中
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String RESULT = "result";

    private CaptureFragment captureFragment;
    private boolean isLightOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essc_activity_scancode);
        findViewById(R.id.sc_iv_back).setOnClickListener(view -> finish());
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                setResult(RESULT_OK, new Intent().putExtra(RESULT, result));
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        View light = captureFragment.getView().findViewById(R.id.tv_light);
        light.setOnClickListener(view -> {
            isLightOpen = !isLightOpen;
            CodeUtils.isLightEnable(isLightOpen);
        });
    }
}
