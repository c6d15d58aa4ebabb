/*
 * Package-private byte helpers. They check array bounds, rethrow checked exceptions without
 * declaring them, compare byte ranges, and swap byte order for int and short.
 */
package com.pingan.ai.io;

import java.nio.charset.Charset;

/**
 * 工具类
 */
final class ByteUtils {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative when either one is negative. Writing size -
        // offset < byteCount avoids the overflow that offset + byteCount could cause. For example,
        // size 10, offset 8 and byteCount 3 throws, because only 2 bytes remain.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    /**
     * 静默抛出异常，e也可以是已检查异常.
     */
    public static void sneakyRethrow(Throwable e) {
        // T is inferred as Error, so the compiler sees an unchecked throw. The cast is erased, so
        // the original throwable is thrown as it is.
        ByteUtils.<Error>throwUnchecked(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable e) throws T {
        throw (T) e;    //T 在调用处为非检查异常，调用方无需声明throws.
    }

    /**
     * byte[]的局部比较
     * @param a 待比较数组
     * @param aOffset 第一个数组中比较开始的偏移量
     * @param b 另一个比较数组
     * @param bOffset 第二个数组中比较开始的偏移量
     * @param byteCount 要比较的元素数
     */
    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // No bounds are checked here. An out-of-range offset throws
        // ArrayIndexOutOfBoundsException, and a byteCount of 0 returns true.
        for (int i = 0; i < byteCount; ++i) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 反转int的高低字节，变为int的小端字节序
     */
    public static int reverseBytesInt(int i) {
        // Example: 0x12345678 becomes 0x78563412. The unsigned shifts fill with zeros, so the top
        // byte cannot bring in sign bits.
        return (i & 0xff) << 24     //是整个int 从右向左的第一个字节
                | (i & 0xff00) << 8 //是整个int 从右向左的第二个字节
                | (i & 0xff0000) >>> 8 //是整个int 从右向左的第三个字节
                | (i & 0xff000000) >>> 24;//是整个int 从右向左的第四个字节
    }

    /**
     * 反转short的高低字节，变为short的小端字节序
     */
    public static short reverseBytesShort(short s) {
        // Masking with 0xffff stops sign extension. For example, (short) 0x8001 becomes 0x0180.
        int i = s & 0xffff; //0xffff == 1111111111111111
        return (short) ((i & 0xff) << 8 | (i & 0xff00) >>> 8);
    }
}
