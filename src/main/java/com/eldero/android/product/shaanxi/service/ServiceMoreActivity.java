/*
 * Shows every service column as a stack of sections with a matching tab strip, loaded for the
 * channel id passed in the launching intent. initView sets up the list, the tabs and two listeners
 * that keep them in step. Selecting a tab scrolls the list to that section, and dragging the list
 * moves the tab indicator to the first visible section. The userScrolling flag separates the two
 * directions, so a scroll started by a tab does not push the indicator back. The presenter answers
 * loadColumns through showHomePage, which adds one tab per column in list order and gives the same
 * list to the adapter, so tab index and list position match.
 */
package com.eldero.android.product.shaanxi.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DisplayUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.shaanxi.flagship.contract.HomePageContract;
import com.eldero.android.product.shaanxi.flagship.presenter.FlagshipHomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ServiceMoreActivity extends BaseActivity<FlagshipHomePresenter> implements HomePageContract.HomePageView {

    /**
     * intent() writes the channel id under this key, and initData reads it back.
     */
    public static final String CHANNEL_ID = "channelid";

    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.service_column_tl)
    TabLayout columnTl;
    @BindView(R.id.search_et)
    JmRoundTextView searchEt;

    private ServiceMoreAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Section to align once the scroll started by moveToPosition changes state; it is read only
     * while pendingScroll is true.
     */
    private int pendingPosition;
    private boolean pendingScroll;
    /**
     * Set by an ACTION_MOVE touch on the list and cleared by a tab selection; scrolling updates
     * the tabs only while it is true.
     */
    private boolean userScrolling;
    /**
     * First visible position at the last scroll callback, starting at 0, so the tab strip moves
     * only when the first visible section changes.
     */
    private int lastFirstPosition;

    private String channelId;

    public static void intent(Activity activity, String channelId) {
        Intent intent = new Intent();
        intent.putExtra(CHANNEL_ID, channelId);
        intent.setClass(activity, ServiceMoreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.service_more_activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        ScreenUtils.setStatusBarStyle(this, false);
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        mJmTopBar.setTitle("更多服务");
        searchEt.setOnClickListener(this::onSearchClick);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The last section gets this height, the screen minus the status bar minus 80dp, so that
        // even the final column can be scrolled to the top of the list.
        int height = DisplayUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - DensityUtils.dp2px(80);
        adapter = new ServiceMoreAdapter(height);
        mRecyclerView.setAdapter(adapter);
        // Refresh and load-more are both switched off; the layout is only told to finishRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        adapter.setListener(this::onAppClick);

        columnTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Cleared so the scroll about to start does not feed back into the tab strip.
                userScrolling = false;
                moveToPosition(layoutManager, mRecyclerView, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mRecyclerView.setOnTouchListener(this::onListTouch);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of a jump to a section below the visible ones: when the first smooth
                // scroll changes state, moveToPosition runs again and now finds the section on
                // screen to align its top.
                if (pendingScroll) {
                    pendingScroll = false;
                    moveToPosition(layoutManager, recyclerView, pendingPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (userScrolling) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (lastFirstPosition != first) {
                        // setScrollPosition moves the indicator without selecting the tab, so
                        // onTabSelected does not fire and no new scroll starts.
                        columnTl.setScrollPosition(first, 0, true);
                    }
                    lastFirstPosition = first;
                }
            }
        });
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void onAppClick(AppRecord record) {
        AppDetailActivity.intentActivity(this, record.getTitle(), record.getTime(), record.getSendTime());
    }

    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            userScrolling = true;
        }
        // Returning false lets the RecyclerView still handle the touch itself.
        return false;
    }

    //RecyclerView 移动到当前位置，
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Brings section n to the top of the list in up to two steps. Example with sections 2 to 5
        // visible: n = 1 smooth-scrolls straight to it; n = 4 scrolls by the view's top offset so
        // it lands at the top; n = 8 first scrolls until it comes into view and records
        // pendingPosition so the scroll listener comes back here to align it. When nothing is laid
        // out, firstItem is -1 and no branch scrolls.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // The top offset of the on-screen view is exactly the distance that puts it at the top
            // of the list.
            int top = manager.findViewByPosition(n).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else if (firstItem != -1) {
            mRecyclerView.smoothScrollToPosition(n);
            pendingPosition = n;
            pendingScroll = true;
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            channelId = intent.getStringExtra(CHANNEL_ID);
        }
        // If the intent has no such extra, channelId is null when passed to the presenter.
        presenter.loadColumns(channelId);
    }

    @Override
    public void setPresenter() {
        presenter = new FlagshipHomePresenter();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> list) {
        refreshLayout.finishRefresh();
        for (int i = 0; list != null && i < list.size(); i++) {
            ResourceBean bean = list.get(i);
            TextView tabTv = (TextView) LayoutInflater.from(this).inflate(R.layout.column_scroll_tab_textview, null);
            tabTv.setText(bean.getResourceName());
            TabLayout.Tab tab = columnTl.newTab();
            tab.setCustomView(tabTv);
            columnTl.addTab(tab);
        }
        // Tabs are added before the adapter gets the same list, so tab i and section i refer to
        // the same ResourceBean.
        adapter.setData(list);
    }
}
