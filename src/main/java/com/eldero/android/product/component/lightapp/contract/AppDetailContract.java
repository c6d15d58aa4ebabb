/*
 * Declares the callbacks an app-detail view implements: showing a loaded AppDetailBean, sending
 * the user to login, and confirming a collect or a cancel-collect.
 */
package com.eldero.android.product.component.lightapp.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.model.AppDetailBean;

public class AppDetailContract {

    public interface AppDetailView extends BaseView {
        void showAppDetail(AppDetailBean appDetailBean);
        void intentLogin();
        void collectSuccess();
        void cancelCollectSuccess();
    }
}
