package com.eldero.android.complat.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.callback.ValueCallback2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * RequestFactory 的 GET / POST 表单 / 上传 / 带进度下载，以及 HTTP 错误经 ExceptionConverter 的转换
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private final byte[] payload = new byte[50_000];

    @Before
    public void startServer() throws IOException {
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/query", ex -> reply(ex, 200, ex.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/echo", ex -> reply(ex, 200, (ex.getRequestHeaders().getFirst("Content-Type") + "\n"
                + new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/file", ex -> reply(ex, 200, payload));
        server.createContext("/fail", ex -> reply(ex, 500, new byte[0]));
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsQueryParams() {
        Result<String> r = new Result<>();
        RequestFactory.get(base + "/query").addParam("siteid", "1").addParam("q", "a b&c").execute(r);
        assertEquals("siteid=1&q=a%20b%26c", r.await());
    }

    @Test
    public void postSendsForm() {
        Result<String> r = new Result<>();
        RequestFactory.post(base + "/echo").param("user_type", "0").param("name", "张三").execute(r);
        String[] reply = r.await().split("\n");
        assertTrue(reply[0].startsWith("application/x-www-form-urlencoded"));
        assertEquals("user_type=0&name=%E5%BC%A0%E4%B8%89", reply[1]);
    }

    @Test
    public void uploadSendsPartsAndFile() throws IOException {
        File audio = tmp.newFile("voice.amr");
        Files.write(audio.toPath(), "AMR-DATA".getBytes(StandardCharsets.UTF_8));
        Result<String> r = new Result<>();
        RequestFactory.upload(base + "/echo").addParam("udid", "dev-1").addFile("audiofile", audio).execute(r);
        String reply = r.await();
        assertTrue(reply.startsWith("multipart/form-data"));
        assertTrue(reply.contains("name=\"udid\"") && reply.contains("dev-1"));
        assertTrue(reply.contains("name=\"audiofile\"; filename=\"voice.amr\"") && reply.contains("AMR-DATA"));
    }

    @Test
    public void downloadWritesFileAndReportsProgress() throws IOException {
        List<Integer> percents = new ArrayList<>();
        long[] length = {0};
        ValueCallback2 progress = new ValueCallback2() {
            @Override
            public void onStringValue(String value) {
            }

            @Override
            public void onIntValue(int value) {
                percents.add(value);
            }

            @Override
            public void onLongValue(long value) {
                length[0] = value;
            }
        };
        File dir = tmp.newFolder("dl");
        Result<File> r = new Result<>();
        RequestFactory.newCallbackRequest(base + "/file", progress)
                .setSaveDir(dir.getPath()).setSaveName("update.apk").execute(r);
        File file = r.await();
        assertEquals(new File(dir, "update.apk"), file);
        assertArrayEquals(payload, Files.readAllBytes(file.toPath()));
        assertEquals(payload.length, length[0]);
        assertEquals(100, (int) percents.get(percents.size() - 1));
    }

    @Test
    public void httpErrorIsConverted() {
        Result<String> r = new Result<>();
        RequestFactory.get(base + "/fail").execute(r);
        r.await();
        assertEquals(1006, r.code);
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        readAll(ex.getRequestBody());
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 回调结果；等待时运行主线程消息（回调在主线程上投递） */
    private static class Result<T> extends ApiCallback<T> {
        T data;
        int code;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            done = true;
        }

        T await() {
            long end = System.currentTimeMillis() + 20_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no callback", done);
            return data;
        }
    }
}
