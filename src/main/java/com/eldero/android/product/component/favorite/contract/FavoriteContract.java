/*
 * Declares the favorites view: beyond BaseView it adds one callback that receives the parsed list
 * of app records.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.model.AppRecord;

import java.util.List;

public class FavoriteContract {
    public interface FavoriteView extends BaseView {
        void showCollectionList(List<AppRecord> list);
    }
}
