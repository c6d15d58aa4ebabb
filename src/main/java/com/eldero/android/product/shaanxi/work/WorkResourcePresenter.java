/*
 * Fetches a channel's category columns and its theme list and pushes both to the attached
 * ResourceView. For columns, a per-channel flag kept in preferences under "cates_"+channelId is
 * sent with each request. After each parsed reply, the flag is replaced by the reply's flag and
 * the channel's ResourceBean rows in the local database are rewritten. An empty reply makes the
 * view show the rows already stored. Themes are requested on their own as page "1" of up to 100
 * entries and parsed by WorkThemeParser. Both subscriptions end at the fragment's DESTROY event,
 * and request errors are dropped without telling the view.
 */
package com.eldero.android.product.shaanxi.work;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.column.ResourceParser;
import com.eldero.android.product.component.column.ResourceRepository;
import com.eldero.android.product.component.column.ResourceResult;
import com.eldero.android.product.component.infolist.InfoRepository;
import com.eldero.android.product.shaanxi.work.model.WorkThemeBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * 事项资源Presenter
 * <p>
 * 负责获取事项分类栏目和主题数据后推送给View。
 * loadColumns方法携带上次保存的flag值请求，返回为空时不做解析和刷新。
 * </p>
 */
public class WorkResourcePresenter extends BasePresenter<WorkResourceContract.ResourceView, FragmentEvent> {

    /** 栏目数据仓库，负责事项分类的请求 */
    private ResourceRepository columnModel;
    /** 信息列表仓库，负责事项主题数据的请求 */
    private InfoRepository infoListModel;

    /**
     * 构造函数，初始化数据仓库
     */
    public WorkResourcePresenter() {
        // Both repositories are created once per presenter and reused by every load call.
        columnModel = new ResourceRepository();
        infoListModel = new InfoRepository();
    }

    /**
     * 加载事项分类栏目列表
     * <p>
     * 从 PreferenceUtils 读取上次保存的 flag 值作为本次请求参数，
     * 返回为空时直接跳过。
     * 解析成功后更新缓存 flag 并推送给 View。
     * </p>
     *
     * @param channelId 栏目ID
     */
    public void loadColumns(String channelId) {
        // "-1" is sent when no flag has been stored for this channel yet, for example on its first
        // load.
        String preFlag = PreferenceUtils.getInstance().getString("cates_"+channelId, "-1");
        // 请求栏目分类数据，传入上次的flag参数
        columnModel.fetchCates(channelId, preFlag)
                .subscribe(this.getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // 返回为空时跳过后续解析和刷新
                        if (StringUtils.isEmpty(result)) {
                            // 栏目未变化：用缓存的栏目
                            if (getView() != null) {
                                // Stored rows for this channel are shown in ascending Orderid; if
                                // none were ever stored, the view gets an empty list.
                                getView().showResources(DaoManager.getInstance().getResourceDao().queryBuilder()
                                        .where(ResourceBeanDao.Properties.Cateid.eq(channelId))
                                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list());
                            }
                            // Returning here leaves the stored flag and database rows untouched.
                            return;
                        }
                        // The steps run as parse, save flag, delete rows, insert rows, show; an
                        // exception stops the remaining steps, while steps already done stay done.
                        try {
                            // 解析返回的栏目结构化数据
                            ResourceResult resourceResult = new ResourceParser().parseResources(result, channelId, false);
                            // 更新本地缓存flag，下次请求时携带
                            PreferenceUtils.getInstance().put("cates_"+channelId, resourceResult.getFlag());
                            // Old rows for this cateid are removed first, so the table keeps only
                            // the latest reply's columns for the channel and later empty replies
                            // show exactly that set.
                            DaoManager.getInstance().getResourceDao().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(channelId))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            DaoManager.getInstance().getResourceDao().insertAll(resourceResult.getResources());
                            // 将解析好的栏目列表推送到View
                            if (getView() != null) {
                                // The view receives the same list that was just inserted into the
                                // database.
                                getView().showResources(resourceResult.getResources());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures change nothing: the flag, the stored rows and the view all stay as
                    // they were.
                    @Override
                    public void onError(int errorCode, String msg) {
                        // 栏目加载失败时静默处理
                    }
                });
    }

    /**
     * 加载主题列表
     * <p>
     * 返回的主题列表不为空时推送给View展示。
     * </p>
     *
     * @param channelId 栏目ID，作为第一个参数传入信息列表接口
     */
    public void loadThemes(String channelId) {
        // channelId is the first argument, the next three are empty, and the request asks for page
        // "1" with up to "100" entries.
        infoListModel.buildListRequest(channelId, "", "", "", "1", "100")
                .subscribe(this.getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // 将JSON字符串解析为主题实体列表
                            List<WorkThemeBean> themlist = WorkThemeParser.parseThemes(result);
                            // 有数据时推送到View展示
                            if (themlist != null && themlist.size() > 0) {
                                if (getView() != null) {
                                    getView().showThemes(themlist);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or the view call is only printed.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // 主题加载失败时静默处理
                    }
                });
    }
}
