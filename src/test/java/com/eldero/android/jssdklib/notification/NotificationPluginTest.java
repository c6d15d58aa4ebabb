package com.eldero.android.jssdklib.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.eldero.android.complat.R;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** Notification plug-in: each dialog answers the button pressed (and the text typed). */
@RunWith(RobolectricTestRunner.class)
public class NotificationPluginTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private Activity page;

    @Before
    public void open() throws Exception {
        page = Steps.h5("http://portal.example/h5/guide.html");
    }

    private static Dialog dialog() {
        AppHost.run(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void alertAnswersItsButton() throws Exception {
        List<PluginResult> answers = Steps.exec(page, "Notification", "alert", "提示", "材料已提交", "知道了");
        Dialog alert = dialog();
        assertTrue(AppHost.texts(alert.getWindow().getDecorView()).contains("材料已提交"));
        alert.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("{\"buttonIndex\":0}", answers.get(0).getStrMessage());
    }

    @Test
    public void confirmAnswersWhichButton() throws Exception {
        List<PluginResult> answers = Steps.exec(page, "Notification", "confirm", "提示", "确定撤回申请？", new JSONArray().put("确定").put("取消"));
        dialog().findViewById(R.id.dialog_negative_btn).performClick();
        assertEquals("{\"buttonIndex\":1}", answers.get(0).getStrMessage());
    }

    @Test
    public void promptAnswersButtonAndText() throws Exception {
        List<PluginResult> answers = Steps.exec(page, "Notification", "prompt", "修改昵称", "请输入昵称", new JSONArray().put("确定").put("取消"));
        Dialog prompt = dialog();
        ((EditText) prompt.findViewById(R.id.dialog_et)).setText("小陕");
        prompt.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("{\"buttonIndex\":0,\"value\":\"小陕\"}", answers.get(0).getStrMessage());
    }

    @Test
    public void actionSheetAnswersTheItem() throws Exception {
        List<PluginResult> answers = Steps.exec(page, "Notification", "actionSheet", "选择证件", "取消", new JSONArray().put("身份证").put("护照"));
        RecyclerView items = dialog().findViewById(R.id.dialog_list_rv);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("{\"buttonIndex\":1}", answers.get(0).getStrMessage());
    }

    @Test
    public void preloaderShowsAndHides() throws Exception {
        assertEquals("success", Steps.exec(page, "Notification", "showPreloader", "正在加载").get(0).getStrMessage());
        Dialog loading = dialog();
        assertTrue(loading.isShowing());
        assertTrue(AppHost.texts(loading.getWindow().getDecorView()).contains("正在加载"));
        assertEquals("success", Steps.exec(page, "Notification", "hidePreloader").get(0).getStrMessage());
        assertFalse(loading.isShowing());
    }

    @Test
    public void preloaderCalledFromTheBridgeThreadShows() throws Exception {
        // the page's calls reach the plug-in on the JS bridge's thread, not the UI thread
        Thread bridge = new Thread(() -> {
            try {
                Steps.exec(page, "Notification", "showPreloader", "正在加载");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridge.start();
        bridge.join();
        Dialog loading = dialog();
        assertTrue(loading != null && loading.isShowing());
    }

    @Test
    public void hidePreloaderWithoutOneStillAnswers() throws Exception {
        assertEquals("success", Steps.exec(page, "Notification", "hidePreloader").get(0).getStrMessage());
    }

    @Test
    public void toastShowsTheText() throws Exception {
        assertEquals("success", Steps.exec(page, "Notification", "toast", "保存成功").get(0).getStrMessage());
        AppHost.run(100);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
