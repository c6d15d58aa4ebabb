/*
 * Loads splash data for SplashActivity and keeps the cached picture on disk in step with the
 * server. A flag stored under splash_flag names the current picture, and requestSplash sends it
 * with the request. When the server returns a different flag, the new flag is saved first, any
 * file already named for it is deleted, and downloadPic fetches the first picture under that name.
 * The view receives cached paths through showLocalPic and the parsed data through showSplash.
 */
package com.eldero.android.product.component.splash;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.callback.ResultCallback;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

/**
 * 闪屏页 presenter
 */
class SplashPresenter extends BasePresenter<SplashContract.SplashView, ActivityEvent> {

    private SplashModel model;

    SplashPresenter() {
        model = new SplashModel();
    }

    public void showCachedSplash() {
        // The view may already be detached, so callbacks check getView before using it.
        if (getView() != null) {
            getView().showLocalPic(model.getCachedSplashPath());
        }
    }

    public void requestSplash() {
        // The default here is "-1", unlike the empty default used when building file names. A
        // first launch with no stored flag therefore sends "-1", and any other flag from the
        // server counts as a change.
        String flag = PreferenceUtils.getInstance().getString("splash_flag", "-1");
        model.buildSplashRequest()
                .addParam("flag", flag)
                .get(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            SplashEntity entity = new Gson().fromJson(response, SplashEntity.class);
                            if (entity == null){
                                return;
                            }
                            // login_type is stored whenever the response carries one, separately
                            // from the picture logic.
                            if(entity.getLogintype() != null){
                                PreferenceUtils.getInstance().put("login_type",entity.getLogintype());
                            }
                            if (entity.getFlag() != null && !entity.getFlag().equals(flag)) {
                                // The new flag must be saved before downloadPic runs, because
                                // downloadPic reads splash_flag to name the file. For example, a
                                // change from "3" to "4" saves to splash4.jpg, the path
                                // getCachedSplashPath will then look for.
                                PreferenceUtils.getInstance().put("splash_flag", entity.getFlag());
                                FileUtils.deleteFile(model.cacheDir + "splash" + entity.getFlag() + ".jpg");
                                if (entity.getPics() != null && entity.getPics().size() > 0) {
                                    String url = entity.getPics().get(0).getPic();
                                    if (!StringUtils.isEmpty(url)) {
                                        downloadPic(url);
                                    }
                                } else {
                                    if (getView() != null) {
                                        // showLocalPic ignores null, so when there are no pictures
                                        // the view keeps whatever it already shows.
                                        getView().showLocalPic(null);
                                    }
                                }
                            } else {
                                // When the flag is unchanged, the picture is downloaded again only
                                // if its cached file is missing.
                                String localPath = model.getCachedSplashPath();
                                if (localPath == null || "".equals(localPath)) {
                                    if (entity.getPics() != null && entity.getPics().size() > 0) {
                                        String url = entity.getPics().get(0).getPic();
                                        if (!StringUtils.isEmpty(url)) {
                                            downloadPic(url);
                                        }
                                    }
                                }
                            }
                            if (entity.getPics() != null && entity.getPics().size() > 0) {
                                if (getView() != null) {
                                    getView().showSplash(entity);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure or a bad field is logged, and the splash keeps its
                            // current state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }

                });
    }

    public void downloadPic(String url) {
        String flag = PreferenceUtils.getInstance().getString("splash_flag", "");
        RequestFactory
                .download(url)
                .setSavePath(model.cacheDir)
                .setSaveName("splash" + flag + ".jpg")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new ResultCallback<File>(){
                    @Override
                    public void onSuccess(File file) {
                        if (getView() != null) {
                            // The downloaded picture is shown at once and is also kept on disk for
                            // later launches.
                            getView().showLocalPic(file.getPath());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

}
