package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The personal centre, its real-name upgrade and quick links, my favourites and subscribed apps. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @After
    public void alipayAnswersAsBefore() {
        ServiceFactory.setResultStatus(null);
    }

    @Test
    public void personalCentreShowsTheUserAndTheLatestCards() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        View mine = Steps.tab(main, 2).getView();
        assertTrue(AppHost.runUntil(10000, () -> text(mine, R.id.complain_name_tv).endsWith("社会保障卡申领")
                && text(mine, R.id.handling_name_tv).endsWith("住房公积金提取")));
        assertEquals("138****0001", text(mine, R.id.mine_phone_tv));
        assertEquals("实名认证 >", text(mine, R.id.mine_level_tv));
        assertTrue(text(mine, R.id.consult_name_tv).endsWith("住房公积金提取"));
        mine.findViewById(R.id.mine_collect_tv).performClick();
        assertEquals(FavoriteActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void menusLoggedOutGoToLogin() {
        View mine = Steps.tab(Steps.main(), 2).getView();
        for (int menu : new int[]{R.id.mine_login_ll, R.id.mine_collect_tv, R.id.mine_app_tv, R.id.mine_address_tv, R.id.mine_certificate_tv,
                R.id.mine_evaluate_tv, R.id.handling_rl, R.id.consult_rl, R.id.complain_rl}) {
            Steps.tap(mine.findViewById(menu));
            assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void faceVerificationRaisesTheRealNameLevel() throws Exception {
        ServiceFactory.setResultStatus("9000");
        TextView level = levelBadgeTapped();
        assertTrue(AppHost.runUntil(10000, () -> "高级实名认证".equals(level.getText().toString())));
        assertEquals("1100", new SsoRequests().getCurrentUser().getSafe_level());
        assertEquals("1100", safeLevel("u1001"));
    }

    @Test
    public void unverifiedFaceChangesNothing() throws Exception {
        TextView level = levelBadgeTapped();
        AppHost.run(3000);
        assertEquals("实名认证 >", level.getText().toString());
        assertEquals("1000", new SsoRequests().getCurrentUser().getSafe_level());
        assertEquals("1000", safeLevel("u1001"));
    }

    @Test
    public void quickLinkOpensItsPage() {
        View mine = Steps.tab(Steps.main(), 2).getView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(mine, "12345热线") != null));
        Steps.tap(mine, "12345热线");
        Intent page = AppHost.nextStarted();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://service.example/web/12345.html", page.getStringExtra("URL"));
        assertEquals("12345热线", page.getStringExtra("TITLE"));
    }

    @Test
    public void favouritesListKeptWorkItemsAndArticles() {
        InfoBean article = new InfoBean();
        article.setTitleId("1103");
        article.setTitleText("社保卡线上申领流程说明");
        article.setInfoType("1");
        article.setListType("1");
        new FavoriteRepository().saveFavorite(article);
        Activity favourites = Steps.fromMine("zhangsan", "Zs@123456", R.id.mine_collect_tv);
        View screen = favourites.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "住房公积金提取") != null));
        Steps.tap(screen, "住房公积金提取");
        assertEquals("https://zwfwapp.example/portal/uitest/PortalH5/work/bsGuide/bsDetail.html?itemCode=610000-XK-0009"
                + "&from=0&onlineAddress=https://zwfwapp.example/online/610000-XK-0009", AppHost.nextStarted().getStringExtra("URL"));

        ((android.support.design.widget.TabLayout) favourites.findViewById(R.id.tablayout)).getTabAt(1).select();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "社保卡线上申领流程说明") != null));
        Steps.tap(screen, "社保卡线上申领流程说明");
        assertEquals(ArticleActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void subscribedAppsGridFollowsTheSubscriptions() {
        Activity apps = Steps.fromMine("zhangsan", "Zs@123456", R.id.mine_app_tv);
        View screen = apps.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "医保电子凭证") != null));
        Steps.tap(screen, "违章查询");
        AppDetailActivity detail = (AppDetailActivity) AppHost.start(AppHost.nextStarted());
        assertTrue(AppHost.runUntil(10000, () -> detail.findViewById(R.id.app_collect_tv) != null));
        detail.findViewById(R.id.app_collect_tv).performClick();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "违章查询") == null));
        assertTrue(Steps.find(screen, "医保电子凭证") != null);
    }

    /** zhangsan logged in, the camera allowed, Mine's real-name badge tapped */
    private static TextView levelBadgeTapped() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        TextView level = Steps.tab(main, 2).getView().findViewById(R.id.mine_level_tv);
        assertEquals("实名认证 >", level.getText().toString());
        level.performClick();
        return level;
    }

    private String safeLevel(String userId) throws Exception {
        for (com.google.gson.JsonElement user : server.state("gov-service/users.json").getAsJsonArray("users")) {
            if (userId.equals(user.getAsJsonObject().get("userId").getAsString())) {
                return user.getAsJsonObject().get("safe_level").getAsString();
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
