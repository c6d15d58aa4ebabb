/*
 * Records MP3 audio, uploads it, and plays audio from a given path for the Cordova actions
 * startVoice, stopVoice, playVoice and stopPlayVoice. Recording runs from execute through
 * startVoiceRecording, requestRecordPermission and onRecordPermissionResult to beginRecording,
 * which creates a file in the public music directory and starts the MP3Recorder. A later stopVoice
 * stops the recorder and passes through uploadVoice to uploadAudio, which posts the file and
 * returns the server's audio path. Playback drives the MediaPlayer of the shared AudioPlayer
 * singleton through reset, setDataSource and prepareAsync, starting only once preparation
 * finishes. The recording flag and the audioFile and recorder fields tie start and stop together,
 * so stopVoice depends on an earlier startVoice having created the file.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.location.AppConfig;
import com.eldero.android.widget.audio.AudioPlayer;
import com.eldero.android.widget.audio.AudioUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoicePlugin extends CordovaPlugin {

    /**
     * The file of the current or most recent recording; stopRecording and onDestroy check that it
     * exists before stopping the recorder.
     */
    private File audioFile;
    private MP3Recorder recorder;
    /**
     * The singleton's MediaPlayer is shared with any other user of AudioPlayer, so a reset here
     * also stops whatever it was playing.
     */
    private AudioPlayer audioPlayer = AudioPlayer.getInstance();
    /**
     * Blocks a second startVoice while recording; set true before the recorder starts, and false
     * when starting fails, on stop and on destroy.
     */
    private boolean recording = false;
    private int recordCount = 1;
    /**
     * A single object reused across uploads; each successful upload overwrites its four keys
     * before sending it.
     */
    private JSONObject resultJson = new JSONObject();
    private Disposable subscription;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!AppConfig.mediaModuleEnabled) {
            ToastUtils.show("媒体资源组件未被开启");
            return true;
        }
        if ("startVoice".equals(action)) {
            // While a recording runs, only a toast is shown and the call still counts as handled,
            // without answering the callback.
            if (!recording) {
                cordova.getActivity().runOnUiThread(() -> startVoiceRecording(callbackContext));
            } else {
                ToastUtils.show("正在录音！");
            }
            return true;
        } else if ("stopVoice".equals(action)) {
            // stopVoice and the playback actions run on the calling thread, unlike startVoice,
            // which is posted to the UI thread.
            stopRecording(callbackContext);
            return true;
        } else if ("playVoice".equals(action)) {
            // args.getString(0) throws JSONException when no argument is passed, and the exception
            // propagates out of execute.
            startPlayback(args.getString(0), callbackContext);
            return true;
        } else if ("stopPlayVoice".equals(action)) {
            stopPlayback();
            return true;
        }
        return false;
    }

    private void startVoiceRecording(CallbackContext callbackContext) {
        requestRecordPermission(callbackContext);
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped only when a file exists, but the flag and the permission
        // subscription are cleared in every case.
        if (audioFile != null && audioFile.exists() && recorder != null) {
            recorder.stop();
        }
        recording = false;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    private void requestRecordPermission(CallbackContext callbackContext) {
        // Without external storage the recording is abandoned with a toast, and the callback is
        // not answered.
        if (!StorageUtils.isSdCardAvailable()) {
            ToastUtils.show("SD卡不存在，请插入SD卡！");
            return;
        }
        subscription = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> onRecordPermissionResult(callbackContext, granted));
    }

    private void onRecordPermissionResult(CallbackContext callbackContext, Boolean granted) throws Exception {
        if (granted) {
            beginRecording(callbackContext);
        } else {
            ToastUtils.show("您已拒绝权限，无法使用录音组件");
            callbackContext.error("您已拒绝权限，无法使用录音组件");
        }
    }

    private void beginRecording(CallbackContext callbackContext) {
        recording = true;
        try {
            // Math.random() times 100, cast to int, gives 0 to 99, for example 0.537 becomes 53;
            // the suffix lowers the chance of two recordings getting the same file name.
            int randomSuffix = (int) (Math.random() * 100);
            audioFile = new File(StorageUtils.getPublicDirectoryPath(Environment.DIRECTORY_MUSIC) + File.separator,
                    AudioUtils.createFileName() + "-" + randomSuffix + ".mp3");
            recorder = new MP3Recorder(audioFile);
            recordCount = recordCount + 1;
            // Success is sent before the recorder starts; an exception from start is caught below,
            // where it only clears the recording flag.
            callbackContext.success("开始录音");
            recorder.start();
        } catch (Exception e) {
            recording = false;
            e.printStackTrace();
        }
    }

    private void stopRecording(CallbackContext callbackContext) {
        // With no recording file on disk, stopVoice does nothing and leaves its callback
        // unanswered.
        if (audioFile != null && audioFile.exists()) {
            recording = false;
            recorder.stop();
            // The stopped file is uploaded with the stopVoice callback, which then receives the
            // server's audio path.
            uploadVoice(callbackContext);
        }
    }

    private void startPlayback(String audioPath, CallbackContext callbackContext) {
        // A null or empty path answers success with a no-audio message instead of an error.
        if (audioPath != null && !"".equals(audioPath)) {
            try {
                // Reset returns the player to its idle state, where setDataSource is allowed even
                // if it was just playing or prepared.
                audioPlayer.mediaPlayer.reset();
                audioPlayer.mediaPlayer.setDataSource(audioPath);
                audioPlayer.mediaPlayer.prepareAsync();

                // Once preparation finishes, playback starts and the playVoice callback receives
                // the formatted duration.
                audioPlayer.mediaPlayer.setOnPreparedListener(mp -> onPlaybackPrepared(callbackContext, mp));

                audioPlayer.mediaPlayer.setOnCompletionListener(mp -> this.onPlaybackCompleted(mp));
            } catch (IOException e) {
                // An I/O failure from setDataSource is only logged, so the callback is not
                // answered.
                e.printStackTrace();
            }
        } else {
            callbackContext.success("没有音频");
        }

    }


    private void onPlaybackPrepared(CallbackContext callbackContext, MediaPlayer mp) {
        audioPlayer.mediaPlayer.start();
        // getDuration returns milliseconds, which AudioUtils.formatDuration turns into the string
        // sent to JavaScript.
        callbackContext.success(AudioUtils.formatDuration(audioPlayer.mediaPlayer.getDuration()));
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        // Resetting after completion leaves the player idle and ready for the next playVoice.
        audioPlayer.mediaPlayer.reset();
    }

    private void stopPlayback() {
        // Reset stops playback and also discards the data source, so a new playVoice must set it
        // again.
        audioPlayer.mediaPlayer.reset();
    }

    public void uploadVoice(CallbackContext callbackContext) {
        // Without a connection only a toast is shown; the recording file stays on disk and the
        // callback is not answered.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadAudio(callbackContext);
    }

    private void uploadAudio(CallbackContext callbackContext) {
        long time = System.currentTimeMillis();
        // The token digests the current millisecond time, a fixed salt and the device id; the same
        // time is also sent as uniquecode.
        String tokenuuid = CryptoUtils.digest(time + "YOUR_TOKEN_SALT" + AppConfig.imei);
        // A missing file ends the upload silently, after the token has already been computed.
        if (audioFile == null || !audioFile.exists()) {
            return;
        }
        RequestFactory.upload(AppConfig.jssdkUploadUrl)
                .addParam("udid", AppConfig.imei)
                .addParam("uniquecode", String.valueOf(time))
                .addParam("tokenuuid", tokenuuid)
                .addFile("audiofile", audioFile)
                .execute(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (StringUtils.isEmpty(result)) {
                            ToastUtils.show("音频保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(result);
                            // A missing result key counts as "false"; any value other than "true"
                            // or "false" leads to no action.
                            String flag = response.optString("result", "false");
                            String audioPath = response.optString("voicejson", "");
                            if ("true".equals(flag)) {
                                // Same four keys as the video reply, with only audioPath filled,
                                // taken from the server's voicejson field.
                                resultJson.put("result", "true");
                                resultJson.put("picPath", "");
                                resultJson.put("videoPath", "");
                                resultJson.put("audioPath", audioPath);
                                callbackContext.success(resultJson);
                            } else if ("false".equals(flag)) {
                                ToastUtils.show("音频保存到云端失败！");
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Request errors show a toast with the server message appended; the
                        // callback is not called.
                        ToastUtils.show("音频保存到云端失败！" + message);
                    }
                });
    }
}
