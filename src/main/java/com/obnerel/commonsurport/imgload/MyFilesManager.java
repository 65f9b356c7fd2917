/*
 * Builds storage paths under external storage when it is mounted, or under the app's internal
 * storage otherwise, and uses the image-cache folder to save, load, measure and delete bitmaps
 * keyed by URL. getDir and getTwoLelDir are the base path builders, and the fixed-name getters
 * pass their folder names through them, so each call rebuilds the path and asks FileUtil to create
 * it. Saving and loading share one path rule: the cache folder plus StringUtil.urlToFileName(url).
 * A bitmap written by saveBmpToSD can therefore be read back by getSDBmp with the same URL.
 * Deletions start new threads and return at once.
 */
package com.obnerel.commonsurport.imgload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.SdcardUtil;
import com.obnerel.commonsurport.util.StringUtil;

import java.io.File;

/**
 * 图片保存在SD卡中的缓存管理类
 */
public class MyFilesManager {

    /**
     * 获取一级目录
     * 如果有SD卡，
     * 优先创建在SD卡中
     * <p/>
     * 否则创建在应用程序缓存目录中
     *
     * @param folderName
     * @param ctx
     * @return
     */
    public static String getDir(String folderName, Context ctx) {
        String dirStr;
        // The mount check runs on every call, so the same folderName can map to different roots if
        // storage is mounted or unmounted between calls. Files written under one root are then not
        // found under the other.
        if (SdcardUtil.isSdcardExist()) {
            dirStr = Environment.getExternalStorageDirectory()
                    + File.separator + folderName + File.separator;
        } else {
            dirStr = ctx.getCacheDir().getAbsolutePath() + File.separator
                    + folderName + File.separator;
        }
        // The path is passed to FileUtil.createFileDir before it is returned. Both branches end
        // the string with a separator, so callers can append a file name directly, e.g. the path
        // for "imageCache" plus "abc" gives .../imageCache/abc.
        FileUtil.createFileDir(dirStr);
        return dirStr;
    }

    /**
     * 获取二级目录
     * 如果有SD卡，
     * .../SDCard/包名/folderName/
     * <p/>
     * 否则创建在应用程序缓存目录中
     * .../cache/包名/folderName/
     *
     * @param folderName
     * @param ctx
     * @return
     */
    public static String getTwoLelDir(String folderName, Context ctx) {
        // The package name goes through StringUtil.filterSpecialStr before it becomes a folder,
        // and folderName is nested one level below it, giving .../<filtered
        // package>/<folderName>/.
        String appName = StringUtil.filterSpecialStr(ctx.getPackageName());
        String dirStr;
        if (SdcardUtil.isSdcardExist()) {
            dirStr = Environment.getExternalStorageDirectory()
                    + File.separator + appName + File.separator
                    + folderName + File.separator;
        } else {
            dirStr = ctx.getCacheDir().getAbsolutePath() + File.separator
                    + appName + File.separator + folderName + File.separator;
        }
        FileUtil.createFileDir(dirStr);
        return dirStr;
    }

    /**
     * 获取缓存图片路径
     *
     * @param ctx
     * @return
     */
    public static String getCacheImgDir(Context ctx) {
        return getDir("imageCache", ctx);
    }

    /**
     * 获取书籍目录
     * .../SDCard/包名/bookID/
     *
     * @param ctx
     * @return
     */
    public static String getBookidDir(Context ctx, String bookID) {
        // The book ID is used as the folder name as given, so equal IDs share one folder.
        return getTwoLelDir(bookID, ctx);
    }

    /**
     * 获取图片缓存文件夹下面的所有文件
     *
     * @param ctx
     * @return
     */
    public static File[] getCacheImgFiles(Context ctx) {
        File file = new File(getCacheImgDir(ctx));
        // File.listFiles returns null instead of an array when the folder cannot be listed, so
        // callers must handle null.
        return file.listFiles();
    }

    /**
     * 获取收藏图片文件夹
     *
     * @param ctx
     * @return
     */
    public static String getImgFavDir(Context ctx) {
        return getDir("imageFav", ctx);
    }

    /**
     * 获取mm_pic图片文件夹
     *
     * @param ctx
     * @return
     */
    public static String getMMPicDir(Context ctx) {
        return getDir("mm_pic", ctx);
    }

    /**
     * 获取mp3文件存储地址
     *
     * @param ctx
     * @return
     */
    public static String getMp3Dir(Context ctx) {
        return getDir("mp3_media", ctx);
    }

    /**
     * 获取收藏图片文件夹下面的所有文件
     *
     * @param ctx
     * @return
     */
    public static File[] getImgFavFiles(Context ctx) {
        File file = new File(getImgFavDir(ctx));
        return file.listFiles();
    }


