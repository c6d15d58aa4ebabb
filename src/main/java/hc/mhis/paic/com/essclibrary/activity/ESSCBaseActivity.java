/*
 * Inflates the layout a subclass supplies, colours the status bar from SDK-wide settings, and then
 * calls the subclass's baseInit. It also offers helpers to open activities, tint a back icon,
 * colour text and title views, and show short toasts. The three colour strings are read from the
 * EsscSDK singleton once, when the instance is built, and are parsed with Color.parseColor each
 * time they are used.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.utils.StateViewUtil;

/**
 * 项目基类
 */
public abstract class ESSCBaseActivity extends AppCompatActivity {

    /**
     * These are read at field initialisation, before onCreate, so a colour changed on the SDK
     * later only affects activities created afterwards.
     */
    protected String mTitleColor= EsscSDK.getInstance().getTitleColor();
    protected String mTextColor= EsscSDK.getInstance().getTextColor();
    protected String mBackIconColor= EsscSDK.getInstance().getBackIconColor();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of zero or less skips setContentView, so the subclass must build its views
        // some other way.
        if(layoutId >0){
            setContentView(layoutId);
        }
        //设置沉浸式
        StateViewUtil.setSVColor(this,Color.parseColor(mTitleColor));
        setStateLight();
        baseInit(savedInstanceState);

    }

    private void setStateLight() {
        // The light-status-bar flag exists only from API 23, so older devices keep their default
        // status bar. When getStateLight is false the bar gets dark text; otherwise all system UI
        // flags are reset to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           if(!EsscSDK.getInstance().getStateLight())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏文字黑色
           else
           getWindow().getDecorView().setSystemUiVisibility(0);//设置状态栏文字白色
        }
    }

    protected abstract void baseInit(Bundle savedInstanceState);

    protected abstract int getLayoutId();




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK 也就是返回键的话
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void openActivity(Class<? extends ESSCBaseActivity> clazz){
        openActivity(clazz,null);
    }
    protected void openActivity(Class<? extends ESSCBaseActivity> clazz, Bundle bundle){
        Intent intent = new Intent(this,clazz);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 修改图标颜色
     * @param ivBack
     * @param resid
     */
    protected void setBackIconColor(ImageView ivBack, int resid) {
        Drawable drawable = getResources().getDrawable(resid);
        // The drawable is wrapped so the tint goes through DrawableCompat. The single-colour list
        // gives every state the same mBackIconColor.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(Color.parseColor(mBackIconColor)));
        ivBack.setImageDrawable(wrapDrawable);
    }


    protected void setTextsColor(TextView ...tvs){
        for(TextView tv:tvs){
            tv.setTextColor(Color.parseColor(mTextColor));
        }
    }

    protected void setTitleandStateColor(View view){
        view.setBackgroundColor(Color.parseColor(mTitleColor));
    }


    protected void showShortToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }


}
