/*
 * Robolectric tests of the SD card scan. setUp mounts a temporary folder as external storage, with
 * .txt files at two depths and one .md file, then starts the bookshelf. A scan is expected to
 * collect every .txt path into the application's file path list and start the query list activity.
 * With no match or no card, it shows a toast and starts nothing.
 */
package com.obnerel.reader.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import cc.appmaker.A607.R;

import com.obnerel.Waits;
import com.obnerel.reader.MyApplication;
import com.obnerel.reader.ui.ActBookShelf;
import com.obnerel.reader.ui.ActQueryList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanSDFileTaskTest {

	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();
	private ActBookShelf shelf;
	private List<String> txtFiles;

	@Before
	public void mountCard() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sdcard.newFolder("books", "classic");
		sdcard.newFolder("notes");
		// The list is already in sorted order: the "classic" path sorts before the CJK file name
		// because 'c' has a lower code point, so it matches the sorted scan result.
		txtFiles = Arrays.asList(sdcard.newFile("books/classic/西游记.txt").getAbsolutePath(),
				sdcard.newFile("books/红楼梦.txt").getAbsolutePath());
		sdcard.newFile("notes/readme.md");
		shelf = Robolectric.buildActivity(ActBookShelf.class).setup().get();
	}

	private void assertHandedOnToQueryList() throws Exception {
		// peek leaves the intent in place, so the following get still returns it.
		Waits.until(() -> shadowOf(shelf).peekNextStartedActivity() != null);
		Intent intent = shadowOf(shelf).getNextStartedActivity();
		assertEquals(ActQueryList.class.getName(), intent.getComponent().getClassName());
		ArrayList<String> found = new ArrayList<String>(((MyApplication) shelf.getApplication()).getFilepthList());
		// Sorting removes any dependence on directory listing order.
		Collections.sort(found);
		assertEquals(txtFiles, found);
	}

	@Test
	public void scanEntryShowsProgressThenListsTheTxtFiles() throws Exception {
		((GridView) shelf.findViewById(R.id.bookShelf)).performItemClick(null, 0, 0);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertHandedOnToQueryList();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void getWebDataTaskHandsOnTheSameList() throws Exception {
		new GetWebDataTask(shelf).execute();
		assertHandedOnToQueryList();
	}

	@Test
	public void noCardOrNoTxtFileShowsTheToastAndStays() throws Exception {
		for (String name : txtFiles) {
			new File(name).delete();
		}
		new ScanSDFileTask(shelf).execute();
		Waits.until(() -> "扫描完成,未查找到本地文本文档".equals(ShadowToast.getTextOfLatestToast()));

		// The toast is reset so that the second wait cannot pass on the first toast.
		ShadowToast.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// A new .txt file is added while the card reports removed, so the toast must come from the
		// card state check, not from finding no files.
		sdcard.newFile("books/水浒传.txt");
		new ScanSDFileTask(shelf).execute();
		Waits.until(() -> "扫描完成,未查找到本地文本文档".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(shelf).getNextStartedActivity());
	}
}
