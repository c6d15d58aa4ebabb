/*
 * Runs an in-app search screen. Pressing the keyboard's search action, tapping a history entry or
 * hot word, or returning from the voice screen all lead into search(). search() reads the trimmed
 * text from the edit field, saves it to history and asks the presenter for three result groups:
 * apps, work guides and info items. The presenter answers through the show* callbacks, and each
 * one hides the history, hot-word and progress views and reveals only its own section, so the
 * three replies can arrive in any order. initData uses the adapters built in initView, so initView
 * has to run first.
 */
package com.eldero.android.product.component.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.KeyboardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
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
import com.eldero.android.product.component.search.adapter.HotSearchAdapter;
import com.eldero.android.product.component.search.adapter.SearchAppAdapter;
import com.eldero.android.product.component.search.adapter.SearchHistoryAdapter;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.work.activity.WorkWebviewActivity;
import com.eldero.android.product.shaanxi.work.adapter.WorkListAdapter;
import com.eldero.android.product.shaanxi.work.model.WorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 站内搜索
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {

    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.search_back_iv)
    ImageView backIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_et)
    JmEditText keywordEdit;
    @BindView(R.id.search_voice_iv)
    ImageView voiceIv;
    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;
    @BindView(R.id.please_message)
    TextView please_message;
    @BindView(R.id.result_content_sv)
    NestedScrollView resultSv;
    @BindView(R.id.search_app_ll)
    LinearLayout appLl;
    @BindView(R.id.search_app_rv)
    RecyclerView appRv;
    @BindView(R.id.search_app_more)
    TextView appMoreTv;
    @BindView(R.id.search_work_ll)
    LinearLayout workLl;
    @BindView(R.id.search_work_rv)
    RecyclerView workRv;
    @BindView(R.id.search_work_more)
    TextView workMoreTv;
    @BindView(R.id.search_info_ll)
    LinearLayout infoLl;
    @BindView(R.id.search_info_rv)
    RecyclerView infoRv;
    @BindView(R.id.search_info_more)
    TextView infoMoreTv;
    @BindView(R.id.clear_history_tv)
    TextView clearTv;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;
    @BindView(R.id.hot_ll)
    LinearLayout hotLl;
    @BindView(R.id.search_hot_rv)
    RecyclerView hotRv;

    /**
     * These adapters are created in initView and initRecyclerViews and stay null until then; every
     * listener set in initData and every show* callback depends on them.
     */
    private SearchHistoryAdapter historyAdapter;
    private SearchAppAdapter appAdapter;
    private WorkListAdapter workAdapter;
    private InfoListBaseAdapter infoAdapter;
    private HotSearchAdapter hotAdapter;

    /**
     * The empty default is replaced in initData by the "resourceid" intent extra, which
     * Intent.getStringExtra returns as null when the extra is absent; the value is passed
     * unchanged to searchInfos.
     */
    private String resourceId = "";  // 资源id
    /**
     * Set by search() to the trimmed text of the last search. The "more" click handlers read this
     * field when they are clicked, not when they are created, so they always open with the most
     * recent keyword.
     */
    private String keyword = "";  //关键字

    @Override
    protected int getContentViewId() {
        return R.layout.search_infolist;
    }

    @Override
    protected void initView() {
        ScreenUtils.initStatusBar(this, false);
        // The bar view is sized to the status bar height, for example 24dp on a typical phone, so
        // the content below starts under the status bar once initStatusBar has prepared it.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        // The back icon and the search text both close the screen; neither one starts a search.
        backIv.setOnClickListener(view -> finish());
        searchTv.setOnClickListener(view -> finish());
        // Returns true only for IME_ACTION_SEARCH, which marks the action as handled; any other
        // editor action returns false so the system keeps its default handling.
        keywordEdit.setOnEditorActionListener((view, actionID, event) -> {
            if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        initRecyclerViews();

        historyRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        historyAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(historyAdapter);

        // Hot words are laid out in a grid three columns wide, while history is a single vertical
        // list.
        hotRv.setLayoutManager(new GridLayoutManager(this, 3));
        hotAdapter = new HotSearchAdapter();
        hotRv.setAdapter(hotAdapter);

        // Request code 1 opens the voice screen, but onActivityResult checks only the result code,
        // not this request code.
        voiceIv.setOnClickListener(view -> startActivityForResult(new Intent(SearchActivity.this, SpeechActivity.class), 1));
    }

    private void initRecyclerViews() {
        appRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false));
        workRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false));
        infoRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this, RecyclerView.VERTICAL, false));
        // The three result lists sit inside the resultSv NestedScrollView, so their own nested
        // scrolling is turned off and the outer view scrolls all three sections as one page.
        appRv.setNestedScrollingEnabled(false);
        workRv.setNestedScrollingEnabled(false);
        infoRv.setNestedScrollingEnabled(false);

        appAdapter = new SearchAppAdapter(true);
        appRv.setAdapter(appAdapter);
        workAdapter = new WorkListAdapter(true);
        workRv.setAdapter(workAdapter);
        infoAdapter = new InfoListBaseAdapter(true);
        infoRv.setAdapter(infoAdapter);
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getStringExtra("resourceid");

        presenter.loadHistory();
        presenter.loadHotWords();

        // The item is read and sent to the presenter before removeHistory, because after removal
        // the same position would point to the next entry. If the last entry is deleted, the count
        // drops to 0 and showEmptyHistory hides the panel.
        historyAdapter.setOnDeleteListener(position -> {//删除历史记录
            presenter.deleteHistory((SearchHistoryItem) historyAdapter.getItem(position));
            historyAdapter.removeHistory(position);
            if (historyAdapter.getItemCount() > 0) {
                historyLl.setVisibility(View.VISIBLE);
                please_message.setVisibility(View.GONE);
            } else {
                showEmptyHistory();
            }
        });

        // search() rereads and trims the edit field after setText, so what is actually searched is
        // the field's trimmed content; the value assigned to keyword here is overwritten.
        historyAdapter.setListener((object, position) -> {//历史记录的点击
            keyword = ((SearchHistoryItem) object).getKeyword();
            keywordEdit.setText(keyword);
            search();
        });

        hotAdapter.setListener((object, position) -> {//热搜的点击
            keyword = (String) object;
            keywordEdit.setText(keyword);
            search();
        });
        // The edit field's delete callback brings back the history and hot-word panels; the result
        // adapters keep their data, only hidden.
        keywordEdit.setOnDeleteListener(() -> {
            showSearchHistoryView();
        });
        // The store is cleared through the presenter and the list through the adapter; unlike the
        // single-item delete, this path does not change any panel visibility.
        clearTv.setOnClickListener(view -> {//清空搜索历史
            presenter.clearHistory();
            historyAdapter.clearHistory();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when it is RESULT_OK and carries data; the "speech" text is put
        // into the field and the cursor moved to its end before searching.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                keywordEdit.setText(data.getStringExtra("speech"));
                keywordEdit.setSelection(data.getStringExtra("speech").length());
                search();
            }
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // The text is trimmed before the empty check, so input of only spaces shows the
        // search_toast message instead of sending requests.
        keyword = keywordEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(keyword)) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(keywordEdit);
            //清空结果并重新发起网络请求
            proRelLayout.setVisibility(View.VISIBLE);
            // Results are hidden and all three adapters emptied, so rows from the previous keyword
            // never show while new requests are pending. The progress layout stays visible until
            // the first show* callback hides it.
            resultSv.setVisibility(View.GONE);
            appAdapter.setData(new ArrayList<>());
            workAdapter.setData(new ArrayList<>());
            infoAdapter.setData(new ArrayList<>());
            presenter.saveHistory(keyword);
            presenter.searchApps(keyword, "4");
            presenter.searchWorks(keyword, "4");
            presenter.searchInfos(keyword, resourceId, "4");
        } else {
            ToastUtils.show(R.string.search_toast);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    /**
     * No-op; empty results are handled inside each show* method.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showAppList(List<AppSearchBean> appList) {
        // Every list callback resets the same panels. Whichever reply arrives first swaps the
        // progress view for the results, and the later replies only reveal their own sections.
        resultSv.setVisibility(View.VISIBLE);
        historyLl.setVisibility(View.GONE);
        hotLl.setVisibility(View.GONE);
        proRelLayout.setVisibility(View.GONE);
        please_message.setVisibility(View.GONE);
        appLl.setVisibility(View.VISIBLE);
        // The "more" link shows only for more than three items: 4 apps makes it visible, 3 hides
        // it. For a null or empty list the same view is reused as a visible notice text, and the
        // adapter keeps the empty list set in search().
        if (appList != null && appList.size() > 0) {
            appMoreTv.setVisibility(appList.size() > 3 ? View.VISIBLE : View.GONE);
            appMoreTv.setText("更多");
            appAdapter.setData(appList);
            // Two setListener overloads are used: the item click opens the app detail, and the
            // collect listener passes the row position to the presenter so that collectSuccess and
            // cancelCollectSuccess can update that row.
            appAdapter.setListener((object, position) -> {
                AppSearchBean bean = (AppSearchBean) object;
                AppDetailActivity.intentActivity(this, String.valueOf(bean.getIid()), bean.getName(), bean.getAppLevel());
            });
            appAdapter.setListener(new SearchAppAdapter.CollectListener() {
                @Override
                public void onCollect(AppSearchBean bean, int position) {
                    presenter.collect(String.valueOf(bean.getIid()), bean.getEname(), position);
                }

                @Override
                public void onUncollect(AppSearchBean bean, int position) {
                    presenter.cancelCollect(String.valueOf(bean.getIid()), position);
                }
            });
            // SearchMoreActivity gets 0 from the app section, 1 from the work section and 2 from
            // the info section, together with the current keyword.
            appMoreTv.setOnClickListener(view -> {
                SearchMoreActivity.intentActivity(SearchActivity.this, keyword, 0);
            });
        } else {
            appMoreTv.setVisibility(View.VISIBLE);
            appMoreTv.setText("暂无相关服务");

        }
    }

    @Override
    public void showAppListMore(List<AppSearchBean> appList) {

    }

    @Override
    public void showWorkList(List<WorkItem> workItemList) {
        resultSv.setVisibility(View.VISIBLE);
        historyLl.setVisibility(View.GONE);
        hotLl.setVisibility(View.GONE);
        proRelLayout.setVisibility(View.GONE);
        please_message.setVisibility(View.GONE);
        workLl.setVisibility(View.VISIBLE);
        if (workItemList != null && workItemList.size() > 0) {
            workMoreTv.setVisibility(workItemList.size() > 3 ? View.VISIBLE : View.GONE);
            workMoreTv.setText("更多");
            workAdapter.setData(workItemList);
            workAdapter.setListener((object, position) -> {
                WorkItem workItem = (WorkItem) object;
                String itemCode = workItem.getItemCode();
                String onlineAddress = workItem.getOnlineAddress();
                // itemCode and onlineAddress are joined into the query string as they are, without
                // encoding.
                WorkWebviewActivity.intentActivity(this, "https://zwfwapp.example/portal/uitest/" +
                        "PortalH5/work/bsGuide/bsDetail.html?itemCode=" + itemCode + "&from=1&onlineAddress=" + onlineAddress, "", "", "");
            });
            workMoreTv.setOnClickListener(view -> {
                SearchMoreActivity.intentActivity(SearchActivity.this, keyword, 1);
            });
        } else {
            workMoreTv.setVisibility(View.VISIBLE);
            workMoreTv.setText("暂无相关指南");
        }
    }

    @Override
    public void showWorkListMore(List<WorkItem> workItemList) {

    }

    @Override
    public void showRefreshList(List<InfoBean> dataLists) {
        resultSv.setVisibility(View.VISIBLE);
        historyLl.setVisibility(View.GONE);
        hotLl.setVisibility(View.GONE);
        proRelLayout.setVisibility(View.GONE);
        please_message.setVisibility(View.GONE);
        infoLl.setVisibility(View.VISIBLE);
        if (dataLists != null && dataLists.size() > 0) {
            // Same rule as the app and work sections: the link shows for four or more items.
            infoMoreTv.setVisibility(dataLists.size() > 3 ? View.VISIBLE : View.GONE);
            infoMoreTv.setText("更多");
            infoAdapter.setData(dataLists);
            infoAdapter.setListener((object, position) -> {
                InfoBean bean = (InfoBean) object;
                InfoJumpHelper.openInfoDetail(this, bean, "");
            });
            infoMoreTv.setOnClickListener(view -> {
                SearchMoreActivity.intentActivity(SearchActivity.this, keyword, 2);
            });
        } else {
            infoMoreTv.setVisibility(View.VISIBLE);
            infoMoreTv.setText("暂无相关资讯");
            // Unlike the app and work branches, this branch resets the adapter to an empty list
            // directly as well.
            infoAdapter.setData(new ArrayList<>());
        }

    }

    @Override
    public void showMoreList(List<InfoBean> dataLists) {

    }

    @Override
    public void showHistory(List<SearchHistoryItem> list) {
        // Showing history also hides the please_message prompt; an empty history goes through
        // showEmptyHistory instead.
        historyAdapter.setData(list);
        historyLl.setVisibility(View.VISIBLE);
        please_message.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyHistory() {
        historyLl.setVisibility(View.GONE);
    }

    @Override
    public void addHistory(SearchHistoryItem item) {
        historyAdapter.addHistory(item);
    }

    @Override
    public void intentLogin() {
        startActivity(new Intent(SearchActivity.this, LoginActivity.class));
    }

    @Override
    public void collectSuccess(int position) {
        // After the row is updated, a "collect" event with a null payload is posted on RxBus for
        // any subscribers to that tag; cancelCollectSuccess posts the same tag.
        appAdapter.markCollected(position);
        RxBus.getInstance().post("collect", null);
    }

    @Override
    public void cancelCollectSuccess(int position) {
        appAdapter.markUncollected(position);
        RxBus.getInstance().post("collect", null);
    }

    /**
     * Messages from the presenter are ignored here, so nothing is shown to the user.
     */
    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showHot(List<String> list) {
        // Called with the hot-word list from loadHotWords; showEmptyHot hides the panel instead.
        hotLl.setVisibility(View.VISIBLE);
        hotAdapter.setData(list);
    }

    @Override
    public void showEmptyHot() {
        hotLl.setVisibility(View.GONE);
    }

    /**
     * 显示搜索历史和热搜，隐藏搜索结果
     */
    private void showSearchHistoryView() {
        // Both panels are made visible whether or not they hold content, even if showEmptyHot or
        // showEmptyHistory hid them earlier; results are only hidden, not cleared.
        historyLl.setVisibility(View.VISIBLE);
        hotLl.setVisibility(View.VISIBLE);
        resultSv.setVisibility(View.GONE);
    }
}
