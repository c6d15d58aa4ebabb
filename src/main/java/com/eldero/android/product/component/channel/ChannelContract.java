/*
 * Declares the view the channel presenter drives: on top of BaseView, it must accept a channel
 * list and a flag that says whether to discard existing tabs.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ChannelContract {
  
  public interface ChannelView extends BaseView {
    void showChannels(List<ChannelBean> channels,boolean isResetData);
  }
}
