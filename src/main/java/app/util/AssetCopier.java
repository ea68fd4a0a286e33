/*
 * Checks whether a bundled file can be found and copies bundled files out to the file system.
 * assetExists probes through the AssetManager, and exists probes through the class loader of the
 * context's class. copyAssets lists a directory and hands each entry to copyAsset, which streams
 * it to disk.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets 中的文件是否存在，以及拷贝到本地目录
 */
public class AssetCopier {

    /**
     * path 为 assets 下的相对路径
     */
    public static boolean assetExists(Context context, String path) {
        // Opening the stream is the whole probe. Try-with-resources closes it at once, and a
        // missing file surfaces as IOException, which gives false.
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * path 形如 "/assets/xxx"，从类路径查找
     */
    public static boolean exists(Context context, String path) {
        return context.getClass().getResource(path) != null;
    }

    /**
     * Missing parent directories are created first, and an existing file at destPath is
     * overwritten. Any read or write failure is logged and gives false.
     */
    public static boolean copyAsset(AssetManager assets, String assetPath, String destPath) {
        try (InputStream in = assets.open(assetPath)) {
            File dest = new File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(dest)) {
                // Copies in 8 KB chunks. read returns -1 only at end of stream and may fill less
                // than the buffer, so only the first len bytes are written each time.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把 assets 目录 assetDir 下的文件逐个拷贝到 destDir
     */
    public static void copyAssets(AssetManager assets, String assetDir, String destDir) {
        try {
            String[] names = assets.list(assetDir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                // The asset path gets a slash between dir and name, but the destination is plain
                // concatenation, so destDir must already end with a separator: "out/" + "a.png"
                // gives "out/a.png". copyAsset's result is not checked, so one failed file does
                // not stop the rest.
                copyAsset(assets, assetDir + "/" + name, destDir + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
