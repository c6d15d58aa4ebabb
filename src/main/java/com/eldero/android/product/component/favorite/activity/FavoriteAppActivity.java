/*
 * Lists a user's favorited apps in a four-column grid. It reloads at start, on pull-to-refresh and
 * on every "collect" event from RxBus. The user id comes from the intent extra set by
 * intentActivity, and all three loads pass it to FavoritePresenter.loadFavorites. The presenter
 * answers with showCollectionList or toastMessage, and each of these ends the refresh spinner.
 * showCollectionList writes into the adapter built in initView, so that setup has to exist before
 * the first result arrives. Tapping an item opens AppDetailActivity with that record's title and
 * times.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FavoriteAppActivity extends BaseActivity<FavoritePresenter> implements FavoriteContract.FavoriteView {
    /**
     * Extra key shared by intentActivity, which writes it, and initView, which reads it back.
     */
    public static final String USERID = "userid";
    @BindView(R.id.favorite_rv)
    RecyclerView favoriteRv;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.favorite_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LightAppAdapter adapter;

    private String userId;


    /**
     * A null userId is stored as-is. initView then reads null and passes null to every load.
     */
    public static void intentActivity(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, FavoriteAppActivity.class);
        intent.putExtra(USERID, userId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.favorite_app_activity;
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            userId = getIntent().getStringExtra(USERID);
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        favoriteRv.setLayoutManager(layoutManager);
        // Gives the list its own view pool and keeps up to 10 spare views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        favoriteRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        favoriteRv.setAdapter(delegateAdapter);


        // The grid has four columns. With auto-expand off, a last row of, say, 2 items keeps
        // quarter-width cells instead of stretching to fill.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setPaddingTop(DensityUtils.dp2px(10.0F));
        gridLayoutHelper.setAutoExpand(false);
        adapter = new LightAppAdapter(gridLayoutHelper, "2");
        delegateAdapter.addAdapter(adapter);

        // Pull-to-refresh only starts a reload. The spinner is stopped later by the view
        // callbacks.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        adapter.setOnItemClickListener(this::onItemClick);
        mTopToolBar.setOnLeftClickListener(this::onBackClicked);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadFavorites(userId);
    }

    private void onItemClick(AppRecord appRecord, int pos) {
        AppDetailActivity.intentActivity(FavoriteAppActivity.this, appRecord.getTitle(), appRecord.getTime(), appRecord.getSendTime());
    }

    private void onBackClicked() {
        onBackPressed();
    }

    /**
     * The returned Disposable is not kept. bindToLifecycle ends the subscription with the
     * activity's lifecycle instead.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        presenter.loadFavorites(userId);

        RxBus.getInstance()
                .observe("collect")
                .compose(bindToLifecycle())
                .subscribe(this::onCollectChanged);
    }


    /**
     * The event's content is ignored: any "collect" event triggers a full reload for the same
     * user.
     */
    private void onCollectChanged(RxEvent rxEvent) throws Exception {
        presenter.loadFavorites(userId);
    }

    @Override
    public void setPresenter() {
        presenter = new FavoritePresenter();
    }

    /**
     * Only stops the spinner, so items already in the adapter stay visible.
     */
    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.show(msg);
        refreshLayout.finishRefresh();
    }

    /**
     * setItems replaces the grid contents with the whole list; an empty list empties the grid.
     */
    @Override
    public void showCollectionList(List<AppRecord> list) {
        adapter.setItems(list);
        refreshLayout.finishRefresh();
    }
}
