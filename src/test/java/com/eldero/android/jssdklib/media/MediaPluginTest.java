package com.eldero.android.jssdklib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.R;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;
import com.eldero.android.widget.audio.AudioPlayer;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.StandInServer;

/** Media plug-ins: choose a video and upload it, record, upload, play and stop a voice note. */
@RunWith(RobolectricTestRunner.class)
public class MediaPluginTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private Activity page;

    @Before
    public void open() throws Exception {
        page = Steps.h5("http://portal.example/h5/guide.html");
    }

    /** taps an item of the bottom sheet chooseVideo shows; the intent it starts */
    private static Intent pick(int item) {
        AppHost.run(100);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_rv);
        items.findViewHolderForAdapterPosition(item).itemView.performClick();
        AppHost.run(100);
        return AppHost.nextStarted();
    }

    private static File video(int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void recordedVideoIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<PluginResult> answers = Steps.exec(page, "Video", "chooseVideo");
        Intent camera = pick(0);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        assertEquals(15, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video(2048))));
        assertTrue(AppHost.runUntil(5000, () -> !answers.isEmpty()));
        JSONObject answer = new JSONObject(answers.get(0).getMessage());
        assertEquals("true", answer.getString("result"));
        String name = Uri.parse(answer.getString("videoPath")).getLastPathSegment();
        assertEquals(2048, server.uploads.get(name).length);
    }

    @Test
    public void pickedEmptyVideoIsRefused() throws Exception {
        List<PluginResult> answers = Steps.exec(page, "Video", "chooseVideo");
        Intent picker = pick(1);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video(0))));
        assertTrue(AppHost.runUntil(5000, () -> "视频保存到云端失败！".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void cancelledChoiceAnswersCancel() throws Exception {
        List<PluginResult> answers = Steps.exec(page, "Video", "chooseVideo");
        shadowOf(page).receiveResult(pick(1), Activity.RESULT_CANCELED, null);
        assertEquals("{\"result\":\"cancel\",\"message\":\"用户已取消\"}", answers.get(0).getMessage());
    }

    @Test
    public void voiceIsRecordedUploadedAndPlayed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the phone's storage, with its Music folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).mkdirs();
        List<PluginResult> started = Steps.exec(page, "Voice", "startVoice");
        assertTrue(AppHost.runUntil(2000, () -> !started.isEmpty()));
        assertEquals("开始录音", started.get(0).getStrMessage());
        AppHost.run(1000);
        List<PluginResult> stopped = Steps.exec(page, "Voice", "stopVoice");
        assertTrue(AppHost.runUntil(5000, () -> !stopped.isEmpty()));
        String url = new JSONObject(stopped.get(0).getMessage()).getString("audioPath");
        assertTrue(server.uploads.get(Uri.parse(url).getLastPathSegment()).length > 0);

        // the phone's decoder knows the recording: 2 s long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<PluginResult> played = Steps.exec(page, "Voice", "playVoice", url);
        assertTrue(AppHost.runUntil(2000, () -> !played.isEmpty()));
        assertEquals("00:02", played.get(0).getStrMessage());
        assertTrue(AudioPlayer.getInstance().mediaPlayer.isPlaying());
        Steps.exec(page, "Voice", "stopPlayVoice");
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(AudioPlayer.getInstance().mediaPlayer).getState());
    }
}
