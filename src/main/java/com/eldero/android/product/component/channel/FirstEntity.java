package com.eldero.android.product.component.channel;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 频道接口 interfaces/first.do 的返回
 */
@Keep
public class FirstEntity {
    private String flag;//缓存标记
    private List<ChannelBean> channels;

    public String getFlag() {
        return flag;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
