package com.eldero.android.product;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.component.search.SearchHistoryItem;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.shaanxi.user.model.UserBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig picsBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;

    private final UserBeanDao userBeanDao;
    private final PicsBeanDao picsBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final ChannelBeanDao channelBeanDao;
    private final InfoBeanDao infoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        picsBeanDaoConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        picsBeanDao = new PicsBeanDao(picsBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);

        registerDao(UserBean.class, userBeanDao);
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(AppRecord.class, lightAppBeanDao);
        registerDao(SearchHistoryItem.class, searchHistoryBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
    }

    public void clear() {
        userBeanDaoConfig.clearIdentityScope();
        picsBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        lightAppBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        channelBeanDaoConfig.clearIdentityScope();
        infoBeanDaoConfig.clearIdentityScope();
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public PicsBeanDao getPicsBeanDao() {
        return picsBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

}
