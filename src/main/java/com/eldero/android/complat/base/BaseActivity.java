package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Activity 基类：布局、ButterKnife 绑定、Presenter 关联，然后 initView、initData
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity
        implements BaseView {
    protected P presenter;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this, this);
        }
        if (intercept()) {
            return;
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract int getContentViewId();

    public abstract void setPresenter();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 拦截页面
     *
     * @return true 拦截等待用户响应 / false 继续初始化流程
     */
    public boolean intercept() {
        return false;
    }
}
