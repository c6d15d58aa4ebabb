/*
 * Collects a star rating and a text review for one app, named by the ename extra, and sends them
 * through CommentPresenter. intentActivity puts the ename into the launch intent, and initData
 * reads it back into appEname. initView wires the top bar, the emoji-rejecting text watcher, the
 * rating listener and the submit button. The submit handler checks that level and the text are
 * both set before it calls publishComment. commentSuccess toasts the message, posts a "comment"
 * event on RxBus and goes back.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.lightapp.presenter.CommentPresenter;
import com.eldero.android.product.component.lightapp.contract.CommentContract;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AppCommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.CommentView {

    /**
     * Intent extra key that intentActivity writes and initData reads.
     */
    public static final String ENAME = "ename";
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.comment_level_ratingbar)
    SimpleRatingBar levelRatingbar;
    @BindView(R.id.comment_content_et)
    JmEditText contentEt;
    @BindView(R.id.comment_num_tv)
    TextView numTv;
    @BindView(R.id.comment_submit_tv)
    JmRoundButton submitTv;

    /**
     * Set by truncating the float rating, so 3.5 becomes 3 and 0.5 becomes 0. Zero counts as "not
     * rated" and blocks submission.
     */
    private int level;
    private String appEname;
    /**
     * Snapshot of the text before the latest edit that had no emoji. afterTextChanged restores it
     * when an emoji is inserted.
     */
    private String lastText;
    /**
     * Written in onTextChanged and read by the other two callbacks within the same edit.
     */
    private boolean hasEmoji = false;

    public static void intentActivity(Activity activity, String appEname) {
        Intent intent = new Intent();
        intent.setClass(activity, AppCommentActivity.class);
        intent.putExtra(ENAME, appEname);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusBarMode(this, false);
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("评价");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        contentEt.addTextChangedListener(textWatcher);
        levelRatingbar.setOnRatingBarChangeListener(this::onRatingChanged);
        submitTv.setOnClickListener(this::onSubmitClick);
    }

    private void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        level = (int) rating;
    }

    private void onSubmitClick(View view) {
        String content = contentEt.getText().toString();
        if (level == 0) {
            ToastUtils.show("请评定星级");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请输入您的评价");
            return;
        }
        // The level goes as a decimal string, for example "4".
        presenter.publishComment(content, appEname, String.valueOf(level));
    }

    // Rejects emoji input by restoring the previous text, and shows the remaining character count.
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only pure insertions (before == 0) are scanned, from the insertion point to the end
            // of the text. Replacements and deletions clear the flag.
            if (before == 0) {
                CharSequence subSequence = s.subSequence(start, s.length());
                hasEmoji = StringUtils.containsEmoji(subSequence.toString());
            } else {
                hasEmoji = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // While the flag is set, the snapshot from before the emoji edit is kept and not
            // overwritten.
            if (!hasEmoji) {
                lastText = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (hasEmoji) {
                // setText runs the watcher again. The replaced text is non-empty, so before > 0
                // clears hasEmoji, and the nested afterTextChanged updates the counter instead of
                // looping.
                contentEt.setText(lastText);
                contentEt.setSelection(lastText.length());
                contentEt.invalidate();
                ToastUtils.show("不支持表情输入");
                return;
            }
            int courselen = s.length();
            // The counter is refreshed only up to 140 characters. For example, 100 characters
            // shows 40 remaining, and past 140 it keeps its last value.
            if (courselen <= 140 ) {
                numTv.setText("还可以输入"+ (140 - courselen) +"字");
            }
        }
    };

    @Override
    protected void initData() {
        if (getIntent() != null) {
            appEname = getIntent().getStringExtra(ENAME);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_comment_activity;
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {
        // Blank messages are dropped, unlike commentSuccess, which shows its message
        // unconditionally.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void commentSuccess(String msg) {
        ToastUtils.show(msg);
        // Posts under the tag "comment" with an empty payload.
        RxBus.getInstance().post("comment", "");
        onBackPressed();
    }
}
