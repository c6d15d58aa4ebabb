/*
 * Shows an electronic social-security card passed in as a Parcelable, with a list of related apps
 * below it. start puts the SbCardBean into the intent. initView sets up the status-bar spacer, top
 * bar, card background height and an app list whose item clicks open a web view. initData reads
 * the bean, copies its fields into the text views and requests the app list. The adapter created
 * in initView is shared with the network callback, which hands it the parsed apps.
 */
package com.eldero.android.product.shaanxi.certificate.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DisplayUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppListAdapter;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.model.AppApi;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.shaanxi.certificate.model.SbCardBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保卡详情页
 */
public class SbCardDetailActivity extends BaseActivity {

    /**
     * Extra key under which start stores the bean and initData reads it back.
     */
    public static final String SBCARD_BEAN = "bean";
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.aaz500_tv)
    TextView aaz500Tv;
    @BindView(R.id.aac002_tv)
    TextView aac002Tv;
    @BindView(R.id.aaz503_tv)
    TextView aaz503Tv;
    @BindView(R.id.aac203_tv)
    TextView aac203Tv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bg_rl)
    RelativeLayout bgRl;

    /**
     * Created in initView and filled from loadApps' callback, so initView must run before a
     * response can be applied.
     */
    private AppListAdapter appAdapter;

    /**
     * Read from the intent in initData; fillCardInfo reads every displayed field from it.
     */
    private SbCardBean bean;

    public static void start(Context context, SbCardBean bean) {
        Intent intent = new Intent(context, SbCardDetailActivity.class);
        intent.putExtra(SBCARD_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.card_sb_detail_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        // Besides the bar setup, this sizes the card background. On a 1080 px wide screen at 3x
        // density, 24 dp is 72 px, so the height is (1080 - 72) * 869 / 1600 = 547 px. Multiplying
        // before dividing keeps the integer truncation to one step.
        ScreenUtils.setTranslucent(this, false);
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("电子社保卡");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);

        // card background keeps a 1600:869 aspect ratio
        bgRl.getLayoutParams().height = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(24.0F)) * 869 / 1600;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        appAdapter = new AppListAdapter();
        mRecyclerView.setAdapter(appAdapter);
        // Clicks arrive with the item typed as Object; openApp casts it to AppRecord, so the
        // adapter must only ever hold AppRecord items.
        appAdapter.setListener((item, position) -> {
            openApp(item, position);
        });
    }

    private void openApp(Object item, int position) {
        AppRecord record = (AppRecord) item;

        // As loadApps fills it, a record's source carries the app URL and its time carries the app
        // name; the last two arguments are passed empty.
        AppWebviewActivity.intentActivity(this,record.getSource(), record.getTime(), "", "");
    }


    @Override
    protected void initData() {
        if (getIntent() != null) {
            // fillCardInfo runs right after this and reads from the bean, so this activity needs
            // to be launched through start.
            bean = getIntent().getParcelableExtra(SBCARD_BEAN);
        }

        fillCardInfo();

        loadApps();
    }

    private void fillCardInfo() {
        nameTv.setText(bean.getAac003());
        aac002Tv.setText(bean.getAac002());
        aaz500Tv.setText(bean.getAaz500());
        aaz503Tv.setText(bean.getAaz503_f());
        aac203Tv.setText(bean.getAac203_t());
    }

    private void loadApps() {
        // Bound to ActivityEvent.DESTROY, so the subscription ends and the callback stops updating
        // the list once the activity is destroyed.
        new AppApi().getAppList("339")
                .request(this, ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<AppRecord> list = new ArrayList<>();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            // getJSONArray throws when "apps" is missing or not an array, which
                            // lands in the catch with the list still empty.
                            JSONArray jsonArray = json.getJSONArray("apps");
                            for(int i = 0; jsonArray != null && i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                AppRecord record = new AppRecord();
                                // AppRecord's time field is reused for the app name and source for
                                // the URL; openApp reads them back in the same pairing.
                                record.setTime(jsonObject.optString("appname", ""));
                                record.setSource(jsonObject.optString("url", ""));
                                list.add(record);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after the try on both paths, so the adapter always gets a list: the
                        // records parsed before any failure, or none.
                        appAdapter.setData(list);
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
