/*
 * Static helpers that read the external-storage state, check free space with StatFs, list a folder
 * and walk external storage for files by suffix. isSdcardExist is the base check:
 * isSdcardAvailable builds on it, and other classes use it to choose between external and internal
 * roots. Each space check multiplies available blocks by block size and compares the product with
 * the requested byte count.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

/**
 * SD卡相关的辅助类
 */
public class SdcardUtil {
    private static final String TAG = "SdcardUtil";

    /**
     * 获取两种缓存目录
     *
     * @param context
     */
    public static void getDirs(Context context) {
        String filePath = context.getFilesDir().getAbsolutePath()
                + "/hispace/crash/";

        String cachePath = context.getCacheDir().getAbsolutePath()
                + "/hispace/crash/";

    }

    /**
     * 获取文件目录下的所有文件
     *
     * @param filePath
     * @return
     */
    public static File[] getDirFiles(String filePath) {
        File fileDir = new File(filePath);
        // Paths that are not folders, including missing ones, give an empty array. A folder that
        // cannot be listed can still make listFiles return null.
        if (fileDir.isDirectory()) {
            return fileDir.listFiles();
        }
        return new File[0];
    }

    /**
     * Sdcard是否存在并且可用
     *
     * @return
     */
    public static boolean isSdcardAvailable() {
        boolean isAvailable = false;
        String state = Environment.getExternalStorageState();
        // The result is true only when the state is MEDIA_MOUNTED, because a mounted state cannot
        // also equal MEDIA_SHARED.
        if (isSdcardExist()
                && !Environment.MEDIA_SHARED.equals(state)) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Sdcard是否存在
     *
     * @return
     */
    public static boolean isSdcardExist() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. Read-only mounts, removed media and shared states all return
        // false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * SD卡中剩余的空间是否有足够的大小
     *
     * @param rootPath
     * @param needSize
     * @return
     */
    public static boolean isHasEnoughSize(String rootPath, long needSize) {
        try {
            StatFs statFs = new StatFs(rootPath);
            long blocksize = statFs.getBlockSize();
            long availaCount = statFs.getAvailableBlocks();
            // Both factors are long before the multiply, so 4096-byte blocks times 1,000,000 free
            // blocks gives 4,096,000,000 without int overflow. An invalid path makes StatFs throw,
            // and the method returns false.
            long availableSize = availaCount * blocksize;
            return availableSize >= needSize;
        } catch (Exception e) {
            MLog.e(TAG, "isHasEnoughSize() exception : ", e);
        }
        return false;
    }

    /**
     * 内部存储空间是否够用
     *
     * @param fileSize
     * @return
     */
    public static boolean isEnoughInternalSize(long fileSize) {
        // Retrieve Internal Storage Directory
        File path = Environment.getDataDirectory();
        // No exception is caught here, so a StatFs failure reaches the caller, unlike in the
        // external check.
        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        // 判断是否有足够的空间
        long availableSpace = (availableBlocks * blockSize);
        return availableSpace >= fileSize;
    }

    /**
     * 外部存储是否空间够用
     *
     * @param fileSize
     * @return
     */
    public static boolean isEnoughExternalSize(long fileSize) {
        try {
            // Retrieve External Storage Directory
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());

            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();

            // 判断是否有足够的空间
            long availableSpace = (availableBlocks * blockSize);
            return availableSpace >= fileSize;
        } catch (Exception e) {
            // Any failure is logged and treated as not enough space.
            MLog.e(TAG, "", e);
        }
        return false;
    }

    /**
     * 扫描SD卡上特定后缀名的文件
     *
     * @param fileType
     * @return
     */
    public static ArrayList<String> scanSDFile(String fileType) {
        ArrayList<String> filePathList = new ArrayList<String>();
        // 扫描整个sd卡上的对应文件
        String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        MLog.d(TAG, "sdcardDir = " + sdcardDir);
        // An explicit stack replaces recursion, so deep trees cannot overflow the call stack. The
        // walk is depth-first and visits the last listed child first.
        Stack<String> stack = new Stack<String>();
        stack.push(sdcardDir);
        while (stack.size() > 0) {
            String filePath = stack.pop();
            // The suffix test runs on the path string before any folder check, so a folder whose
            // name ends with fileType is collected and not entered. With fileType "mp3" and no
            // dot, a file named "xmp3" also matches.
            if (filePath.endsWith(fileType)) {
                filePathList.add(filePath);
            } else {
                File file = new File(filePath);
                if (file.isDirectory() && file.canRead()) {
                    File[] files = file.listFiles();
                    // listFiles can return null on an I/O error even for a readable folder, so
                    // null is treated as having no children.
                    int length = files == null ? 0 : files.length;
                    for (int i = 0; i < length; i++) {
                        stack.push(files[i].getAbsolutePath());
                    }
                }
            }
        }
        return filePathList;
    }

}
