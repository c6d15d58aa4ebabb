package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.search.SearchPresenter;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import java.util.Arrays;
import java.util.Collections;

import standin.server.StandInServer;

/** The local database (greenDAO schema 3, jmportal.db): DaoManager's DAOs as the presenters use them. */
@RunWith(RobolectricTestRunner.class)
public class LocalDbTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private static InfoBean info(String titleId, String mark) {
        InfoBean bean = new InfoBean();
        bean.setTitleId(titleId);
        bean.setType(mark);
        return bean;
    }

    @Test
    public void rowsOutliveARestartOfTheApplication() {
        Steps.main();
        DaoManager db = DaoManager.getInstance();
        ResourceBean column = new ResourceBean();
        column.setResourceId("201");
        column.setChannelid("199");
        db.getResourceDao().insertAll(Collections.singletonList(column));
        db.getInfoDao().insertAll(Arrays.asList(info("9101", "c"), info("9102", "m")));
        new FavoriteRepository().saveFavorite(info("9103", ""));
        new SearchPresenter().saveHistory("社保卡");
        UserBean user = new UserBean();
        user.setUserId("u-1");
        db.getUserDao().insertOrReplace(user);
        AppHost.run(200);

        // the Application created anew opens jmportal.db again
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        assertTrue(app.getDatabasePath("jmportal.db").isFile());

        assertEquals(5, db.getChannelDao().loadAll().size());
        assertEquals("199", db.getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.ResourceId.eq("201")).unique().getChannelid());
        assertEquals("c", db.getInfoDao().queryBuilder().where(InfoBeanDao.Properties.InfoId.eq("9101")).unique().getType());
        assertEquals("m", db.getInfoDao().queryBuilder().where(InfoBeanDao.Properties.InfoId.eq("9102")).unique().getType());
        assertTrue(new FavoriteRepository().isFavorite("9103"));
        assertEquals("社保卡", db.getSearchDao().loadAll().get(0).getKeyword());
        assertEquals("u-1", new SsoRequests().getCurrentUser().getUserId());
    }
}
