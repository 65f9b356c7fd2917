/*
 * Robolectric tests of the UI, conversion and storage helpers: the update and warning dialogs, map
 * and array conversion, and external-storage checks backed by ShadowEnvironment and ShadowStatFs.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void updateDialogOnlyForARealUrlAndOpensIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A blank URL must show no dialog at all.
		UIUtil.showUpdateDialog(activity, 0, " ");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		UIUtil.showUpdateDialog(activity, 0, "http://127.0.0.1/a607.apk");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，是否需要更新？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is drained after the click, so any posted work runs before the started
		// intent is read.
		shadowOf(activity.getMainLooper()).idle();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/a607.apk"), open.getData());
	}

	@Test
	public void warningDialogShowsItsMessage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UIUtil.showWarningDlg(activity, 0, "SD卡不可用");
		assertEquals("SD卡不可用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void mapKeysSkipEmptyOnes() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("红楼梦", "1");
		map.put("", "2");
		map.put("西游记", "3");
		// LinkedHashMap keeps insertion order, so the result is compared in order, with the empty
		// key dropped.
		assertEquals(Arrays.asList("红楼梦", "西游记"), CovertUtil.map2ArrayList(map));
		// The add must not throw, so array2ArrayList has to return a growable list.
		CovertUtil.array2ArrayList(new String[] { "a" }).add("b");
	}

	@Test
	public void cardChecks() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Read-only media counts as neither present nor available.
		assertFalse(SdcardUtil.isSdcardExist());
		assertFalse(SdcardUtil.isSdcardAvailable());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SdcardUtil.isSdcardAvailable());
		// A missing folder yields an empty array rather than null.
		assertArrayEquals(new java.io.File[0], SdcardUtil.getDirFiles("/no/such/folder"));
		ShadowStatFs.registerStats("/mnt/card", 2000000, 1000000, 1000000);
		// The shadow uses 4096-byte blocks, so 1,000,000 available blocks make 4,096,000,000
		// bytes: 4,000,000,000 fits and 5,000,000,000 does not.
		assertTrue(SdcardUtil.isHasEnoughSize("/mnt/card", 4000000000L));
		assertFalse(SdcardUtil.isHasEnoughSize("/mnt/card", 5000000000L));
	}
}
