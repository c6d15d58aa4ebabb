package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;

/**
 * 首次启动的引导页
 */
public class HelpGuideActivity extends BaseActivity {

    private static final int[] PAGES = {R.drawable.help_guide_1, R.drawable.help_guide_2, R.drawable.help_guide_3};

    private ViewPager guideVp;
    private View enterBtn;

    public static void intent(Activity activity) {
        activity.startActivity(new Intent(activity, HelpGuideActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_help_guide;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        guideVp = findViewById(R.id.guide_vp);
        enterBtn = findViewById(R.id.guide_enter_btn);
        guideVp.setAdapter(new GuidePagerAdapter());
        guideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enterBtn.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enterBtn.setOnClickListener(this::onEnterClick);
    }

    @Override
    protected void initData() {

    }

    // 引导结束，进入主页面
    private void onEnterClick(View view) {
        PreferenceUtils.getInstance().put("isFirst", false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    private static class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(PAGES[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
