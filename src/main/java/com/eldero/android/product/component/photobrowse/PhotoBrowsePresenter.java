/*
 * Drives the photo browsing screen: it fetches a photo set and hands it to the view, reads and
 * writes favorite state through FavoriteRepository, fetches the comment count, and downloads
 * images for sharing or saving to the gallery. Each network call is bound to the activity
 * lifecycle until DESTROY through getLifecycle(). Every callback that touches the view first
 * checks getView() for null, because the view may have detached before the response arrives. The
 * public methods are independent, and none needs another to have run first.
 */
package com.eldero.android.product.component.photobrowse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.callback.ResultCallback;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.praise.PraiseRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PhotoBrowsePresenter extends BasePresenter<PhotoBrowseContract.PhotoBrowseView, com.trello.rxlifecycle2.android.ActivityEvent> {

    private PhotoInfoRequest photoInfoRequest = new PhotoInfoRequest();
    private FavoriteRepository favoriteManager = new FavoriteRepository();
    private PraiseRequest praiseRequest = new PraiseRequest();

    public void loadPhotoInfo(String resourceId, String titleId) {
        photoInfoRequest.requestPhotoInfo(resourceId, titleId).get(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                PhotoEntity entity = new Gson().fromJson(data,PhotoEntity.class);
                ArrayList<String> original = new ArrayList<>();
                // Builds the original-size URL list in the same order as pics, so position i in
                // the list matches pics.get(i); pics must be non-null for this loop.
                for (PhotoEntity.PhotoItem item:entity.getPics()) {
                    original.add(item.getOriginalUrl());
                }
                if (getView() != null) {
                    getView().showPhoto(entity,original);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the view switches to its empty state and shows the message that came
                // with the error.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(message);
                }
            }
        });
    }

    public void checkCollected(String titleId) {
        if (getView() != null) {
            // No request is sent here; the boolean from isFavorite for this title id goes straight
            // to the view.
            getView().showCollectBtn(favoriteManager.isFavorite(titleId));
        }
    }

    /**
     * Writes to FavoriteRepository only and does not refresh the view's button, so the caller
     * updates it or calls checkCollected again.
     */
    public void addFavorite(InfoBean infoBean) {
        favoriteManager.saveFavorite(infoBean);
    }

    public void removeFavorite(String id) {
        favoriteManager.deleteFavorite(id);
    }

    /**
     * 加载评论数量
     */
    public void loadCommentCount(String titleId,String resourceId,int type){
        // type is sent as its decimal string. The count is shown only when it is non-empty and not
        // exactly "0", so "12" reaches the view while "0" or an error leaves the current display
        // unchanged.
        praiseRequest.requestPraiseCount(titleId, resourceId, String.valueOf(type)).get(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                PariseNumBean pariseNumBean = new Gson().fromJson(data, PariseNumBean.class);
                String commentNum = pariseNumBean.getCommentnum();
                if (!StringUtils.isEmpty(commentNum) && !"0".equals(commentNum) && getView() != null) {
                    getView().showCommentNum(commentNum);
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    public void sharePhoto(String fileName,String url) {
        // The image is kept as fileName plus .png under the share folder of the pictures
        // directory; if that file already exists the method returns early, so each name is
        // downloaded at most once.
        String path = StorageUtils.getDirectory(Environment.DIRECTORY_PICTURES) + "/share/";
        File file = FileUtils.newFile(path + fileName + ".png");
        if(FileUtils.exists(file)){
            return;
        }
        HttpUtils.download(url)
                .setDirectory(path)
                .setFileName(fileName + ".png")
                .get(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ResultCallback<File>() {
                    @Override
                    public void onError(int errorCode, String message) {

                    }

                    @Override
                    public void onSuccess(File data) {

                    }
                });
    }

    public void savePhoto(String url) {
        // The file name is the current time to the second plus .jpg, so two saves within the same
        // second produce the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        final String fileName = format.format(new Date()) + ".jpg";
        // filePath is the directory given to setDirectory joined with fileName, kept so the
        // success callback can scan and report the exact file.
        final String filePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + ContextHolder.getContext().getPackageName() + "/" + fileName;
        HttpUtils.download(url)
                .setDirectory(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + ContextHolder.getContext().getPackageName() + "/")
                .setFileName(fileName)
                .get(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ResultCallback<File>() {
                    @Override
                    public void onSuccess(File data) {
                        try {
                            // 最后通知图库更新
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                File file = new File(filePath);
                                Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                ContextHolder.getContext().sendBroadcast(intent);
                            } else {
                                ContextHolder.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            }
                        } catch (Exception e) {
                            // A broadcast failure is only printed, so the saved path is still
                            // shown to the user.
                            e.printStackTrace();
                        }
                        if (getView() != null) {
                            getView().toastMessage("保存路径为：" + filePath);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (getView() != null) {
                            // Failure shows a fixed message; the error code and message from the
                            // download are not shown.
                            getView().toastMessage("保存失败");
                        }
                    }
                });
    }
}
