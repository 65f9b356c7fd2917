/*
 * Keeps one file per URL under a cache directory and decides whether that file is fresh enough to
 * serve. getCacheFile names and creates the file, isCacheValid checks its size and age, and
 * getCacheContent reads it back as UTF-8. The directory is on external storage when that is
 * mounted and writable, and otherwise under the app's internal cache directory.
 */
package com.obnerel.android.core.models.sdks.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obnerel.android.core.exceptions.AndroidCacheException;
import com.obnerel.android.core.exceptions.AndroidExceptionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class CacheUtils {
	/**
	 * Ages are in milliseconds: SHORT is 3,600,000 (one hour) and LONG is 7,200,000 (two hours).
	 * NONE makes isCacheValid always false, since no difference is below 0.
	 */
	public static final int CACHE_TIME_NONE = 0;
	public static final int CACHE_TIME_SHORT = 1*60*60*1000;
	public static final int CACHE_TIME_LONG = 2*60*60*1000;
	public static boolean isCacheValid(File cachePath,long validTime){
		// An empty file counts as invalid, which matters because getCacheFile creates the file
		// empty before any download.
		if (cachePath == null || !cachePath.exists()|| 0 == cachePath.length()) {
			return false;
		}
		long timeNow = System.currentTimeMillis();
		long timeCache = cachePath.lastModified();
		// The absolute difference also accepts modification times in the future, as long as they
		// fall within validTime.
		if(Math.abs(timeNow-timeCache) < validTime){
        	//Cache is available.
        	return true;
        }else{
        	return false;
        }
	}
	public static boolean isExtStorageAvailable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state)
				&& Environment.getExternalStorageDirectory().canWrite();
	}

	private static String getDirectory(Context context) {
		String path = "";
		if (isExtStorageAvailable() == true) {
			path = getSDCacheDirectory(context);
		} else {
			File file = context.getCacheDir();
			path = file.getPath() + File.separator + "cachefile";
		}
		return path;
	}

	public static String getSDCacheDirectory(Context context) {
		return Environment.getExternalStorageDirectory() + File.separator + "L&C Studio"+ File.separator + "IJoke"+ File.separator + "cachefile";
	}

	public static String getSysCacheDirectory(Context context) {
		return context.getCacheDir().getPath() + File.separator + "datafile";
	}

	public static File getCacheFile(Context context, String url)throws AndroidCacheException{
		if(TextUtils.isEmpty(url)){
			throw new AndroidCacheException("Url is Null!");
		}else{
			String cacheFilePath = getDirectory(context);
			File cacheDirectory = new File(cacheFilePath);
			if (!cacheDirectory.exists()) {
				cacheDirectory.mkdirs();
			}
			// The name is "json_" plus url.hashCode(), which may be negative, e.g. json_-1234;
			// URLs with equal hash codes share a file.
			cacheFilePath = cacheDirectory.getPath() + File.separatorChar
					+ "json" + "_"
					+ url.hashCode();
			File cacheFile = new File(cacheFilePath);
			if (cacheFile != null && !cacheFile.exists()) {
				try {
					// A failure to create the file is only printed, and the File is still
					// returned.
					cacheFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return cacheFile;
		}
	}

	public static String getCacheContent(Context context, File cachePath)throws AndroidCacheException{
		String json = null;
		FileInputStream inputStream = null;
		try {
			inputStream = FileUtils.openInputStream(cachePath);
			// Reads the whole file into memory. Errors are passed to change2CacheExcetion, and the
			// stream is closed either way.
			json = IOUtils.toString(inputStream, "UTF-8");
		} catch (IOException e) {
			AndroidExceptionUtils.change2CacheExcetion(e);
		} catch (Exception e) {
			AndroidExceptionUtils.change2CacheExcetion(e);
		} finally{
			IOUtils.closeQuietly(inputStream);
		}
		return json;
	}
}
