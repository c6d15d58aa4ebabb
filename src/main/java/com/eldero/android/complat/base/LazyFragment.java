package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 懒加载 Fragment：页面第一次可见时 lazyLoad，可见/不可见时 onFragmentResume/onFragmentPause
 * （可见性来自 ViewPager 的 setUserVisibleHint、show/hide 及 onResume/onPause）
 */
public abstract class LazyFragment<P extends BasePresenter> extends BaseFragment<P> {
    private boolean viewCreated = false;
    private boolean loaded = false;
    private boolean visible = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        dispatchVisible(isResumed());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible(isResumed());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(isResumed());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(true);
    }

    @Override
    public void onPause() {
        dispatchVisible(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        dispatchVisible(false);
        viewCreated = false;
        // 视图重建后重新加载
        loaded = false;
        super.onDestroyView();
    }

    private void dispatchVisible(boolean resumed) {
        boolean shown = viewCreated && resumed && getUserVisibleHint() && !isHidden();
        if (shown == visible) {
            return;
        }
        visible = shown;
        if (shown) {
            if (!loaded) {
                loaded = true;
                lazyLoad();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    /**
     * 第一次可见时加载数据
     */
    protected abstract void lazyLoad();

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }
}
