/*
 * File helpers that create a directory path, delete a directory tree and write a Bitmap as a PNG
 * file.
 */
package com.obnerel.commonsurport.util;

import android.graphics.Bitmap;

import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件相关的辅助类
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 创建文件夹，包括不存在的上级文件夹
     *
     * @param dirPath
     */
    public static void createFileDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates missing parents; its result is ignored.
            dir.mkdirs();
        }
    }

    /**
     * 删除文件夹及其中所有文件
     *
     * @param dir
     */
    public static void deleteDir(File dir) {
        // listFiles gives null for a plain file, which ends the recursion, and children are
        // deleted first because delete removes only empty directories.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }

    /**
     * 把图片保存为PNG文件
     *
     * @param bmp
     * @param filePath
     */
    public static void saveImgAsFile(Bitmap bmp, String filePath) {
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            MLog.e(TAG, "saveImgAsFile() exception : ", e);
        }
    }
}
