package com.eldero.android.product.component.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.StandInServer;

/** An album: its photos and captions, saving a photo, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** the album of the notice list, once pic.do answered */
    private static Activity album() {
        Steps.tapRow(Steps.noticeList(), 5);
        Activity album = AppHost.start(AppHost.nextStarted());
        TextView count = album.findViewById(R.id.picture_count);
        assertTrue(AppHost.runUntil(30000, () -> "1/2".equals(count.getText().toString())));
        AppHost.run(1000);
        return album;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void albumShowsItsPhotosWithCaptions() {
        Activity album = album();
        assertEquals("图集：政务大厅新面貌（1/2）", text(album, R.id.picture_title));
        assertEquals("一楼综合受理区", text(album, R.id.picture_text));
        ((ViewPager) album.findViewById(R.id.picture_viewPager)).setCurrentItem(1);
        assertEquals("2/2", text(album, R.id.picture_count));
        assertEquals("自助服务区", text(album, R.id.picture_text));
    }

    @Test
    public void savedPhotoGoesToPicturesAndTheGallery() {
        Activity album = album();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        album.findViewById(R.id.picture_down).performClick();
        assertTrue(AppHost.runUntil(30000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存路径为：")));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("保存路径为：".length()));
        assertTrue(saved.isFile());
        assertTrue(saved.getParent().endsWith("/Pictures/" + album.getPackageName()));
        boolean scanned = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && Uri.fromFile(saved).equals(sent.getData());
        }
        assertTrue(scanned);
    }

    @Test
    public void sharedPhotoCarriesTheAlbumTitleAndLink() {
        Activity album = album();
        album.findViewById(R.id.picture_share).performClick();
        Intent send = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("图集：政务大厅新面貌", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://service.example/web/pic/1202.html"));
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share/1202_0.png");
        assertTrue(AppHost.runUntil(30000, image::isFile));
    }
}
