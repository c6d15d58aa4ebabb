/*
 * Loads the favorite list from FavoriteRepository and hands it to an InfoListView. The
 * subscription is bound to the fragment lifecycle, so it ends on DESTROY. A non-empty result goes
 * to showInfoList and anything else goes to showEmptyView, and neither call is made when no view
 * is attached.
 */
package com.eldero.android.product.component.mine.presenter;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.mine.contract.InfoListContract;

import java.util.List;

public class FavoriteListPresenter extends BasePresenter<InfoListContract.InfoListView, com.trello.rxlifecycle2.android.FragmentEvent> {
    private FavoriteRepository favoriteModel = new FavoriteRepository();

    @SuppressLint("CheckResult")
    public void loadFavoriteList() {

        favoriteModel.getFavoriteList()
                .compose(getLifecycle().bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(this::showFavoriteList);
    }

    /**
     * Declared with throws Exception so it can be passed as an RxJava Consumer; the raw List is
     * handed to showInfoList without a type check.
     */
    private void showFavoriteList(List list) throws Exception {
        if (list != null&&list.size()>0) {
            if (getView() != null) {
                getView().showInfoList(list);
            }
        } else {
            if(getView()!=null){
                getView().showEmptyView();
            }
        }
    }
}
