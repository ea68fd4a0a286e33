/*
 * Converts strings to Base64 bytes and back, and copies files to and from byte arrays in
 * BUFFER_SIZE chunks. saveBase64ToFile chains encodeBase64 into writeBytesToFile. encodeFileBase64
 * chains readFileBytes into decodeBase64ToString, so it returns the decoded text of a file that
 * holds Base64. String and byte conversions use the platform default charset.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers that move text and files through Base64; the file ends are read or written
 * in BUFFER_SIZE chunks.
 */
public class Base64FileUtils {
    public static final int BUFFER_SIZE = 1024;

    /**
     * 字符串 Base64编码
     */
    public static byte[] encodeBase64(String str) {
        byte[] encode = str.getBytes();
        // NO_WRAP keeps the output on one line with no line breaks, e.g. "abc" becomes the four
        // bytes "YWJj".
        return Base64.encode(encode, Base64.NO_WRAP);
    }

    /**
     * 读取文件内容并 Base64解码为字符串
     */
    public static String encodeFileBase64(String fileName) throws Exception {
        byte[] decode = readFileBytes(fileName);
        return decodeBase64ToString(decode);
    }


    /**
     * 获取文件字节数组
     */
    public static byte[] readFileBytes(String fileName) throws Exception {
        // A missing file yields this empty array rather than an exception; read errors still
        // throw.
        byte[] bytes = new byte[0];

        File file = new File(fileName);
        if (file.exists()) {
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(2048);
            byte tmp[] = new byte[BUFFER_SIZE];
            int l;
            while ((l = inputStream.read(tmp)) != -1) {
                arrayOutputStream.write(tmp, 0, l);
                arrayOutputStream.flush();
            }

            arrayOutputStream.close();
            inputStream.close();
            bytes = arrayOutputStream.toByteArray();
        }


        return bytes;
    }

    /**
     * 字符串按指定标志 Base64编码
     */
    public static byte[] encodeBase64WithFlags(String str, int flags) {
        return Base64.encode(str.getBytes(), flags);
    }

    /**
     * 字节数组 Base64解码
     */
    public static String decodeBase64ToString(byte[] b) {
        // DEFAULT decoding accepts input with or without line breaks, so it also reads NO_WRAP
        // output.
        byte[] bytes = Base64.decode(b, Base64.DEFAULT);
        return new String(bytes);
    }


    /**
     * 保存 Base64编码到文件
     */
    public static void saveBase64ToFile(String fileName, String text) throws Exception {
        byte[] bytes = encodeBase64(text);
        writeBytesToFile(bytes, fileName);
    }

    public static void writeBytesToFile(byte[] bytes, String fileName) throws Exception {
        InputStream ins = new ByteArrayInputStream(bytes);

        File file = new File(fileName);

        // getParentFile returns null for a bare file name with no directory part, so fileName must
        // include a parent path.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // createNewFile does nothing if the file already exists; the FileOutputStream below then
        // truncates it.
        file.createNewFile();

        OutputStream outputStream = new FileOutputStream(file);
        byte tmp[] = new byte[BUFFER_SIZE];
        int l;

        while ((l = ins.read(tmp)) != -1) {
            outputStream.write(tmp, 0, l);
            outputStream.flush();
        }
        outputStream.close();
        ins.close();
    }


}
