/*
 * Handles the Cordova "chooseVideo" action by offering a bottom sheet with two choices, recording
 * a new video or picking an existing one, then uploads the chosen file and returns the server's
 * video path to JavaScript. Control runs from execute to showChooserDialog on the UI thread and
 * then to onChooserSelected, which either asks for camera permission and calls recordVideo or
 * calls pickVideoFromGallery. Both paths launch an activity whose result arrives in
 * onActivityResult, which resolves the file and hands off to checkNetworkAndUpload and
 * uploadVideo. The callbackContext, videoFile and cameraSubscription fields carry state between
 * these asynchronous steps, so the latest execute call owns the callback that finally gets
 * answered.
 */
package com.eldero.android.jssdklib.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UriUtils;
import com.eldero.android.complat.widget.dialog.BottomSheetDialog;
import com.eldero.android.location.AppConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlugin extends CordovaPlugin {

    /**
     * Stored by execute so the later permission, activity-result and upload callbacks can answer
     * the same JavaScript call; a second execute replaces it.
     */
    protected CallbackContext callbackContext;
    /**
     * Set in onActivityResult from the returned URI and read by uploadVideo; it keeps its previous
     * value when a result carries no URI.
     */
    private File videoFile;
    /**
     * Kept so onDestroy can dispose a permission request that is still pending.
     */
    private Disposable cameraSubscription;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // When the media module is off, the action is reported as handled, but the callback is
        // never answered with success or error.
        if (!AppConfig.mediaModuleEnabled) {
            ToastUtils.show("媒体资源组件未被开启");
            return true;
        }
        this.callbackContext = callbackContext;
        if ("chooseVideo".equals(action)) {
            // The dialog creates views, so it is posted to the UI thread, and execute returns
            // before the user chooses anything.
            cordova.getActivity().runOnUiThread(this::showChooserDialog);
            return true;
        }
        // Returning false makes Cordova report the action to JavaScript as invalid.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the user never chose to record.
        if (cameraSubscription != null) {
            cameraSubscription.dispose();
        }
    }

    private void showChooserDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog.Builder(cordova.getActivity())
                .setItems(new String[]{"拍视频", "选取视频"})
                .setOnItemClickListener(this::onChooserSelected)
                .create();
        dialog.show();
    }

    private void onChooserSelected(String item, int position) {
        // Positions follow the order of the items array: 0 is recording, 1 is picking, and any
        // other value is ignored.
        switch (position) {
            case 0:
                requestCameraPermission();
                break;
            case 1:
                pickVideoFromGallery();
                break;
            default:
                break;
        }
    }

    private void requestCameraPermission() {
        // The request emits a single Boolean for the CAMERA permission, which
        // onCameraPermissionResult receives.
        cameraSubscription = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            recordVideo();
        } else {
            ToastUtils.show("您已拒绝权限，无法使用拍摄组件");
            callbackContext.error("您已拒绝权限，无法使用拍摄组件");
        }
    }

    private void pickVideoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        Intent chooseIntent = Intent.createChooser(intent, null);
        // Passing this plugin routes the result back to onActivityResult, where the request code
        // tells picking apart from recording.
        cordova.startActivityForResult(this, chooseIntent, AppConfig.pickVideoRequestCode);
    }

    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality extra of 1 asks the camera app for high quality; the size limit extra is
        // measured in bytes.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        //限制时长为15秒
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, AppConfig.recordVideoRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, including a cancelled picker or camera, is reported as success
        // with result "cancel" rather than as an error.
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes resolve the returned content URI to a File in the same way before
            // uploading.
            if (requestCode == AppConfig.pickVideoRequestCode) {
                Uri uri = data.getData();
                if (uri != null) {
                    videoFile = UriUtils.toFile(cordova.getActivity(), uri);
                }
                checkNetworkAndUpload();
            } else if (requestCode == AppConfig.recordVideoRequestCode) {
                Uri uri = data.getData();
                if (uri != null) {
                    videoFile = UriUtils.toFile(cordova.getActivity(), uri);
                }
                checkNetworkAndUpload();
            }

        } else {
            JSONObject cancel = new JSONObject();
            try {
                cancel.put("result", "cancel");
                cancel.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(cancel);
        }
    }

    private void checkNetworkAndUpload() {
        // Without a connection only a toast is shown, and the callback stays unanswered.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadVideo();
    }

    private void uploadVideo() {
        long time = System.currentTimeMillis();
        // The token digests the current millisecond time, a fixed salt and the device id; the same
        // time is also sent as uniquecode.
        String tokenuuid = CryptoUtils.digest(time + "YOUR_TOKEN_SALT" + AppConfig.imei);
        // A missing or deleted file ends the upload silently, after the token has already been
        // computed.
        if (videoFile == null || !videoFile.exists()) {
            return;
        }
        RequestFactory.upload(AppConfig.jssdkUploadUrl)
                .addParam("udid", AppConfig.imei)
                .addParam("uniquecode", String.valueOf(time))
                .addParam("tokenuuid", tokenuuid)
                .addFile("videofile", videoFile)
                .execute(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty response body only shows a failure toast; the JavaScript
                        // callback is not called.
                        if (StringUtils.isEmpty(result)) {
                            ToastUtils.show("视频保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            // A missing result key counts as "false", and a value that is neither
                            // "true" nor "false" leads to no action at all.
                            String flag = resultJson.optString("result", "false");
                            String videoPath = resultJson.optString("videojson", "");
                            if ("true".equals(flag)) {
                                // The reply uses the same four keys as the voice plugin, with only
                                // videoPath filled, taken from the server's videojson field.
                                JSONObject object = new JSONObject();
                                object.put("result", "true");
                                object.put("picPath", "");
                                object.put("videoPath", videoPath);
                                object.put("audioPath", "");
                                callbackContext.success(object);
                            } else if ("false".equals(flag)) {
                                ToastUtils.show("视频保存到云端失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Request errors only show a toast; the callback is not answered.
                        ToastUtils.show("视频保存到云端失败！");
                    }
                });
    }
}
