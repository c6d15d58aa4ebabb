package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StandInServer;

/** The article page: content, video, font size, local favourite, share, images, attachments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private static final String NOTICE = "关于元旦假期政务大厅服务时间的通知";

    @Rule
    public final StandInServer server = new StandInServer();

    /** the notice's article, its page shown, once a button of its bar was tapped (a second after the last tap) */
    private static Activity tapped(int button) {
        Activity article = Steps.homeItem(NOTICE);
        Steps.article(article);
        AppHost.run(1000);
        article.findViewById(button).performClick();
        return article;
    }

    private static String html(WebView page) {
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articleShowsItsContentCommentCountAndAttachment() {
        Activity article = Steps.homeItem(NOTICE);
        WebView page = Steps.article(article);
        assertTrue(html(page).contains("1月2日起正常办公"));
        assertTrue(html(page).contains(NOTICE));
        TextView count = article.findViewById(R.id.comment_num_txt);
        assertTrue(AppHost.runUntil(5000, () -> count.getVisibility() == View.VISIBLE));
        assertEquals("3", count.getText().toString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://portal.example/files/duty.pdf");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        Intent view = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://portal.example/files/duty.pdf", view.getDataString());
    }

    @Test
    public void videoArticleShowsItsPlayer() {
        Steps.tapRow(Steps.noticeList(), 10);
        Activity article = AppHost.start(AppHost.nextStarted());
        ViewGroup screen = (ViewGroup) Steps.article(article).getParent().getParent();
        JzvdStd player = null;
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof JzvdStd) player = (JzvdStd) screen.getChildAt(i);
        }
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://portal.example/files/video.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void fontSizeChoiceIsKeptAndApplied() {
        WebView page = Steps.article(tapped(R.id.font_set));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        assertEquals(0, PreferenceUtils.getInstance().getInt("font_pos", 1));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:doZoom("));
    }

    @Test
    public void favouriteIsKeptForTheNextVisit() {
        Activity article = tapped(R.id.content_collect);
        assertEquals(article.getString(R.string.favorite_success), ShadowToast.getTextOfLatestToast());
        Activity again = Steps.homeItem(NOTICE);
        Steps.article(again);
        ImageView collect = again.findViewById(R.id.content_collect);
        assertEquals(R.drawable.article_collectbtn_press, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareGivesTheTitleAndLink() {
        tapped(R.id.content_share);
        Intent send = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(NOTICE, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://service.example/web/news/1102.html"));
    }

    @Test
    public void imageTapOpensTheArticleImagesFullScreen() {
        Activity article = Steps.homeItem(NOTICE);
        WebView page = Steps.article(article);
        String img = "http://portal.example/files/pic.png";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "js://webview?arg1=" + img + ";" + img + "?2;&arg2=" + img + "?2&arg3=" + img + ";" + NOTICE);
        Intent photos = AppHost.nextStarted();
        assertEquals(PhotoBrowseActivity.class.getName(), photos.getComponent().getClassName());
        Activity browser = AppHost.start(photos);
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.picture_count)).getText().toString());
        assertEquals(NOTICE, ((TextView) browser.findViewById(R.id.picture_title)).getText().toString());
        assertFalse(browser.findViewById(R.id.picture_comment).isShown()); // the article's images have no comments
        // separator lines before the tapped image are left out, and it still opens on that image
        String line = "file:///android_asset/images/line.png";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "js://webview?arg1=" + line + ";" + img + ";"
                + line + ";" + img + "?2;" + img + "?3;&arg2=" + img + "?2&arg3=" + img + ";" + NOTICE);
        Activity again = AppHost.start(AppHost.nextStarted());
        assertEquals("2/3", ((TextView) again.findViewById(R.id.picture_count)).getText().toString());
    }

    @Test
    public void withdrawnArticleToastsTheServerMessage() {
        Steps.tapRow(Steps.noticeList(), 16);
        Activity article = AppHost.start(AppHost.nextStarted());
        assertTrue(AppHost.runUntil(30000, () -> "该信息已删除".equals(ShadowToast.getTextOfLatestToast())));
    }
}
