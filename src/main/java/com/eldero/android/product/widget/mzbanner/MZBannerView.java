package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldero.android.product.widget.mzbanner.holder.BannerViewCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：CustomViewPager(中间页绘制在最上层) + 圆点指示器，可循环、自动轮播
 */
public class MZBannerView<T> extends RelativeLayout {

    private static final int LOOP_TIMES = 500;//循环模式下的页数倍数
    private static final long DELAY = 3000;//自动轮播间隔

    private CustomViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<T> pages = new ArrayList<>();
    private MZHolderCreator<? extends BannerViewCreator> holderCreator;
    private boolean canLoop = true;
    private boolean playing = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (playing && pages.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * 设置页面数据及每页的创建器
     */
    public void setPages(List<T> pages, MZHolderCreator<? extends BannerViewCreator> holderCreator) {
        pause();
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.holderCreator = holderCreator;
        indicatorLayout.removeAllViews();
        for (int i = 0; i < this.pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(isLooping() ? this.pages.size() * LOOP_TIMES / 2 : 0, false);
        selectIndicator(viewPager.getCurrentItem());
    }

    /**
     * 开始自动轮播
     */
    public void start() {
        pause();
        if (canLoop && pages.size() > 1) {
            playing = true;
            handler.postDelayed(loopTask, DELAY);
        }
    }

    /**
     * 停止自动轮播
     */
    public void pause() {
        playing = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //手指按下时暂停，抬起后继续
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (playing) {
                handler.removeCallbacks(loopTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (playing) {
                handler.removeCallbacks(loopTask);
                handler.postDelayed(loopTask, DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return canLoop && pages.size() > 1;
    }

    private void selectIndicator(int position) {
        if (pages.isEmpty()) return;
        int current = position % pages.size();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? pages.size() * LOOP_TIMES : pages.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % pages.size();
            BannerViewCreator<T> creator = holderCreator.createViewHolder();
            View view = creator.createView(container.getContext());
            creator.onBind(container.getContext(), realPosition, pages.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
