// Stand-in for PingAn's BIAP client (essclib.pingan.ai.request.biap, not served): the ESSC H5 address
// and the face-photo check, posted with OkHttp to the ESSC server. The server's base URL is
// https://essc.example/ unless the system property biap.url names another.
package essclib.pingan.ai.request.biap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import essclib.pingan.ai.request.biap.net.LogUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Biap {

    private static final Biap INSTANCE = new Biap();

    private final String baseUrl = System.getProperty("biap.url", "https://essc.example/");
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static Biap getInstance() {
        return INSTANCE;
    }

    /** the ESSC H5 page; the caller appends "?" and its signature */
    public String getMainUrl() {
        return baseUrl + "essc/index.html";
    }

    /**
     * Posts the face parameters and the JPEG photo (blocking, call off the main thread).
     *
     * @return the server's JSON answer, or "" when the request failed
     */
    public String checkPhoto(HashMap<String, String> faceParams, byte[] jpeg) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : faceParams.entrySet()) {
            body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        body.addFormDataPart("photo", "face.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg));
        Request request = new Request.Builder().url(baseUrl + "biap/checkPhoto").post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.e("biap", "checkPhoto http " + response.code());
                return "";
            }
            return response.body().string();
        } catch (IOException e) {
            LogUtils.e("biap", "checkPhoto " + e);
            return "";
        }
    }
}
