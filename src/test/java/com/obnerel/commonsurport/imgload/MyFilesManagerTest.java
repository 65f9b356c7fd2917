/*
 * Robolectric test that points external storage at a temporary folder, saves a bitmap under a URL
 * key and reads it back. It then checks the cache listing and size, and deletes the cache through
 * the asynchronous listener.
 */
package com.obnerel.commonsurport.imgload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.obnerel.Waits;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFilesManagerTest {

	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();

	@Test
	public void savedImageIsReadBackCountedAndDeleted() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		String url = "http://127.0.0.1/img/cover.png?size=small";
		Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);

		MyFilesManager.saveBmpToSD(url, bmp, app);
		Bitmap back = MyFilesManager.getSDBmp(url, app);
		assertEquals(40, back.getWidth());
		assertEquals(Color.RED, back.getPixel(20, 15));
		// Another URL on the same host must miss, so the cache key depends on more than the host.
		assertNull(MyFilesManager.getSDBmp("http://127.0.0.1/img/other.png", app));
		File[] cached = MyFilesManager.getCacheImgFiles(app);
		assertEquals(1, cached.length);
		// With one cached file, the reported size equals that file's length.
		assertEquals(cached[0].length(), MyFilesManager.getSDCacheSize(app));

		final AtomicBoolean deleted = new AtomicBoolean();
		MyFilesManager.deleteSDCacheBmp(app, new MyFilesManager.MyFilesMnrListener() {
			public void deleteOK() {
				deleted.set(true);
			}

			public void deleteFailed() {
			}
		});
		// Deletion finishes in the background; waiting on deleteOK keeps the asserts below after
		// it.
		Waits.until(deleted::get);
		assertTrue(!cached[0].exists());
		assertEquals(0, MyFilesManager.getSDCacheSize(app));
	}
}
