/*
 * Defines the callbacks AddressPresenter calls on the address list screen, passing list positions
 * so single rows can be updated.
 */
package com.eldero.android.product.shaanxi.address;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class AddressContract {
    public interface MyListView extends BaseView {
        void showMyList(List<AddressBean> datas);

        void addSuucess();

        void deleteSuccess(int position);

        void defaultChooseSuccess(String status, int position);
    }
}
