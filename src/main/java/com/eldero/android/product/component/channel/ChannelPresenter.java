/*
 * Supplies the home fragment with channels from two sources. loadChannels emits the DAO's stored
 * rows. requestChannels fetches from the server and only replaces the stored rows and rebuilds the
 * view when the returned flag differs from the one kept in preferences under "first_flag". Both
 * paths are bound until the fragment's DESTROY event, and each view call is guarded against a null
 * view. The fragment calls loadChannels first, so cached tabs can appear before the network
 * answers.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.common.DaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

public class ChannelPresenter extends BasePresenter<ChannelContract.ChannelView, FragmentEvent> {
  private ChannelRequest request;
  
  public ChannelPresenter() {
    request = new ChannelRequest();
  }
  
  public void loadChannels() {
    // Wraps the DAO read in an Observable, ties it to the fragment lifecycle, then applies the
    // shared scheduler transformer before subscribing.
    Observable.create(ChannelPresenter::emitChannels)
        .compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
        .compose(RxSchedulers.getTransformer())
        .subscribe(new BaseObserver<List<ChannelBean>>() {
          @Override
          public void onSuccess(List<ChannelBean> channels) {
            // An empty or null cache is ignored, so the view keeps its loading state until the
            // network result arrives. false tells the view to keep any tab fragments it already
            // has.
            if (channels != null && channels.size() > 0 && getView() != null) {
              getView().showChannels(channels,false);
            }
          }
          
          @Override
          public void onFailure(ApiException e) {

          }
        });
  }
  
  /**
   * Emits the whole table as a single list and then completes, so onSuccess runs exactly once per
   * load.
   */
  private static void emitChannels(ObservableEmitter<List<ChannelBean>> emitter) throws Exception {
    List<ChannelBean> channels = DaoManager.getInstance().getChannelDao().loadAll();
    emitter.onNext(channels);
    emitter.onComplete();
  }

  public void requestChannels() {

    request.buildFirstRequest().get(this.getLifecycle(),
        FragmentEvent.DESTROY,
        new ApiCallback<String>() {
          @Override
          public void onSuccess(String data) {
            try{
              FirstEntity firstBean = new Gson().fromJson(data,FirstEntity.class);
              // A reply whose channel list is null switches the view to its empty state. The view
              // decides whether that means reload text or nothing, based on what it already shows.
              if (firstBean.getChannels() == null){
                if (getView() != null){
                  getView().showEmptyView();
                }
                return;
              }
              // Defaults to "-1". For example, on a first run the stored value is "-1", and the
              // server's "7" differs: "7" is saved, the rows are replaced and the tabs are
              // rebuilt. A later reply with "7" changes nothing, and the cached tabs stay.
              String oldFlag = PreferenceUtils.getInstance().getString("first_flag", "-1");
              String newFlag = firstBean.getFlag();
              // When the flag is null or unchanged, nothing is stored and the view is not called
              // again.
              if (newFlag != null  && !newFlag.equals(oldFlag)){
                PreferenceUtils.getInstance()
                    .put("first_flag", newFlag);
                // Deletes before inserting so channels the server dropped do not remain next to
                // the new ones.
                DaoManager.getInstance().getChannelDao().deleteAll();
                DaoManager.getInstance().getChannelDao().insertAll(firstBean.getChannels());
                if (getView() != null) {
                  getView().showChannels(firstBean.getChannels(),true);
                }
              }
            }catch (Exception e){
                e.printStackTrace();
            }
          }
          
          @Override
          public void onError(int errorCode, String message) {
            // A network error hides the progress bar and shows the server message if one exists.
            if (getView() != null) {
              getView().showEmptyView();
              getView().toastMessage(message);
            }
          }
        });
  }
  
  

}
