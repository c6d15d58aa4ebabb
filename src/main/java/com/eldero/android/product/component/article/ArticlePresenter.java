/*
 * Drives the article screen: it fetches an article and renders it to HTML for the view, fetches
 * the comment count, and forwards favourite actions to FavoriteRepository. Both network calls are
 * bound to the fragment lifecycle until FragmentEvent.DESTROY. Each view update first checks
 * getView(), because the view may be gone by the time a reply arrives.
 */
package com.eldero.android.product.component.article;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.praise.PraiseRequest;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ArticlePresenter extends BasePresenter<ArticleContract.ArticleView, FragmentEvent> {
    /**
     * The same builder both builds the request and renders the page, so buildHtml sees the
     * InfoBean that loadArticle passed to buildContentRequest.
     */
    private ArticleHtmlBuilder htmlBuilder = new ArticleHtmlBuilder();
    private FavoriteRepository favoriteManager = new FavoriteRepository();
    private PraiseRequest praiseManager = new PraiseRequest();

    public void loadArticle(InfoBean infoBean) {
        htmlBuilder.buildContentRequest(infoBean).get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ArticleEntity contentbean = new ArticleParser().parseArticle(data);

                String htmlcontent = contentbean.getTitleContent();
                // A missing body means either an error reply, where the parser put the server
                // message in titleId, or an empty article. Both cases show the empty view and
                // toast titleId.
                if (htmlcontent == null || "".equals(htmlcontent)) {
                    if (getView() != null) {
                        getView().showEmptyView();
                        getView().toastMessage(contentbean.getTitleId());
                    }
                    return;
                }

                String html = htmlBuilder.buildHtml(htmlcontent, contentbean);

                if (getView() != null) {
                    getView().showArticle(contentbean, html);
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

    public void showFavoriteStatus(String titleId) {
        if (getView() != null) {
            // isFavorite is called directly, and its result is pushed straight to the view.
            getView().setCollected(favoriteManager.isFavorite(titleId));
        }
    }

    public void addFavorite(InfoBean info) {
        favoriteManager.saveFavorite(info);
    }

    public void deleteFavorite(String titleId) {
        favoriteManager.deleteFavorite(titleId);
    }

    public void loadCommentCount(String titleId, String resourceId, int type) {
        praiseManager.requestPraiseCount(titleId, resourceId, String.valueOf(type))
                .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        PariseNumBean pariseNum = gson.fromJson(data,
                                PariseNumBean.class);
                        // Gson leaves commentnum null when the field is absent from the JSON. Only
                        // a non-empty count other than "0" reaches the view.
                        String commentnum = pariseNum.getCommentnum();
                        if (!StringUtils.isEmpty(commentnum) && !"0".equals(commentnum)) {
                            if (getView() != null) {
                                getView().showCommentCount(commentnum);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

}
