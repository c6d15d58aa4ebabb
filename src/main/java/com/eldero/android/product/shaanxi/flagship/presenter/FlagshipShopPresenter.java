/*
 * Keeps one flagship category's shop tree in the local database in step with the server and hands
 * it to the shop list view. loadShops reads the stored rows at once. loadCategories sends the last
 * sync flag, and when the server returns a different flag it replaces all stored rows of the
 * category and calls loadShops again. The flag is kept in preferences under "cates_" plus the
 * category id, so each category syncs on its own.
 */
package com.eldero.android.product.shaanxi.flagship.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.ResourceParser;
import com.eldero.android.product.component.column.ResourceRepository;
import com.eldero.android.product.component.column.ResourceResult;
import com.eldero.android.product.shaanxi.flagship.contract.FlagshipListContract;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class FlagshipShopPresenter extends BasePresenter<FlagshipListContract.ListView, FragmentEvent> {

    private ResourceRepository columnModel = new ResourceRepository();

    /**
     * 同步所有变更数据
     */
    public void loadCategories(final String cateId) {
        // "-1" is sent when this category has never been synced.
        String cacheFlag = PreferenceUtils.getInstance().getString("cates_" + cateId, "-1");
        columnModel.fetchCates(cateId, cacheFlag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (StringUtils.isEmpty(s)) {
                            return;
                        }
                        ResourceParser parser = new ResourceParser();
                        ResourceResult result = parser.parseResources(s, cateId, false);
                        if (result == null) {
                            return;
                        }
                        String flag = result.getFlag();
                        if (flag == null) {
                            return;
                        }
                        // An unchanged flag means the stored rows are current, so nothing is
                        // written or redrawn.
                        if (!flag.equals(cacheFlag)) {
                            PreferenceUtils.getInstance().put("cates_" + cateId, flag);

                            // All rows of this category are deleted before the insert, so shops
                            // the server dropped do not remain.
                            // executeDeleteWithoutDetachingEntities leaves already loaded entity
                            // objects as they are.
                            DaoManager.getInstance().getResourceDao().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(cateId))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();

                            DaoManager.getInstance().getResourceDao().insertAll(result.getResources());
                            loadShops(cateId);
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {

                    }
                });
    }

    /**
     * 获取二级栏目信息
     */
    public void loadShops(String cateId) {
        // Group rows are those whose parent id equals the category id itself, ordered by orderid.
        // For each group, a second query fetches its shops, so allShops.get(i) holds the shops of
        // shops.get(i). For example, cateId 7 with groups P (orderid 1) and C (orderid 2) gives
        // allShops = [shops of P, shops of C].
        List<ResourceBean> shops = DaoManager.getInstance().getResourceDao().queryBuilder()
                .where(ResourceBeanDao.Properties.Cateid.eq(cateId),
                        ResourceBeanDao.Properties.Parid.eq(cateId))
                .orderAsc(ResourceBeanDao.Properties.Orderid)
                .build()
                .list();
        List<List<ResourceBean>> allShops = new ArrayList<>();
        if (shops != null && shops.size() > 0) {
            for (ResourceBean bean : shops) {
                List<ResourceBean> subShops = DaoManager.getInstance().getResourceDao().queryBuilder()
                        .where(ResourceBeanDao.Properties.Cateid.eq(cateId),
                                ResourceBeanDao.Properties.Parid.eq(bean.getResourceId()))
                        .orderAsc(ResourceBeanDao.Properties.Orderid)
                        .build()
                        .list();
                allShops.add(subShops);
            }
        }
        // With no groups, the view receives an empty list, and showShops then leaves its grids as
        // they were.
        if (getView() != null) {
            getView().showShops(shops, allShops);
        }
    }
}
