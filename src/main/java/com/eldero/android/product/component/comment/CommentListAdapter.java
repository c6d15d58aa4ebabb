/*
 * Shows comments as list rows, one CommentBean per row, using a single row layout. The base
 * adapter creates a CommentListHolder for each row view and calls its bind method. bind fills the
 * name, time, address, text and client label from the bean, then loads the avatar through the
 * image loader as a circle.
 */
package com.eldero.android.product.component.comment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;

/**
 * 评论列表adapter
 */
public class CommentListAdapter extends BaseAdapter<CommentBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.comment_list_item;
    }

    @Override
    public BaseViewHolder<CommentBean> createItemViewHolder(View view, int viewType) {
        return new CommentListHolder(view);
    }

    public class CommentListHolder extends BaseViewHolder<CommentBean> {

        @BindView(R.id.comment_item_head)
        ImageView headImg;
        @BindView(R.id.comment_item_name)
        TextView nameTxt;
        @BindView(R.id.comment_item_time)
        TextView timeTxt;
        @BindView(R.id.comment_item_address)
        TextView addressTxt;
        @BindView(R.id.comment_item_content)
        TextView contentTxt;
        @BindView(R.id.comment_item_clienttype)
        TextView clientTxt;

        CommentListHolder(View view) {
            super(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(CommentBean commentBean, int position) {
            // An empty or missing name shows the visitor string instead.
            if (StringUtils.isEmpty(commentBean.getName())) {
                nameTxt.setText(R.string.comment_visitor);
            } else {
                nameTxt.setText(commentBean.getName());
            }
            // When present, infotime must be a decimal long for Long.parseLong. When it is empty,
            // the time view is left unchanged.
            if (!StringUtils.isEmpty(commentBean.getInfotime())){
                timeTxt.setText(TimeUtils.formatTime(Long.parseLong(commentBean.getInfotime())));
            }
            addressTxt.setText(commentBean.getAddress());
            contentTxt.setText(commentBean.getContext());
            // Client type codes pick a label: "2" gives the iOS string, "3" the Android string and
            // "4" the iPad string. Any other value leaves the label unchanged.
            if ("2".equals(commentBean.getClienttype())) {
                clientTxt.setText(R.string.comment_ios_client);
            } else if ("3".equals(commentBean.getClienttype())) {
                clientTxt.setText(R.string.comment_android_client);
            } else if ("4".equals(commentBean.getClienttype())) {
                clientTxt.setText(R.string.comment_ipad_client);
            }

            loadHead(commentBean.getNameimage(), headImg);
        }
    }

    /**
     * The same avatar drawable is the placeholder while loading and the fallback when loading
     * fails.
     */
    private void loadHead(String url, ImageView view) {
        new ImageLoaderBuilder()
                .into(view)
                .load(url)
                .circle(true)
                .placeholder(R.drawable.mine_avatar_icon)
                .error(R.drawable.mine_avatar_icon)
                .show();
    }

}
