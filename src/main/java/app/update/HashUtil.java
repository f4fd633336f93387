/*
 * Static helpers for MD5 hex digests in three formats, whole-stream reading, quiet closing and
 * cutting a string to at most 128 UTF-8 bytes. All three digest methods hash the input's
 * default-charset bytes and differ in hex formatting and in what they return on failure.
 */
package app.update;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 MD5 摘要与流工具：

 1. md5Hex(String)：   对短字符串求 32 位大写 16 进制
 2. md5Short(String)： 逐字节补零转换，得到 32 位小写 16 进制
 3. md5Raw(String)：   直接将字节数值转成 16 进制拼接，不补零
 4. readAll(InputStream)：读取整个流为字节数组
 5. closeQuietly(InputStream)：安静关闭流
 6. truncateUtf8(String)：将字符串截取到指定字节长度（UTF‑8）
 */
public abstract class HashUtil {

    static {
        // 读取系统换行符（结果未使用）
        System.getProperty("line.separator");
    }

    public static final int DEFAULT_FLAG = 0;

    /** 截断字节长度 */
    private static final int CUT_BYTES = 128;

    /* ===================== MD5 部分 ===================== */

    /**
     * md5Hex(String)：返回大写 32 位十六进制字符串
     */
    public static String md5Hex(String input) {
        // A null input returns null.
        if (input == null) return null;
        // If hashing fails, the input itself comes back with every character other than ASCII
        // letters, digits, dot and underscore removed.
        try {
            byte[] data = input.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            byte[] result = digest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // %02X pads each of the 16 digest bytes to two uppercase digits, giving 32
                // characters.
                buffer.append(String.format("%02X", result[i]));
            }
            return buffer.toString();
        } catch (Exception e) {
            // 异常兜底：用正则过滤字符
            return input.replaceAll("[^[a-z][A-Z][0-9][.][_]]", "");
        }
    }

    /**
     * md5(String)：返回 32 位小写十六进制（每字节补零为 2 位）
     */
    public static String md5Short(String input) {
        String result = "";
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input.getBytes());
            byte[] bytes = messageDigest.digest();
            int j = bytes.length;
            StringBuffer sb = new StringBuffer();
            // OR-ing with 0xffffff00 makes each hex string eight characters long, so substring(6)
            // keeps exactly two digits; e.g. byte 0x0a becomes "ffffff0a" and then "0a".
            for (int i = 0; i < j; i++) {
                // 取低 8 位转 16 进制，截 2 位
                sb.append(Integer.toHexString((0x000000ff & bytes[i]) | 0xffffff00).substring(6));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // 忽略
        }
        // Returns "" when MD5 is unavailable; other exceptions reach the caller.
        return result;
    }

    /**
     * md5Raw(String)：直接拼接 byte -> hex，不补零
     */
    public static String md5Raw(String data) {
        String resultString = "";
        // Any Throwable leaves the result as "".
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Adding 256 maps a negative byte into 0..255; with no padding, 0x0a becomes just
                // "a", so the result can be shorter than 32 characters.
                if (i < 0) i += 256;
                buf.append(Integer.toHexString(i));
            }
            resultString = buf.toString();
        } catch (final Throwable th) {
            // do nothing.
        }
        return resultString;
    }

    /* ===================== IO 工具 ===================== */

    /** 读取流全部字节 */
    public static byte[] readAll(InputStream in) throws IOException {
        // Reads in 1024-byte chunks until read returns -1; the stream is left open for the caller.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        for (int n = 0; -1 != (n = in.read(buf));) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 安静关闭流 */
    public static void closeQuietly(InputStream in) {
        // A null stream is a no-op, and failures on close are swallowed.
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 将字符串强制截断到 maxBytes（UTF-8 编码后字节数不超过 CUT_BYTES）。
     */
    public static String truncateUtf8(String source) {
        final int maxBytes = CUT_BYTES;
        // Null or empty input gives "".
        if (TextUtils.isEmpty(source)) return "";
        // Starts from at most the first 128 chars, then the loop drops one char at a time until
        // the UTF-8 form fits in 128 bytes. Example: 200 three-byte chars are 384 bytes at 128
        // chars, and the loop stops at 42 chars, 126 bytes.
        String result = source.substring(0, source.length() < maxBytes ? source.length() : maxBytes);

        // If encoding fails, the character-count cut is returned as it stands.
        try {
            int len = result.getBytes("UTF-8").length;
            int end = maxBytes;
            while (len > maxBytes) {
                end--;
                result = source.substring(0, end > source.length() ? source.length() : end);
                len = result.getBytes("UTF-8").length;
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }
}
