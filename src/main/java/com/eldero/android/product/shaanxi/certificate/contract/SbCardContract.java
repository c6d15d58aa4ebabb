/*
 * Declares the callback a view implements to receive one card bean to display.
 */
package com.eldero.android.product.shaanxi.certificate.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.shaanxi.certificate.model.SbCardBean;

public class SbCardContract {
  public interface SbCardView extends BaseView {
    void showCard(SbCardBean bean);
  }
}
