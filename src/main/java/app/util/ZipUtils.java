/*
 * Wraps zip4j to extract and build archives. Each unzip entry point builds a File and ends in
 * unzipFileObject. It checks validity, applies the password only for encrypted archives, extracts
 * everything and returns File objects for the non-directory entries. The zip entry points all
 * funnel into zipPath with recursive true. zipPath derives the output path with getZipFilePath,
 * sets compression and optional encryption, and returns that path or null on ZipException.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

import net.lingala.zip4j.core.ZipFile;

import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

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
        // Extracts beside the archive, into its parent directory; a bare file name has no parent
        // and throws NullPointerException.
        return unzipFileObject(zipFile, zipFile.getParentFile().getAbsolutePath(), password);
    }

    public static String zipFileToDir(String path, String targetDir, String password) {
        return zipPath(path, targetDir, true, password);
    }

    public static File[] unzipFileObject(File zipFile, String targetDir, String password) throws ZipException {

        ZipFile zipFile1 = new ZipFile(zipFile);
        // Entry names are read using the GBK charset.
        zipFile1.setFileNameCharset("GBK");

        if (!zipFile1.isValidZipFile()) {
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }

        File desDir = new File(targetDir);
        if (desDir.isDirectory() && !desDir.exists()) {
            desDir.mkdir();
        }

        if (zipFile1.isEncrypted()) {                       // 若加密
            // A null password throws NullPointerException here, but only for encrypted archives.
            zipFile1.setPassword(password.toCharArray());
        }

        zipFile1.extractAll(targetDir);


        List<FileHeader> fileHeaders = zipFile1.getFileHeaders();
        List<File> extractedFileList = new ArrayList<File>();

        for (FileHeader fileHeader : fileHeaders) {
            if (!fileHeader.isDirectory()) {   // 子文件不用理会
                // Paths are built from desDir and the header name without checking that the files
                // exist; entries inside subfolders keep their relative path.
                extractedFileList.add(new File(desDir, fileHeader.getFileName()));
            }
        }

        File[] extractedFiles = new File[extractedFileList.size()];
        extractedFileList.toArray(extractedFiles);

        return extractedFiles;
    }

    public static String zipPath(String sourcePath, String targetPath, boolean recursive, String password) {
        File sourceFile = new File(sourcePath);
        String destFile = getZipFilePath(sourceFile, targetPath);

        ZipParameters parameters = new ZipParameters();
        // Compression and encryption use the ZipParameters codes 8, 5 and 0 as set; an empty password leaves
        // encryption off.
        parameters.setCompressionMethod(8);
        parameters.setCompressionLevel(5);

        if (!TextUtils.isEmpty(password)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(0);
            parameters.setPassword(password.toCharArray());
        }

        try {
            ZipFile zipFile = new ZipFile(destFile);

            // The public zip helpers always pass recursive true, so for a directory they reach
            // addFolder, which keeps the folder itself in the archive.
            if (sourceFile.isDirectory()) {  // 若压缩目录
                if (!recursive) {    // 若不带本目录
                    File[] files = sourceFile.listFiles();
                    ArrayList<File> fileArrays = new ArrayList<>();
                    Collections.addAll(fileArrays, files);
                    zipFile.addFiles(fileArrays, parameters);// 添加子文件
                } else { // 若带本目录
                    zipFile.addFolder(sourceFile, parameters);
                }
            } else {  // 若压缩单文件
                zipFile.addFile(sourceFile, parameters);
            }

        } catch (ZipException e) {
            e.printStackTrace();
            // Only ZipException is caught; the caller then gets null instead of a path.
            return null;
        }
        return destFile;
    }

    public static String getZipFilePath(File sourceFile, String targetPath) {
        String destFile;
        // With no target, the archive sits beside the source: /a/b/dir gives /a/b/dir.zip and
        // /a/b/x.txt gives /a/b/x.zip.
        if (TextUtils.isEmpty(targetPath)) {

            if (sourceFile.isDirectory()) {
                destFile = sourceFile.getParent() + File.separator + sourceFile.getName() + ".zip";
            } else {

                // A file name with no dot makes lastIndexOf return -1, so the whole name is used.
                String drc = sourceFile.getName().lastIndexOf(".") < 0 ? sourceFile.getName() : sourceFile.getName().substring(0, sourceFile.getName().lastIndexOf("."));

                destFile = sourceFile.getParent() + File.separator + drc + ".zip";

            }

        } else {
            // Creates the target directory, or the parent of a file path, before zip4j writes to
            // it.
            ensureParentDir(targetPath);

            // A trailing separator marks a directory: /out/ with x.txt gives /out/x.zip; otherwise
            // targetPath is used as the exact archive path.
            if (targetPath.endsWith(File.separator)) {

                String fileName = sourceFile.isDirectory() || sourceFile.getName().lastIndexOf(".") < 0 ? sourceFile.getName() : sourceFile.getName().substring(0, sourceFile.getName().lastIndexOf("."));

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
            // A path with no separator makes lastIndexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            desDir = new File(targetPath.substring(0, targetPath.lastIndexOf(File.separator)));
        }

        if (!desDir.exists()) {
            desDir.mkdirs();
        }
    }

}
