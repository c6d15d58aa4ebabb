/*
 * Shows the detail page of one light app. initData reads the id, name and level from the launching
 * Intent and asks the presenter to load details; the presenter answers through showAppDetail. That
 * method fills five sections, each a ViewStub inflated once into a holder class and rebound on
 * every later load. Subscribe, review, share and open clicks go to the presenter or to other
 * screens, gated by the current user from SsoRequests. A "comment" RxBus event, observed until the
 * activity is destroyed, triggers a reload so new reviews appear.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;
import com.eldero.android.product.component.lightapp.contract.AppDetailContract;
import com.eldero.android.product.component.lightapp.model.AppDetailBean;
import com.eldero.android.product.component.lightapp.presenter.AppDetailPresenter;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * 轻应用详情页
 */
public class AppDetailActivity extends BaseActivity<AppDetailPresenter> implements AppDetailContract.AppDetailView {

    /**
     * Intent extra keys written by intentActivity and read back in initData.
     */
    public static final String APP_ID = "appid";
    public static final String APP_NAME = "appname";
    public static final String APP_LEVLE = "appLevel";

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.open_app_tv)
    JmRoundButton openTv;

    /**
     * Each section below pairs a ViewStub with a holder field; the field stays null until its bind
     * method inflates the stub.
     */
    @BindView(R.id.detail_top_vs)
    ViewStub topVs;
    /**
     * Read by collectSuccess and cancelCollectSuccess to relabel the subscribe button, so those
     * callbacks need the top section to have been bound.
     */
    private TopView topView;

    @BindView(R.id.detail_baseinfo_vs)
    ViewStub baseinfoVs;
    private BaseInfoView baseInfoView;

    @BindView(R.id.detail_introduction_vs)
    ViewStub introductionVs;
    private IntroductionView introductionView;

    @BindView(R.id.detail_description_vs)
    ViewStub descriptionVs;
    private DescriptionView descriptionView;

    @BindView(R.id.detail_score_vs)
    ViewStub scoreVs;
    private ScoreView scoreView;

    private String appId; // 应用ID
    /**
     * Level string from the Intent that gates actions. "0" opens the app without login and shows
     * the share button. "6" also requires the user's safe level "1100". Any other value only needs
     * a logged-in user.
     */
    private String appLevel;
    private UserBean userBean;
    /**
     * Source of the current user. It is queried again before each gated action, so a login
     * completed on another screen is seen without reopening this page.
     */
    private SsoRequests userModel;
    /**
     * Path of the PNG passed to the share dialog; set by ensureSharePicture during initView.
     */
    private String sharePicPath;

    /**
     * Starts this page with the three extras that initData reads; appLevel drives the rules in
     * openApp and TopView.
     */
    public static void intentActivity(Activity activity, String appid, String appname, String appLevel) {
        Intent intent = new Intent();
        intent.setClass(activity, AppDetailActivity.class);
        intent.putExtra(APP_ID, appid);
        intent.putExtra(APP_NAME, appname);
        intent.putExtra(APP_LEVLE, appLevel);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_detail_activity;
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_theme_color), false);
        // The back arrow in the top bar behaves like the system back key.
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        // Runs before any detail loads, so the share image file is normally in place before the
        // share button appears.
        ensureSharePicture();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Without an Intent nothing is loaded and the title stays unset, but the user model and
        // the event subscription are still created.
        if (getIntent() != null) {
            appId = getIntent().getStringExtra(APP_ID);
            String appname = getIntent().getStringExtra(APP_NAME);
            appLevel = getIntent().getStringExtra(APP_LEVLE);
            mJmTopBar.setTitle(appname);
            presenter.loadAppDetail(appId);
        }
        userModel = new SsoRequests();
        userBean = userModel.getCurrentUser();
        // Any "comment" event reloads the whole detail. bindUntilEvent(DESTROY) ends the
        // subscription when the activity is destroyed, so it does not outlive the page.
        RxBus.getInstance().observe("comment").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(rxEvent -> reloadDetail(rxEvent));
    }

    /**
     * Ignores the event payload and reloads using the appId captured in initData.
     */
    private void reloadDetail(RxEvent rxEvent) throws Exception {
        presenter.loadAppDetail(appId);
    }

    @Override
    public void setPresenter() {
        presenter = new AppDetailPresenter();
    }

    @Override
    public void showAppDetail(final AppDetailBean appDetailBean) {
        // Sections are bound top to bottom on every load. Each bind replaces its click listeners,
        // so they capture the newest bean.
        bindTopView(appDetailBean);
        bindBaseInfo(appDetailBean);
        bindIntroduction(appDetailBean);
        bindDescription(appDetailBean);
        bindScore(appDetailBean);
        // The open button is enabled here, once details exist; its listener likewise captures the
        // latest bean.
        openTv.setEnabled(true);
        openTv.setOnClickListener(view -> openApp(appDetailBean,view));
    }

    /**
     * Decides from appLevel whether to open the web view. For example, "0" opens it at once. "6"
     * opens it only for a user whose safe level is "1100", and shows a toast for other users. Any
     * other level opens it once a user is logged in. Without a user, any level other than "0" goes
     * to login.
     */
    private void openApp(AppDetailBean appDetailBean,View view) {
        if ("0".equals(appLevel)) {
            AppWebviewActivity.intentActivity(this, appDetailBean.getUrl()
                    , appDetailBean.getAppname(), "",
                    "", appId, appDetailBean.getAppname(), "");
        } else {
            // Read again here so a login made after this page opened is honoured.
            userBean = userModel.getCurrentUser();
            if (userBean == null) {//没有登录跳转到登录页面
                intentLogin();
            } else {//如果登录了,校验安全等级
                if ("6".equals(appLevel)) {//安全等级为6的，需要安全等级为1100的
                    if ("1100".equals(userBean.getSafe_level())) {
                        AppWebviewActivity.intentActivity(this, appDetailBean.getUrl()
                                , appDetailBean.getAppname(), "",
                                "", appId, appDetailBean.getAppname(), "");
                    } else {
                        ToastUtils.showShort("请先进行人脸实人认证");
                    }
                } else {// 其他安全等级直接跳转
                    AppWebviewActivity.intentActivity(this, appDetailBean.getUrl()
                            , appDetailBean.getAppname(), "", "", appId, appDetailBean.getAppname(), "");
                }
            }
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void intentLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void collectSuccess() {
        // The label text also serves as the subscription state that toggleCollect reads. It must
        // stay identical to the literal compared there.
        topView.collectTv.setText("已订阅");
        // Posts a "collect" event with no payload for any observers of that key;
        // cancelCollectSuccess posts the same event.
        RxBus.getInstance().post("collect", null);
    }

    @Override
    public void cancelCollectSuccess() {
        topView.collectTv.setText("订阅");
        RxBus.getInstance().post("collect", null);
    }

    /**
     * Inflates the stub only on the first call, because a ViewStub can be inflated once only;
     * later loads reuse the holder. The three listeners are set again every time so they act on
     * the latest bean.
     */
    private void bindTopView(final AppDetailBean appDetailBean) {
        if (topView == null) {
            View view = topVs.inflate();
            topView = new TopView(view);
            view.setVisibility(View.VISIBLE);
        }
        topView.bindData(appDetailBean);
        topView.collectTv.setOnClickListener(view -> toggleCollect(appDetailBean, view));
        topView.evaluateTv.setOnClickListener(view -> onEvaluateClick(appDetailBean, view));
        topView.shareTv.setOnClickListener(view -> shareApp(appDetailBean, view));
    }

    private void toggleCollect(final AppDetailBean appDetailBean, View view) {
        // Chooses by the current button label: the unsubscribed label asks the presenter to
        // subscribe, and any other text asks it to cancel. The label itself changes only when the
        // presenter reports success.
        if ("订阅".equals(topView.collectTv.getText().toString())) {
            presenter.collectApp(appId, appDetailBean.getAppname());
        } else {
            presenter.cancelCollectApp(appId);
        }
    }

    private void onEvaluateClick(AppDetailBean appDetailBean, View v) {
        // Login is checked at tap time. The comment screen is opened with the bean's ename, not
        // appId.
        if ((userBean = userModel.getCurrentUser()) == null) {
            intentLogin();
        } else {
            AppCommentActivity.intentActivity(AppDetailActivity.this, appDetailBean.getEname());
        }
    }

    private void shareApp(final AppDetailBean appDetailBean, final View v) {
        // The app name is used as both title and text, and the app URL as both the title link and
        // the shared link. The image is the local file prepared by ensureSharePicture.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(appDetailBean.getAppname());
        oks.setTitleUrl(appDetailBean.getUrl());
        oks.setText(appDetailBean.getAppname());
        oks.setImagePath(sharePicPath);
        oks.setUrl(appDetailBean.getUrl());
        oks.setSilent(false);
        oks.show(this);
    }

    /**
     * Writes the logo resource as a PNG to share/default.png under the public pictures folder,
     * only when that file is missing, so it is written once and reused afterwards. Exceptions are
     * printed and swallowed, so a storage problem does not stop the page from opening.
     */
    private void ensureSharePicture() {
        try {
            sharePicPath = StorageUtils.getPublicDirPath(Environment.DIRECTORY_PICTURES) + "/share/default.png";
            if (!FileUtils.isFileExists(sharePicPath)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aboutus_logo);
                BitmapUtils.save(bitmap, sharePicPath, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindBaseInfo(final AppDetailBean appDetailBean) {
        // This section is always shown; its stub is inflated on the first load only.
        if (baseInfoView == null) {
            View view = baseinfoVs.inflate();
            baseInfoView = new BaseInfoView(view);
            view.setVisibility(View.VISIBLE);
        }
        baseInfoView.bindData(appDetailBean);
    }


    private void bindIntroduction(final AppDetailBean appDetailBean) {
        // Returns before inflating when the introduction is empty, so the stub is inflated at most
        // once, on the first load that has text.
        if (StringUtils.isEmpty(appDetailBean.getServiceIntroduction())) {
            return;
        } else {
            if (introductionView == null) {
                View view = introductionVs.inflate();
                introductionView = new IntroductionView(view);
                view.setVisibility(View.VISIBLE);
            }
        }
        introductionView.bindData(appDetailBean);
    }

    private void bindDescription(final AppDetailBean appDetailBean) {
        // Same rule as bindIntroduction, applied to the update description.
        if (StringUtils.isEmpty(appDetailBean.getUpdateDescription())) {
            return;
        } else {
            if (descriptionView == null) {
                View view = descriptionVs.inflate();
                descriptionView = new DescriptionView(view);
                view.setVisibility(View.VISIBLE);
            }
        }
        descriptionView.bindData(appDetailBean);
    }

    private void bindScore(final AppDetailBean appDetailBean) {
        // Always inflated once, like the top section. The write-review listener is replaced on
        // every load.
        if (scoreView == null) {
            View view = scoreVs.inflate();
            scoreView = new ScoreView(view);
            view.setVisibility(View.VISIBLE);
        }
        scoreView.bindData(appDetailBean);
        scoreView.writeTv.setOnClickListener(view -> onWriteClick(appDetailBean, view));
    }

    /**
     * Uses the same login gate and target screen as onEvaluateClick.
     */
    private void onWriteClick(AppDetailBean appDetailBean, View v) {
        if ((userBean = userModel.getCurrentUser()) == null) {
            intentLogin();
        } else {
            AppCommentActivity.intentActivity(AppDetailActivity.this, appDetailBean.getEname());
        }
    }

    /**
     * 给标题赋值，有图标跟name跟分享跟收藏
     */
    public class TopView {
        @BindView(R.id.app_icon_iv)
        ImageView iconIv;
        @BindView(R.id.app_name_tv)
        TextView appnameTv;
        @BindView(R.id.app_department_tv)
        TextView departmentTv;
        @BindView(R.id.app_comment_level_tv)
        TextView conmentLevelTv;
        @BindView(R.id.top_level_ratingbar)
        SimpleRatingBar topLevelRb;
        @BindView(R.id.app_usenum_tv)
        TextView useNumberTv;
        @BindView(R.id.app_collect_tv)
        JmRoundTextView collectTv;
        @BindView(R.id.app_evaluate_tv)
        JmRoundTextView evaluateTv;
        @BindView(R.id.app_share_tv)
        JmRoundTextView shareTv;

        TopView(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the header. An empty or "0" commentLevel shows 5.0 and five stars; otherwise the
         * string is shown as is and parsed for the stars, so "4.3" gives 4.3f. The usage line
         * falls back to usernum when usercount is 0: usercount 0 and usernum 120 shows 120
         * followed by the suffix.
         */
        public void bindData(final AppDetailBean appDetailBean) {
            new ImageLoaderBuilder().load(appDetailBean.getIconpath()).into(iconIv)
                    .placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon)
                    .setCircle(false).show();
            appnameTv.setText(appDetailBean.getAppname());
            departmentTv.setText(appDetailBean.getServiceDepartment());
            if (StringUtils.isEmpty(appDetailBean.getCommentLevel()) || "0".equals(appDetailBean.getCommentLevel())) {
                conmentLevelTv.setText("5.0");
                topLevelRb.setRating(5.0f);
            } else {
                conmentLevelTv.setText(appDetailBean.getCommentLevel());
                topLevelRb.setRating(Float.valueOf(appDetailBean.getCommentLevel()));
            }
            //假如使用数量为0 则显示总用户数
            int usercount = appDetailBean.getUsercount();
            if (usercount == 0) {
                useNumberTv.setText(appDetailBean.getUsernum() + "人在使用");
            } else {
                useNumberTv.setText(usercount + "人在使用");
            }
            // The share button appears only for appLevel "0", the same level that opens without
            // login.
            shareTv.setVisibility("0".equals(appLevel) ? View.VISIBLE : View.GONE);
            // Iscollection 1 shows the subscribed label. Any other value shows the label that
            // toggleCollect treats as unsubscribed.
            collectTv.setText(appDetailBean.getIscollection() == 1 ? "已订阅" : "订阅");
        }
    }

    public class BaseInfoView {

        @BindView(R.id.service_department_tv)
        TextView serviceDepartmentTv;
        @BindView(R.id.app_typename_tv)
        TextView typenameTv;
        @BindView(R.id.app_region_tv)
        TextView regionTv;
        @BindView(R.id.app_version_tv)
        TextView versionTv;
        @BindView(R.id.app_site_tv)
        TextView siteTv;

        BaseInfoView(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Empty values are written as "", so every field is overwritten on each load.
         */
        public void bindData(AppDetailBean appDetailBean) {
            serviceDepartmentTv.setText(StringUtils.isEmpty(appDetailBean.getServiceDepartment()) ? "" : appDetailBean.getServiceDepartment());
            typenameTv.setText(StringUtils.isEmpty(appDetailBean.getAppTypeName()) ? "" : appDetailBean.getAppTypeName());
            regionTv.setText(StringUtils.isEmpty(appDetailBean.getApplicableRegion()) ? "" : appDetailBean.getApplicableRegion());
            versionTv.setText(StringUtils.isEmpty(appDetailBean.getVersion()) ? "" : appDetailBean.getVersion());
            siteTv.setText(StringUtils.isEmpty(appDetailBean.getSite()) ? "" : appDetailBean.getSite());
        }
    }


    public class IntroductionView {
        @BindView(R.id.service_introduction_tv)
        TextView serviceIntroductionTv;

        IntroductionView(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(final AppDetailBean appDetailBean) {
            serviceIntroductionTv.setText(StringUtils.isEmpty(appDetailBean.getServiceIntroduction()) ? "" : appDetailBean.getServiceIntroduction());
        }
    }


    public class DescriptionView {
        @BindView(R.id.update_description_tv)
        TextView updateDescriptionTv;

        DescriptionView(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(final AppDetailBean appDetailBean) {
            updateDescriptionTv.setText(StringUtils.isEmpty(appDetailBean.getUpdateDescription()) ? "" : appDetailBean.getUpdateDescription());
        }
    }


    public class ScoreView {
        @BindView(R.id.no_score_ll)
        LinearLayout noscoreLl;
        @BindView(R.id.score_detail_rl)
        RelativeLayout scoreDetailRl;
        @BindView(R.id.app_score_tv)
        TextView scoreTv;
        @BindView(R.id.score_star_ratingbar)
        SimpleRatingBar starRatingbar;
        @BindView(R.id.app_comment_count_tv)
        TextView commnetCountT;
        @BindView(R.id.five_star_percent_pb)
        ProgressBar fivestarPb;
        @BindView(R.id.four_star_percent_pb)
        ProgressBar fourstarPb;
        @BindView(R.id.three_star_percent_pb)
        ProgressBar threestarPb;
        @BindView(R.id.two_star_percent_pb)
        ProgressBar twostarPb;
        @BindView(R.id.one_star_percent_pb)
        ProgressBar onestarPb;
        @BindView(R.id.write_evaluate_tv)
        TextView writeTv;

        ScoreView(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the no-score block when commentCount is empty or "0". Otherwise it shows the
         * average, the stars (0 when the level is empty), the count with its suffix and one bar
         * per star level. Each LEVELPERCENT is scaled by 100 and truncated, so 0.456 gives
         * progress 45. Entries whose ELEVEL is outside 1 to 5 are skipped.
         */
        public void bindData(final AppDetailBean appDetailBean) {
            if (StringUtils.isEmpty(appDetailBean.getCommentCount()) || "0".equals(appDetailBean.getCommentCount())) {
                noscoreLl.setVisibility(View.VISIBLE);
                scoreDetailRl.setVisibility(View.GONE);
            } else {
                noscoreLl.setVisibility(View.GONE);
                scoreDetailRl.setVisibility(View.VISIBLE);
                scoreTv.setText(appDetailBean.getCommentLevel());
                starRatingbar.setRating(
                        StringUtils.isEmpty(appDetailBean.getCommentLevel()) ? 0 : Float.valueOf(appDetailBean.getCommentLevel()));
                commnetCountT.setText(appDetailBean.getCommentCount() + "人评分");
                List<AppDetailBean.ScoreBean> scoreBeen = appDetailBean.getScore();
                for (AppDetailBean.ScoreBean scoreBean : scoreBeen) {
                    if (scoreBean.getELEVEL() == 5) {
                        fivestarPb.setProgress((int) (100 * scoreBean.getLEVELPERCENT()));
                    } else if (scoreBean.getELEVEL() == 4) {
                        fourstarPb.setProgress((int) (100 * scoreBean.getLEVELPERCENT()));
                    } else if (scoreBean.getELEVEL() == 3) {
                        threestarPb.setProgress((int) (100 * scoreBean.getLEVELPERCENT()));
                    } else if (scoreBean.getELEVEL() == 2) {
                        twostarPb.setProgress((int) (100 * scoreBean.getLEVELPERCENT()));
                    } else if (scoreBean.getELEVEL() == 1) {
                        onestarPb.setProgress((int) (100 * scoreBean.getLEVELPERCENT()));
                    }
                }
            }
        }
    }
}
