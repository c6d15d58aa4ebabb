/*
 * Lists the comments on one resource, with pull-to-refresh, paging and a dialog for writing a new
 * comment. The title id, resource id and comment type come from the Intent built by intent(), and
 * initData uses them for the first load. The presenter answers through the CommentView callbacks:
 * a refresh replaces the adapter's list, a load-more appends to it, and each callback stops its
 * matching spinner. After a post, refreshComment closes the dialog and can reload the list.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 评论界面
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.CommentView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.comment_progressbar)
    ProgressBar commentPb;

    private CommentDialog dialog;
    private CommentListAdapter adapter;

    private String titleId = "";
    private String resourceId = "";
    /**
     * getStringExtra returns null for an absent extra, so initData can set these to null.
     */
    private String ctype = "";

    public static void intent(Activity activity, String titleId, String resourceId, String ctype) {
        Intent intent = new Intent();
        intent.putExtra("TITLE_ID", titleId);
        intent.putExtra("RESOURCE_ID", resourceId);
        intent.putExtra("CTYPE", ctype);
        intent.setClass(activity, CommentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CommentActivity.this, LinearLayout.VERTICAL, false));
        adapter = new CommentListAdapter();
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refresh -> refreshData(refresh));
        refreshLayout.setOnLoadMoreListener(more -> loadMoreData(more));
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    private void refreshData(RefreshLayout layout) {
        presenter.loadCommentList(titleId, resourceId, ctype);
    }

    private void loadMoreData(RefreshLayout layout) {
        List<CommentBean> commentList = adapter.getData();
        // With no comments there is no last id to page from, so the load-more spinner is stopped
        // at once.
        if (commentList.isEmpty()) {
            layout.finishLoadMore();
            return;
        }
        // The id of the last shown comment is passed to the presenter as the paging point for the
        // next batch.
        CommentBean commentBean = commentList.get(adapter.getItemCount() - 1);
        String commentId = commentBean.getCommentid();
        presenter.loadMoreComments(titleId, resourceId, commentId, ctype);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            titleId = intent.getStringExtra("TITLE_ID");
            resourceId = intent.getStringExtra("RESOURCE_ID");
            ctype = intent.getStringExtra("CTYPE");
        }
        presenter.loadCommentList(titleId, resourceId, ctype);
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        // A message from the presenter also closes any open comment dialog. Empty messages are not
        // toasted.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void showRefreshList(List<CommentBean> datas) {
        refreshLayout.finishRefresh();
        // The first-load progress bar is hidden on any refresh result, whether or not it has data.
        commentPb.setVisibility(View.GONE);
        adapter.setData(datas);
    }

    @Override
    public void showMoreList(List<CommentBean> datas) {
        refreshLayout.finishLoadMore();
        adapter.addData(datas);
    }

    @Override
    public void showRefreshNoData() {
        refreshLayout.finishRefresh();
        commentPb.setVisibility(View.GONE);
        // Shows the no-comments layout in the status view.
        mJmStatusView.showEmpty(R.layout.comment_nodata_bg, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void showMoreNoData() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refreshComment(String message, boolean isRefresh) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showToast(message);
        // When isRefresh is true, the first page is reloaded with the same ids. Otherwise only the
        // toast is shown.
        if (isRefresh) {
            presenter.loadCommentList(titleId, resourceId, ctype);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.comment_infolist;
    }

    /**
     * A new dialog is made on each tap, replacing the reference that toastMessage and
     * refreshComment dismiss.
     */
    public void writeOnClick(View view) {
        dialog = new CommentDialog(this);
        dialog.show();
        dialog.setOnSubmitListener(comment -> sendComment(comment));
    }

    private void sendComment(String comment) {
        // Two checks give two messages. An empty string gets comment_toast_one, while text of only
        // whitespace, such as "  ", trims to empty and gets comment_toast_two. Only the trimmed
        // text is submitted.
        if (!"".equals(comment)) {
            String commentStr = comment.trim();
            if (!"".equals(commentStr)) {
                presenter.submitComment(titleId, resourceId, commentStr, "", ctype);
            } else {
                ToastUtils.showToast(R.string.comment_toast_two);
            }
        } else {
            ToastUtils.showToast(R.string.comment_toast_one);
        }
    }
}
