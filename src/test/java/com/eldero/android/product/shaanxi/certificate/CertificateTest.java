package com.eldero.android.product.shaanxi.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.shaanxi.certificate.activity.CardCertMineActivity;
import com.eldero.android.product.shaanxi.certificate.activity.CertificateDetailActivity;
import com.eldero.android.product.shaanxi.certificate.activity.SbCardDetailActivity;
import com.eldero.android.product.shaanxi.certificate.fragment.CardFragment;
import com.eldero.android.product.shaanxi.certificate.fragment.CertificateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.StandInServer;

/** My cards and certificates, a licence, the social-security card and its services. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** Mine's "我的卡证" after logging in as the account */
    private static CardCertMineActivity cards(String account, String password) {
        return (CardCertMineActivity) Steps.fromMine(account, password, R.id.mine_certificate_tv);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void cardTabShowsTheMaskedIdCardAndTheSocialSecurityCard() {
        CardCertMineActivity cards = cards("zhangsan", "Zs@123456");
        assertEquals("*三", text(cards, R.id.idcard_name_tv));
        assertEquals("610102********1234", text(cards, R.id.idcard_number_tv));
        View sb = cards.findViewById(R.id.sb_rl);
        assertTrue(AppHost.runUntil(10000, () -> sb.getVisibility() == View.VISIBLE));
        assertEquals("*三", text(cards, R.id.sb_name_tv));
        assertEquals("A610****0123", text(cards, R.id.sb_number_tv));

        cards.findViewById(R.id.idcard_rl).performClick();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("身份证信息正在完善中"));

        RecyclerView list = Steps.page(cards, CertificateFragment.class).findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 2));
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("机动车驾驶证", "结婚证")));
    }

    @Test
    public void licenceShowsItsHolderAndPhotoOrTheEmptyText() {
        CardCertMineActivity cards = cards("zhangsan", "Zs@123456");
        RecyclerView list = Steps.page(cards, CertificateFragment.class).findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 2));

        Steps.tapRow(list, 0);
        CertificateDetailActivity licence = (CertificateDetailActivity) AppHost.start(AppHost.nextStarted());
        View detail = licence.findViewById(R.id.detail_sv);
        assertTrue(AppHost.runUntil(10000, () -> detail.getVisibility() == View.VISIBLE));
        assertEquals("张三", text(licence, R.id.name_tv));
        assertEquals("汉", text(licence, R.id.mz_tv));
        assertEquals("2018-05-20", text(licence, R.id.date_tv));
        BitmapDrawable photo = (BitmapDrawable) ((ImageView) licence.findViewById(R.id.detail_image_view)).getDrawable();
        assertEquals(200, photo.getBitmap().getHeight());

        Steps.tapRow(list, 1);
        CertificateDetailActivity none = (CertificateDetailActivity) AppHost.start(AppHost.nextStarted());
        View status = none.findViewById(R.id.general_status_view);
        assertTrue(AppHost.runUntil(10000, () -> AppHost.texts(status).contains("暂无证照附件图片")));
    }

    @Test
    public void socialSecurityCardShowsItsDetailAndOpensAService() {
        CardCertMineActivity cards = cards("zhangsan", "Zs@123456");
        View sb = cards.findViewById(R.id.sb_rl);
        assertTrue(AppHost.runUntil(10000, () -> sb.getVisibility() == View.VISIBLE));
        sb.performClick();
        SbCardDetailActivity card = (SbCardDetailActivity) AppHost.start(AppHost.nextStarted());
        assertEquals("张三", text(card, R.id.name_tv));
        assertEquals("男", text(card, R.id.aac203_tv));
        assertEquals("610102********1234", text(card, R.id.aaz503_tv));

        RecyclerView services = card.findViewById(R.id.recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> services.getAdapter().getItemCount() == 3));
        Steps.tapRow(services, 1);
        Intent web = AppHost.nextStarted();
        assertEquals(AppWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/h5/ssc/loss.html", web.getStringExtra("URL"));
        assertEquals("社保卡挂失", web.getStringExtra("TITLE"));
    }

    @Test
    public void legalPersonHasNoCardsAndNoLicences() {
        MainActivity main = Steps.main();
        Steps.loginLegal(main, "91610000MA6TG1234X", "Qc@123456");
        CardCertMineActivity cards = (CardCertMineActivity) Steps.fromMine(main, R.id.mine_certificate_tv);
        View card = Steps.page(cards, CardFragment.class), certificates = Steps.page(cards, CertificateFragment.class);
        assertTrue(AppHost.runUntil(10000, () -> AppHost.texts(card).contains("暂无卡包")));
        assertEquals(View.GONE, card.findViewById(R.id.sb_rl).getVisibility());
        assertTrue(AppHost.runUntil(10000, () -> AppHost.texts(certificates).contains("暂无证照")));
    }
}
