/*
 * Shows the full, paged result list for one search keyword in one category (apps, work items or
 * info articles), chosen by the intent extras that intentActivity sets. initData reads those
 * extras, creates only the adapter for that category and asks the SearchPresenter for the first
 * results. Each bottom load-more asks for page pageIndex+1, and the presenter answers through the
 * matching show callback. That callback stops the load-more indicator, appends the rows and
 * advances pageIndex. Item clicks open detail screens, and app rows can be collected or
 * uncollected in place.
 */
package com.eldero.android.product.component.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.InfoJumpHelper;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListBaseAdapter;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.lightapp.model.AppSearchBean;
import com.eldero.android.product.component.search.SearchContract;
import com.eldero.android.product.component.search.SearchHistoryItem;
import com.eldero.android.product.component.search.SearchPresenter;
import com.eldero.android.product.component.search.adapter.SearchAppAdapter;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.work.activity.WorkWebviewActivity;
import com.eldero.android.product.shaanxi.work.adapter.WorkListAdapter;
import com.eldero.android.product.shaanxi.work.model.WorkItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * @Description:  搜索列表查看更多
 */
public class SearchMoreActivity extends BaseActivity<SearchPresenter> implements
        SearchContract.SearchView {

    /**
     * Intent extra keys: KEYWORD holds the search text, and TYPE holds one of the three type
     * constants below.
     */
    public static final String KEYWORD = "keyword";
    public static final String TYPE = "type";
    /**
     * These values select the adapter, the first search and the load-more call; any other value
     * leaves the list with no adapter and makes load-more send nothing.
     */
    public static final int APP_TYPE = 0;
    public static final int WORK_TYPE = 1;
    public static final int INFO_TYPE = 2;
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView recyclerView;

    /**
     * pageIndex starts at 1 and is the last page shown. It goes up only when a non-empty page
     * arrives, so after an empty page the same page number is asked for again.
     */
    private String keyword;
    private int pageIndex=1,searchType =0;

    /**
     * initData creates only the adapter that matches searchType; the other two stay null.
     */
    private SearchAppAdapter appAdapter;
    private WorkListAdapter workAdapter;
    private InfoListBaseAdapter infoAdapter;

    /**
     * Started with a plain startActivity, so nothing is returned to the caller.
     */
    public static void intentActivity(Activity context,String keyword,int type){
        Intent intent = new Intent();
        intent.putExtra(KEYWORD,keyword);
        intent.putExtra(TYPE,type);
        intent.setClass(context,SearchMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    protected void initView() {
        ScreenUtils.setupStatusBar(this,false);
        // Sizes the spacer view to the status bar height.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so the only later request is load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
    }

    /**
     * Asks for the page after the current one: with pageIndex 1 the request sends "2". The reply
     * comes back in showAppListMore, showWorkListMore or showMoreList, each of which stops the
     * indicator. For an unknown type no request is sent and the indicator is not stopped here.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        switch (searchType){
            case APP_TYPE:
                presenter.searchMoreApps(keyword,String.valueOf(pageIndex+1));
                break;
            case WORK_TYPE:
                presenter.searchMoreWorks(keyword,String.valueOf(pageIndex+1));
                break;
            case INFO_TYPE:
                // The info search takes an extra middle argument, passed empty here and in the
                // first info search.
                presenter.searchMoreInfos(keyword,"",String.valueOf(pageIndex+1));
                break;
        }
    }

    @Override
    protected void initData() {
        // A missing keyword extra gives null, and a missing type falls back to 0, which is
        // APP_TYPE.
        if(getIntent()!=null){
            keyword = getIntent().getStringExtra(KEYWORD);
            searchType = getIntent().getIntExtra(TYPE,0);
            mJmTopBar.setTitle(keyword);
            switch (searchType){
                case APP_TYPE:
                    // The adapter is set before the search starts, so the show callback always
                    // finds it in place.
                    appAdapter = new SearchAppAdapter();
                    recyclerView.setAdapter(appAdapter);
                    presenter.searchApps(keyword,"10");
                    break;
                case WORK_TYPE:
                    workAdapter = new WorkListAdapter();
                    recyclerView.setAdapter(workAdapter);
                    presenter.searchWorks(keyword,"10");
                    break;
                case INFO_TYPE:
                    infoAdapter = new InfoListBaseAdapter();
                    recyclerView.setAdapter(infoAdapter);
                    presenter.searchInfos(keyword,"","10");
                    break;
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void showEmptyHistory() {

    }

    @Override
    public void showEmptyHot() {

    }

    /**
     * Replaces the rows with the first results, then attaches the click and collect listeners.
     */
    @Override
    public void showAppList(List<AppSearchBean> list) {
        appAdapter.setData(list);
        setAppListeners();
    }

    @Override
    public void showWorkList(List<WorkItem> list) {
        workAdapter.setData(list);
        workAdapter.setListener(this::onWorkItemClick);
    }

    /**
     * Casts without a check, so the work adapter must pass WorkItem rows. Item code and online
     * address are joined into the query string as they are.
     */
    private void onWorkItemClick(Object data, int pos) {
        WorkItem item = (WorkItem) data;
        WorkWebviewActivity.intentActivity(this,"https://portal.example/uitest/work/bsGuide/bsDetail.html?itemCode="+ item.getItemCode()+"&from=1&onlineAddress="+item.getOnlineAddress(),"", "", "");
    }

    @Override
    public void showRefreshList(List<InfoBean> list) {
        infoAdapter.setData(list);
        infoAdapter.setListener(this::onInfoItemClick);
    }

    private void onInfoItemClick(Object data, int pos) {
        InfoBean item = (InfoBean) data;
        InfoJumpHelper.openInfoDetail(SearchMoreActivity.this,item,"");
    }

    /**
     * The indicator is stopped first, so it also stops for a null or empty page. The click
     * listener is set again here; onMoreInfoItemClick does the same as onInfoItemClick.
     */
    @Override
    public void showMoreList(List<InfoBean> list) {
        refreshLayout.finishLoadMore();
        if(list!=null&&list.size()>0){
            pageIndex++;
            infoAdapter.addData(list);
        }
        infoAdapter.setListener(this::onMoreInfoItemClick);
    }

    @Override
    public void showAppListMore(List<AppSearchBean> list) {
        refreshLayout.finishLoadMore();
        if(list!=null&&list.size()>0){
            pageIndex++;
            appAdapter.addData(list);
        }
        setAppListeners();
    }

    /**
     * The listener is not set again here; the one attached in showWorkList stays in place.
     */
    @Override
    public void showWorkListMore(List<WorkItem> list) {
        refreshLayout.finishLoadMore();
        if(list!=null&&list.size()>0){
            pageIndex++;
            workAdapter.addData(list);
        }
    }

    private void onMoreInfoItemClick(Object data, int pos) {
        InfoBean item = (InfoBean) data;
        InfoJumpHelper.openInfoDetail(SearchMoreActivity.this,item,"");
    }

    @Override
    public void showHistory(List<SearchHistoryItem> list) {

    }

    @Override
    public void showHot(List<String> list) {

    }

    /**
     * Two setListener overloads: one for item clicks and one for the collect toggle. The toggle
     * passes the row position to the presenter so that the success callbacks can update that row.
     */
    private void setAppListeners() {
        appAdapter.setListener(this::onAppItemClick);
        appAdapter.setListener(new SearchAppAdapter.CollectListener() {
            @Override
            public void onCollect(AppSearchBean item, int pos) {
                presenter.collect(String.valueOf(item.getIid()),item.getEname(),pos);
            }

            @Override
            public void onUncollect(AppSearchBean item, int pos) {
                presenter.cancelCollect(String.valueOf(item.getIid()),pos);
            }
        });
    }

    /**
     * Opens the app detail screen with the app id turned into a string, plus its name and level.
     */
    private void onAppItemClick(Object data, int pos) {
        AppSearchBean item = (AppSearchBean) data;
        AppDetailActivity.intentActivity(this, String.valueOf(item.getIid()),item.getName(),item.getAppLevel());
    }

    /**
     * Opens login on top of this screen, so going back returns to the results.
     */
    @Override
    public void intentLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Updates only the row at pos, then posts a "collect" event with no payload on the shared
     * RxBus.
     */
    @Override
    public void collectSuccess(int pos) {
        appAdapter.markCollected(pos);
        RxBus.getInstance().post("collect",null);
    }

    @Override
    public void cancelCollectSuccess(int pos) {
        appAdapter.markUncollected(pos);
        RxBus.getInstance().post("collect",null);
    }

    /**
     * The remaining view callbacks (history, empty view, toasts) are left empty on this screen, so
     * their calls have no effect.
     */
    @Override
    public void addHistory(SearchHistoryItem item) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Messages the presenter sends here are not shown.
     */
    @Override
    public void toastMessage(String msg) {

    }
}
