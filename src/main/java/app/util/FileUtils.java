/*
 * Null-tolerant existence checks and a recursive delete over java.io.File paths.
 */
package app.util;

import java.io.File;

/**
 * 文件是否存在、删除文件或目录
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static boolean fileExists(String dir, String name) {
        return dir != null && new File(dir, name).exists();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * 目录连同其中内容一起删除
     */
    public static boolean delete(File file) {
        // listFiles gives null for a plain file or an unreadable directory, so the loop runs only
        // for directories. Children go first because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result reflects only this top entry, so a child that could not be deleted shows up
        // as this delete failing.
        return file.delete();
    }
}
