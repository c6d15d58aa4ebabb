package com.eldero.android.complat.http.client;

import java.io.IOException;

import com.eldero.android.complat.http.callback.ValueCallback2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ValueCallback2 listener;
    private ResponseBody body;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body, ValueCallback2 listener) {
        this.body = body;
        this.listener = listener;
        if (listener != null) {
            listener.onLongValue(body.contentLength());
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Reports progress as a percentage of the content length
                if (listener != null && bytesRead != -1 && body.contentLength() > 0) {
                    listener.onIntValue((int) (totalBytesRead * 100 / body.contentLength()));
                }
                return bytesRead;
            }
        };
    }
}
