package com.eldero.android.product.component.praise;

import android.support.annotation.Keep;

/**
 * 评论数 interfaces/infocount.do 的返回
 */
@Keep
public class PariseNumBean {
    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