    /**
     * 删除缓存图片目录
     */
    public static void deleteSDCacheBmp(final Context ctx) {
        // The delete runs on a new thread and nothing signals when it ends; the listener overload
        // below reports completion.
        new Thread() {
            public void run() {
                String dir = MyFilesManager.getCacheImgDir(ctx);
                File file = new File(dir);
                FileUtil.deleteDir(file);
            }
        }.start();
    }

    /**
     * deleteOK is called on the worker thread after FileUtil.deleteDir returns, so listener code
     * that touches views must post back to the UI thread; listener must not be null.
     */
    public static void deleteSDCacheBmp(final Context ctx, final MyFilesMnrListener listener) {
        new Thread() {
            public void run() {
                String dir = MyFilesManager.getCacheImgDir(ctx);
                File file = new File(dir);
                FileUtil.deleteDir(file);
                listener.deleteOK();
            }
        }.start();
    }

    /**
     * 获取缓存大小
     */
    public static long getSDCacheSize(Context ctx) {
        String cacheBmpDir = MyFilesManager.getCacheImgDir(ctx);
        MLog.d("", "getSDCacheSize() cacheBmpDir=" + cacheBmpDir);
        File file = new File(cacheBmpDir);
        long size = 0;
        // Any exception from the recursive walk, such as one raised for a folder that cannot be
        // listed, is swallowed and the method reports 0 bytes.
        try {
            size = getFileSize(file);
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * Sums file lengths, recursing into each subfolder; a folder with files of 100 and 200 bytes
     * plus a subfolder holding a 50-byte file gives 350. Folder entries themselves add nothing.
     */
    public static long getFileSize(File f) throws Exception
    {
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++)
        {
            if (flist[i].isDirectory())
            {
                size = size + getFileSize(flist[i]);
            } else
            {
                size = size + flist[i].length();
            }
        }
        return size;
    }


    /**
     * 保存图片
     *
     * @param url
     * @param bmp
     * @param ctx
     */
    public static void saveBmpToSD(String url, Bitmap bmp, Context ctx) {
        // A recycled bitmap's pixels can no longer be read, so null and recycled bitmaps are
        // skipped without saving.
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        String cacheImgDir = MyFilesManager.getCacheImgDir(ctx);
        String fileName = StringUtil.urlToFileName(url);
        String filePath = cacheImgDir + fileName;
        MLog.i("saveBmpToSd()", "saveBmpToSD() filePath=" + filePath);
        FileUtil.saveImgAsFile(bmp, filePath);
    }

    /**
     * 保存图片，文件名带.jpg后缀
     *
     * @param url
     * @param bmp
     * @param ctx
     */
    public static void saveBmpToSDSubffix(String url, Bitmap bmp, Context ctx) {
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        String cacheImgDir = MyFilesManager.getCacheImgDir(ctx);
        // The .jpg suffix makes this path differ from the one getSDBmp builds, so getSDBmp does
        // not find an image saved here under the same URL.
        String fileName = StringUtil.urlToFileName(url) + ".jpg";
        String filePath = cacheImgDir + fileName;
        MLog.i("saveBmpToSd()", "saveBmpToSD() filePath=" + filePath);
        FileUtil.saveImgAsFile(bmp, filePath);
    }

    public static Bitmap getSDBmp(String url, Context ctx) {
        String cacheImgDir = MyFilesManager.getCacheImgDir(ctx);
        String fileName = StringUtil.urlToFileName(url);
        String filePath = cacheImgDir + fileName;
        MLog.i("saveBmpToSd()", "getSDBmp() filePath=" + filePath);
        // The stored file is handed to ImageDecoder.decodeSampledBitmapFromFile with 800 and 480
        // as the size arguments.
        return ImageDecoder.decodeSampledBitmapFromFile(filePath, 800, 480);
    }

    /**
     * 删除收藏的文件目录下的所有文件
     *
     * @param ctx
     */
    public static void deleteFavBmpFiles(final Context ctx) {
        new Thread() {
            public void run() {
                File fileDir = new File(MyFilesManager.getImgFavDir(ctx));
                FileUtil.deleteDir(fileDir);
            }
        }.start();
    }

    /**
     * 获取异常文件路径
     *
     * @param ctx
     * @return
     */
    public static String getCrashFilePath(Context ctx) {
        // Unlike getTwoLelDir, the package name is used unfiltered, and the fallback root is
        // getFilesDir rather than getCacheDir.
        String packageName = ctx.getPackageName();
        String path;
        if (SdcardUtil.isSdcardExist()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + packageName + "/crash/";
        } else {
            path = ctx.getFilesDir().getAbsolutePath() + "/" + packageName
                    + "/crash/";
        }

        File pathFile = new File(path);
        if (!pathFile.exists()) {
            // mkdirs also creates any missing parent folders.
            pathFile.mkdirs();
        }
        return path;
    }

    /**
     * Callback for deleteSDCacheBmp(ctx, listener); the code in this class calls only deleteOK.
     */
    public interface MyFilesMnrListener {
        void deleteOK();

        void deleteFailed();
    }
}
