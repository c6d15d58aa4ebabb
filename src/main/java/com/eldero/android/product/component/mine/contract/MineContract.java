/*
 * Declares the callbacks MinePresenter drives. The office, interaction and interaction-history
 * data each have a call for a loaded item and a call for its empty state. Further calls cover the
 * certification flow and the info list.
 */
package com.eldero.android.product.component.mine.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.shaanxi.interaction.InteractionMineBean;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;

import java.util.List;

public class MineContract {
    public interface MineView extends BaseView {
        void showInteractionMine(InteractionMineBean bean);

        void showInteractionEmpty();

        void showOfficeMine(OfficeMineBean bean);

        void showOfficeEmpty();

        void showInteractionDetail(InteractionMineBean bean);

        void showInteractionDetailEmpty();

        /**
         * Gets the data and certifyId fields of a successful certification parameter response;
         * either may be an empty string.
         */
        void showCertifyResult(String url, String certifyId);

        void showCertifySuccess();

        void showInfoList(List<InfoBean> list);
    }
}
