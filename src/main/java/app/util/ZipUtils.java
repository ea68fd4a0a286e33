package app.util;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

import ni.c;

import ti.h_2;
import ti.p_2;

public class ZipUtils {

    public static File[] unzipFile(String zipPath, String targetDir, String password) throws ZipException {
        File zipFile = new File(zipPath);
        return unzipFileObject(zipFile, targetDir, password);
    }

    public static String zipFile(String path) {
        return zipFileWithPassword(path, null);
    }

    public static String zipFileWithPassword(String path, String password) {
        return zipFileToDir(path, null, password);
    }

    public static File[] unzipFileTo(String zipPath, String password) throws ZipException {
        File zipFile = new File(zipPath);
        // Extracts next to the archive itself.
        return unzipFileObject(zipFile, zipFile.getParentFile().getAbsolutePath(), password);
    }

    public static String zipFileToDir(String path, String targetDir, String password) {
        return zipPath(path, targetDir, true, password);
    }

    public static File[] unzipFileObject(File zipFile, String targetDir, String password) throws ZipException {

        c zipFile1 = new c(zipFile);
        // Entry names are decoded as GBK before validity is checked or anything is extracted.
        zipFile1.f("GBK");

        if (!zipFile1.i()) {
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }

        File desDir = new File(targetDir);
        // This condition can never be true, since isDirectory() implies exists(); extraction
        // relies on the library creating targetDir.
        if (desDir.isDirectory() && !desDir.exists()) {
            desDir.mkdir();
        }

        if (zipFile1.f()) {                       // 若加密
            // An encrypted archive with a null password throws NullPointerException.
            zipFile1.a(password.toCharArray());
        }

        zipFile1.a(targetDir);


        List<h_2> fileHeaders = zipFile1.c();
        List<File> extractedFileList = new ArrayList<File>();

        for (h_2 fileHeader : fileHeaders) {
            // Directory entries are skipped; the result lists only files, resolved under
            // targetDir.
            if (!fileHeader.z()) {   // 子文件不用理会
                extractedFileList.add(new File(desDir, fileHeader.m()));
            }
        }

        File[] extractedFiles = new File[extractedFileList.size()];
        extractedFileList.toArray(extractedFiles);

        return extractedFiles;
    }

    public static String zipPath(String sourcePath, String targetPath, boolean recursive, String password) {
        File sourceFile = new File(sourcePath);
        String destFile = getZipFilePath(sourceFile, targetPath);

        p_2 parameters = new p_2();
        // Compression and encryption use the p_2 codes 8, 5 and 0 as set; an empty password leaves
        // encryption off.
        parameters.c(8);
        parameters.b(5);

        if (!TextUtils.isEmpty(password)) {
            parameters.a(true);
            parameters.d(0);
            parameters.a(password.toCharArray());
        }

        try {
            c zipFile = new c(destFile);

            if (sourceFile.isDirectory()) {  // 若压缩目录
                if (!recursive) {    // 若不带本目录
                    File[] files = sourceFile.listFiles();
                    ArrayList<File> fileArrays = new ArrayList<>();
                    Collections.addAll(fileArrays, files);
                    zipFile.a(fileArrays, parameters);// 添加子文件
                } else { // 若带本目录
                    zipFile.b(sourceFile, parameters);
                }
            } else {  // 若压缩单文件
                zipFile.a(sourceFile, parameters);
            }

        } catch (ZipException e) {
            e.printStackTrace();
            // Only ZipException is caught, and it is reported as a null path.
            return null;
        }
        return destFile;
    }

    public static String getZipFilePath(File sourceFile, String targetPath) {
        String destFile;
        if (TextUtils.isEmpty(targetPath)) {

            if (sourceFile.isDirectory()) {
                destFile = sourceFile.getParent() + File.separator + sourceFile.getName() + ".zip";
            } else {

                // A file name with no dot makes lastIndexOf return -1, and substring then throws.
                String drc = sourceFile.getName().substring(0, sourceFile.getName().lastIndexOf("."));

                destFile = sourceFile.getParent() + File.separator + drc + ".zip";

            }

        } else {
            ensureParentDir(targetPath);

            // A trailing separator means a directory, so the archive is named after the source.
            if (targetPath.endsWith(File.separator)) {

                String fileName = sourceFile.isDirectory() ? sourceFile.getName() : sourceFile.getName().substring(0, sourceFile.getName().lastIndexOf("."));

                destFile = targetPath + fileName + ".zip";
            } else {
                destFile = targetPath;
            }

        }
        return destFile;
    }

    public static void ensureParentDir(String targetPath) {
        File desDir;
        if (targetPath.endsWith(File.separator)) {
            desDir = new File(targetPath);
        } else {
            // A path with no separator throws, because the substring end is -1.
            desDir = new File(targetPath.substring(0, targetPath.lastIndexOf(File.separator)));
        }

        if (!desDir.exists()) {
            desDir.mkdirs();
        }
    }

}
