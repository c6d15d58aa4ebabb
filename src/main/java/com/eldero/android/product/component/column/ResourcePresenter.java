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

    public void loadResources(String channelId, final String flag) {
        repository.queryResources(channelId, flag).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {

            @Override
            public void onSuccess(List<ResourceBean> res) {
                if (res != null && res.size() > 0) {
                    if (flag != null && !"".equals(flag) && !"1".equals(flag)) {
                        if (getView() != null) {
                            getView().showSubResources(res);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showResources(res);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    public void loadChannelCates(final String channelId, String flag) {
        String cachedFlag = PreferenceUtils.getInstance().getString("chancates_" + channelId, "-1");
        repository.fetchChannelCates().addParam("channelid", channelId).addParam("flag", cachedFlag)
                .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (StringUtils.isEmpty((CharSequence) result)) {
                            return;
                        }
                        ResourceParser parser = new ResourceParser();
                        ResourceResult resourceResult = parser.parseResources(result, channelId, true);
                        if (resourceResult == null) {
                            return;
                        }
                        String newFlag = resourceResult.getFlag();
                        if (newFlag == null || newFlag.equals(cachedFlag)) {
                            return;
                        }
                        PreferenceUtils.getInstance().put("chancates_" + channelId, (Object) newFlag);
                        DaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)).buildDelete().executeDeleteWithoutDetachingEntities();
                        if (resourceResult.getResources() != null) {
                            DaoManager.getInstance().getResourceDao().insertAll(resourceResult.getResources());
                        }
                        loadResources(channelId, flag);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }
                });
    }


}
