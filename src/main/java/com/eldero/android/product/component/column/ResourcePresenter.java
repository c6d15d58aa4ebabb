/*
 * Loads a channel's column resources for the column view in two stages. loadChannelCates asks the
 * server for the channel's columns, sending the last saved flag, and refreshes the local database
 * only when the returned flag differs. loadResources then reads the stored rows and picks which
 * view callback receives them. Both calls pass FragmentEvent.DESTROY with the lifecycle, and their
 * failure callbacks do nothing.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class ResourcePresenter extends BasePresenter<ColumnContract.ColumnView, FragmentEvent> {

    private ResourceRepository repository = new ResourceRepository();

    public void loadResources(String channelId, final String isShow) {
        repository.queryResources(channelId, isShow).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {

            @Override
            public void onSuccess(List<ResourceBean> resources) {
                // A null or empty list calls neither view method.
                if (resources != null && resources.size() > 0) {
                    // A null, empty or "1" isShow goes to showResources; any other value, such as
                    // "0", goes to showSubResources.
                    if (isShow != null && !"".equals(isShow) && !"1".equals(isShow)) {
                        if (getView() != null) {
                            getView().showSubResources(resources);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showResources(resources);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    public void loadChannelCates(final String channelId, String isShow) {
        // The flag is stored per channel under a key built from the channel id; "-1" is sent when
        // nothing has been saved yet.
        String cachedFlag = PreferenceUtils.getInstance().getString("chancates_" + channelId, "-1");
        repository.fetchChannelCates().addParam("channelid", channelId).addParam("flag", cachedFlag)
                .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (StringUtils.isEmpty(result)) {
                            return;
                        }
                        ResourceParser parser = new ResourceParser();
                        ResourceResult resourceResult = parser.parseResources(result, channelId, true);
                        if (resourceResult == null) {
                            return;
                        }
                        String newFlag = resourceResult.getFlag();
                        // A null flag, which a failed parse leaves, or an unchanged flag keeps the
                        // stored rows and skips the reload.
                        if (newFlag == null || newFlag.equals(cachedFlag)) {
                            return;
                        }
                        // The new flag is saved first. Then the channel's existing rows are
                        // deleted and the parsed list is inserted, so a response without a
                        // resource array leaves the channel with no rows.
                        PreferenceUtils.getInstance().put("chancates_" + channelId, newFlag);
                        DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)).buildDelete().executeDeleteWithoutDetachingEntities();
                        if (resourceResult.getResources() != null) {
                            DaoManager.getInstance().getResourceDao().insertAll(resourceResult.getResources());
                        }
                        // Reloads from the database so the view shows the newly stored rows.
                        loadResources(channelId, isShow);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }
                });
    }


}
