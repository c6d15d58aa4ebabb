package com.pingan.ai.io;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * buffer源的接口, 从里面读取数据到 Buffer 中进行读取.
 */
public interface BufferSource extends Closeable {

    /**
     * source的超时控制
     */
    Timeout timeout();

    /**
     * @param sink      读取的数据写入该Buffer
     * @param byteCount 读取byteCount个数据给sink
     * @return 读取的字节数
     */
    long read(Buffer sink, long byteCount);

    /**
     * source关闭
     */
    @Override
    void close() throws IOException;
}
