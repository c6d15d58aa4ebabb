/*
 * Hosts the article screen. The static intentArticle helpers pack the article bean, an origin tag
 * and, optionally, type and video extras into the intent. initData reads them back and places an
 * ArticleFragment in the wrap_fl container. The "FROM" tag drives navigation: for "push",
 * launching adds NEW_TASK and CLEAR_TOP, and backing out first starts the activity named by
 * AppConfig.defaultActivityName. Back presses go to the video player first, so a full-screen video
 * leaves full screen instead of closing the page.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.AppConfig;

public class ArticleActivity extends BaseActivity{

    @BindView(R.id.general_topbar_ll)
    LinearLayout topbarLl;
    private String from;

    @Override
    protected void initView() {
        // The shared top bar is hidden because the fragment's layout has its own back, share and
        // font buttons.
        topbarLl.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Kept in a field because onBackPressed checks it later.
        from = getIntent().getStringExtra("FROM");
        ArticleFragment articleFragment = ArticleFragment.newInstance((InfoBean) getIntent().getParcelableExtra("INFO_ENTITY"),
                getIntent().getStringExtra("INFO_TYPE"), getIntent().getStringExtra("VIDEO_URL"), getIntent().getStringExtra("VIDEO_IMG"),
                from);
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, articleFragment).commit();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override public void setPresenter() {}
    @Override
    public void onBackPressed() {
        //判断如果视频处于全屏状态，则调用视频自带的onBackPressed退出全屏事件,否则调用系统回退事件
        if (JzvdStd.backPress()) {
            return;
        }
        if("push".equals(from)){
            Intent intent = new Intent();
            // Started before super.onBackPressed finishes this page, so the default activity is
            // what shows afterwards.
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.defaultActivityName));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Sends no type or video extras, so the fragment reads them as empty strings and builds no
     * video player.
     */
    public static void intentArticle(Context context, InfoBean infoBean, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP drops any activities
        // above an existing instance in the task.
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public static void intentArticle(Context context, InfoBean infoBean, String infoType, String videoUrl, String videoImg, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("INFO_TYPE", infoType);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("VIDEO_IMG", videoImg);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

}
