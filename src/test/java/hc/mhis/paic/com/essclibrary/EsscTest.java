package hc.mhis.paic.com.essclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.shaanxi.certificate.activity.CardCertMineActivity;
import com.eldero.android.product.shaanxi.certificate.fragment.CardFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pingan.ai.face.core.FaceDetectCore;
import com.pingan.ai.face.detect.FaceDetector;
import com.pingan.ai.face.model.FaceInfo;
import com.pingan.ai.face.util.ModelUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.activity.ESSCFaceDetectActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.utils.BitmapUtil;
import hc.mhis.paic.com.essclibrary.utils.SpUtil;
import standin.server.StandInServer;

/**
 * The e-social-security card: its H5 session, the window.Native bridge, QR scan, face check, model files.
 * The face SDK's licence stays in force: license.txt in assets is a placeholder, so FaceDetector.init is
 * refused here as on a device with this build. Each face test sees it refused, then goes on from where a
 * licensed init leaves the detector (FaceDetectCore's and FaceDetector's initialized set); nothing in
 * the app or the stand-ins is keyed for it.
 */
@RunWith(RobolectricTestRunner.class)
// the photo is read as a device draws it; the whole class, as face_detect loads in one sandbox only
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EsscTest {

    private static final String ZHANG_SAN = "{\"idcardNo\":\"610102199001011234\",\"name\":\"张三\",\"callBack\":\"faceBack\"}";

    @Rule
    public final StandInServer server = new StandInServer();

    private final List<String> results = new ArrayList<>();
    private ESSCMainActivity essc;
    private WebView web;

    /** the ESSC session as a caller starts it with a signature, the page's window.Native */
    private ESSCMainActivity session() {
        EsscSDK.getInstance().startSdk(Steps.main(), Biap.getInstance().getMainUrl() + "?signNo=s1", results::add);
        essc = (ESSCMainActivity) AppHost.start(AppHost.nextStarted());
        web = essc.findViewById(R.id.essc_web_content);
        return (ESSCMainActivity) shadowOf(web).getJavascriptInterface("Native");
    }

    /** what a licensed FaceDetector.init leaves, or (false) a new process's detector */
    private static void licensed(boolean done) {
        ReflectionHelpers.setField(FaceDetectCore.getInstance(), "initialized", done);
        ReflectionHelpers.setField(FaceDetector.getInstance(), "initialized", done);
    }

    /** the singletons outlive the test: the next starts as a new process */
    @After
    public void newProcess() {
        licensed(false);
    }

    private String page() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Mine → 我的卡证 → card tab's e-SSC image, logged in as the given person */
    private void tapEsscCard(String account, String password) {
        MainActivity main = Steps.main();
        Steps.login(main, account, password);
        Steps.tab(main, 2).getView().findViewById(com.eldero.android.product.R.id.mine_certificate_tv).performClick();
        CardCertMineActivity cards = (CardCertMineActivity) AppHost.start(AppHost.nextStarted());
        ViewPager pages = cards.findViewById(com.eldero.android.product.R.id.viewpager);
        assertEquals(0, pages.getCurrentItem());
        Fragment card = cards.getSupportFragmentManager().getFragments().get(0);
        assertTrue(card instanceof CardFragment);
        Steps.tap(card.getView().findViewById(com.eldero.android.product.R.id.dzsb_iv));
    }

    @Test
    public void cardHolderOpensTheEsscWithItsSignature() {
        tapEsscCard("zhangsan", "Zs@123456");
        assertTrue(AppHost.runUntil(10000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent started = AppHost.nextStarted();
        assertEquals(ESSCMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").matches(
                "https://essc\\.example/essc/index\\.html\\?channelNo=YOUR_CHANNEL_NO&signNo=[0-9a-f]{32}"));
    }

    @Test
    public void noSignatureForAPersonWithoutCardOpensNothing() {
        tapEsscCard("lisi", "Ls@123456");
        AppHost.run(3000);
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void sessionShowsThePageAndClosingReportsToTheCaller() throws Exception {
        session();
        assertEquals("https://essc.example/essc/index.html?signNo=s1", page());
        assertTrue(web.getSettings().getUserAgentString().endsWith("JinbaoxinClient"));
        // the WebView's part: the page comes from the server, its progress and title reach the clients
        String html;
        try (InputStream in = new URL(page()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 100);
        chrome.onReceivedTitle(web, html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
        assertEquals("电子社保卡", ((TextView) essc.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, essc.findViewById(R.id.progress).getVisibility());
        // a link within the e-SSC site stays in the page; another site's opens in the browser, away from window.Native
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://essc.example/essc/index.html#/card"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page.html"));
        assertEquals("https://other.example/page.html", AppHost.nextStarted().getDataString());
        essc.findViewById(R.id.iv_back).performClick();
        assertEquals("[{\"actionType\":\"111\"}]", results.toString());
        assertTrue(essc.isFinishing());
    }

    @Test
    public void actionTypeGoesToTheCallerWithoutTheCallBack() {
        session().esscJSCallNativeActionType("{\"actionType\":\"104\",\"callBack\":\"done\"}");
        assertEquals("[{\"actionType\":\"104\"}]", results.toString());
    }

    @Test
    public void closeIconFlagOneMakesBackGoBackInThePage() {
        ESSCMainActivity bridge = session();
        ImageView back = essc.findViewById(R.id.iv_back);
        bridge.esscJSCallNativeCloseIcon("{\"flag\":\"1\"}");
        AppHost.run(100);
        assertEquals(R.mipmap.essc_iv_back, shadowOf(back.getDrawable()).getCreatedFromResId());
        // the WebView's part: the page went on from the first page to a second one
        shadowOf(web).pushEntryToHistory(page());
        shadowOf(web).pushEntryToHistory("https://essc.example/essc/index.html#/card");
        back.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(essc.isFinishing());
        bridge.esscJSCallNativeCloseIcon("{\"flag\":\"2\"}");
        AppHost.run(100);
        assertEquals(R.mipmap.essc_iv_close, shadowOf(back.getDrawable()).getCreatedFromResId());
        back.performClick();
        assertTrue(essc.isFinishing());
    }

    @Test
    public void closeSdkEndsTheSession() {
        session().esscJSCallNativeCloseSDK("");
        assertEquals("[{\"actionType\":\"111\"}]", results.toString());
        assertTrue(essc.isFinishing());
    }

    @Test
    public void deviceIdGoesBackToThePage() {
        ESSCMainActivity bridge = session();
        Settings.Secure.putString(essc.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        bridge.esscJSCallNativeDevicID("{\"callBack\":\"initId\"}");
        AppHost.run(100);
        assertEquals("javascript:Hybrid.initId('{\"result\":\"9774d56d682e549c\"}')", page());
    }

    @Test
    public void screenBrightSetsTheWindowBrightness() {
        session().esscJSCallNativeScreenBright("{\"action\":\"30\"}");
        AppHost.run(100);
        assertEquals(0.3f, essc.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /** the page's scan opens the scanner; a QR code in a camera frame goes back to it */
    @Test
    public void scanReadsAQrCodeForThePage() throws Exception {
        session().esscJSCallNativeScan("{\"callBack\":\"scanForce\"}");
        Intent asked = shadowOf(essc).getNextStartedActivityForResult().intent;
        ESSCScanCodeActivity scan = (ESSCScanCodeActivity) AppHost.start(asked);
        Camera camera = ReflectionHelpers.getStaticField(CaptureFragment.class, "camera");
        shadowOf(camera).invokePreviewCallback(qrFrame("https://essc.example/pay?order=42"));
        assertTrue(scan.isFinishing());
        shadowOf(essc).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(page(), page().startsWith("javascript:Hybrid.scanForce('{"));
        assertTrue(page(), page().contains("\"code\":\"001\"") && page().contains("\"result\":\"https://essc.example/pay?order=42\""));
    }

    /** the page's face check; the best face goes to BIAP, its answer back to the page */
    @Test
    public void paFaceChecksAListedPersonWithBiap() throws Exception {
        ESSCFaceDetectActivity face = faceScreen(ZHANG_SAN);
        assertFalse((Boolean) SpUtil.get(face, "isGuide", true));
        showFace(face);
        assertTrue(page(), page().startsWith("javascript:Hybrid.faceBack('") && page().contains("\"code\":\"001\""));
        assertTrue(face.isFinishing());
        // the photo made of the best face is upright: the dark hair in its top half
        FaceInfo best = EsscSDK.getAceFaceInfo();
        Bitmap photo = BitmapUtil.getBitmap(best.frame, best.frameWidth, best.frameHeight, best.frameOrientation);
        assertTrue(Color.red(photo.getPixel(240, 210)) < 100 && Color.red(photo.getPixel(240, 429)) > 100);
    }

    @Test
    public void paFaceOfAPersonBiapDoesNotListAnswers002() throws Exception {
        showFace(faceScreen(ZHANG_SAN.replace("张三", "张叁")));
        assertTrue(page(), page().contains("\"code\":\"002\""));
    }

    @Test
    public void noFaceTimesOutAndBackAsksToExit() {
        ESSCFaceDetectActivity face = faceScreen(ZHANG_SAN);
        AppHost.run(21000);
        assertTrue(dialogTexts().contains("检测超时，请重新检测"));
        click(R.id.tv_fed_reset);
        AppHost.run(2000);
        assertTrue(Integer.parseInt(((TextView) face.findViewById(R.id.tv_time)).getText().toString()) > 0);
        face.findViewById(R.id.iv_faceback).performClick();
        AppHost.run(100);
        assertTrue(dialogTexts().contains("重新检测"));
        click(R.id.tv_exit);
        assertTrue(face.isFinishing());
        assertFalse(page().startsWith("javascript:"));
    }

    @Test
    public void modelFilesAreCopiedAndCopiedAgainWhenChanged() throws Exception {
        String dir = ModelUtil.prepareModelFiles(RuntimeEnvironment.getApplication());
        List<String> names = Arrays.asList(new File(dir).list());
        for (String name : new String[]{"license.txt", "face_detect_lmk_nx.dat", "head_pose_nx.dat", "live_nx.dat",
                "eye_close_nx.dat", "detect_nx.dat", "landmark_nx.dat", "reg_nx.dat", "mouth_nx.dat",
                "occ_eye_nx.dat", "occ_mouth_nx.dat"}) {
            assertTrue(name, names.contains(name));
        }
        File licence = new File(dir, "license.txt");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            out.write("changed".getBytes(StandardCharsets.UTF_8));
        }
        ModelUtil.prepareModelFiles(RuntimeEnvironment.getApplication());
        assertEquals(0, licence.length());
        // the placeholder licence: the face SDK refuses to initialise
        assertFalse(FaceDetector.getInstance().init(RuntimeEnvironment.getApplication()));
    }

    /** the face screen the page's PAFace opens, with the device's front camera, behind the licence, past the first-run guide */
    private ESSCFaceDetectActivity faceScreen(String info) {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        session().esscJSCallNativePAFace(info);
        ESSCFaceDetectActivity face = (ESSCFaceDetectActivity) AppHost.start(AppHost.nextStarted());
        AppHost.run(100);
        assertFalse((Boolean) ReflectionHelpers.getField(FaceDetector.getInstance(), "initialized"));
        licensed(true);
        click(R.id.iv_x);
        return face;
    }

    /** a face in front of the front camera, blinking, until the page has its answer */
    private void showFace(ESSCFaceDetectActivity face) throws InterruptedException {
        View preview = ((ViewGroup) face.findViewById(R.id.fl_preview)).getChildAt(0);
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        FaceDetectCore core = FaceDetectCore.getInstance();
        for (int i = 0; i < 300 && !page().startsWith("javascript:"); i++) {
            shadowOf(camera).invokePreviewCallback(faceFrame(i / 4 % 2 == 0));
            // the detector's thread takes one frame at a time: the next comes once it is done with this one
            for (int wait = 0; wait < 200 && (Boolean) ReflectionHelpers.getField(core, "frameBusy"); wait++) {
                Thread.sleep(10);
            }
            AppHost.run(50);
        }
    }

    /**
     * An NV21 640x480 frame of the front camera (sensor at 270°: the frame turned 270° clockwise is upright,
     * so upright x = row, y = 639 - column):
     * a textured skin-coloured face on grey, with hair, a mouth and the eyes open or closed.
     */
    private static byte[] faceFrame(boolean eyesOpen) {
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int row = 0; row < 480; row++) {
            for (int col = 0; col < 640; col++) {
                int x = row, y = 639 - col, lum = 128;
                if (x >= 160 && x < 320 && y >= 200 && y < 420) {
                    boolean eye = y >= 260 && y < 304 && (x >= 180 && x < 220 || x >= 260 && x < 300);
                    boolean mouth = y >= 354 && y < 376 && x >= 208 && x < 272;
                    lum = (y < 227 ? 45 : eye ? (eyesOpen ? 15 : 75) : mouth ? 40 : 90) + (x + y) % 2 * 16 - 8;
                    nv21[640 * 480 + row / 2 * 640 + col / 2 * 2] = (byte) 150;
                    nv21[640 * 480 + row / 2 * 640 + col / 2 * 2 + 1] = (byte) 100;
                }
                nv21[row * 640 + col] = (byte) lum;
            }
        }
        return nv21;
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return AppHost.texts(dialog.getWindow().getDecorView()).toString();
    }

    private static void click(int id) {
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(id));
        AppHost.run(100);
    }

    /** an NV21 640x480 preview frame holding a QR code */
    private static byte[] qrFrame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && code.get(x - 120, y - 40);
                nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }
}
