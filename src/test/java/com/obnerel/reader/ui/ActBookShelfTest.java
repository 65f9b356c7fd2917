/*
 * Robolectric tests of the bookshelf screen, its grid, delete mode and back handling, together
 * with the query list and reader screens. Books reach the shelf through ProviderBooks, either
 * inserted directly with a file in a temporary folder or added by tapping a path in the query
 * list. Every new shelf reads the books back, and the scan entry is expected as the last cell
 * after them.
 */
package com.obnerel.reader.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.commonsurport.componet.update.UpdateBean;
import com.obnerel.reader.MyApplication;
import com.obnerel.reader.bean.Book;
import com.obnerel.reader.sqlite.DBHelper;
import com.obnerel.reader.sqlite.ProviderBooks;
import com.uisupport.actvity.recommend.ActRecommend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActBookShelfTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	private ActBookShelf startShelf() {
		return Robolectric.buildActivity(ActBookShelf.class).setup().get();
	}

	private String cellText(ActBookShelf shelf, int position) {
		GridView grid = shelf.findViewById(R.id.bookShelf);
		// Cells are built straight from the adapter, so their text can be read without laying out
		// the grid.
		View cell = grid.getAdapter().getView(position, null, grid);
		return ((TextView) cell.findViewById(R.id.shelf_book_name)).getText().toString();
	}

	private Book storeBook(String name, String text) throws Exception {
		// The book file holds the text that the reader screen is expected to display.
		File file = folder.newFile(name + ".txt");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		Book book = new Book();
		book.name = name;
		book.filePath = file.getPath();
		new ProviderBooks(app()).insertBookToDB(book);
		return book;
	}

	@Test
	public void emptyShelfShowsOnlyTheScanEntry() {
		ActBookShelf shelf = startShelf();
		assertEquals(1, shelf.mBookList.size());
		assertTrue(shelf.mBookList.get(0).isAddBtn);
		assertEquals("+ 扫描本地书籍", cellText(shelf, 0));
	}

	@Test
	public void fileAddedInQueryListStaysOnTheShelfBeforeTheScanEntry() {
		// The query list takes its entries from the application's file path list, here two paths.
		app().setFilepthList(new ArrayList<String>(Arrays.asList("/sdcard/a/红楼梦.txt", "/sdcard/b/西游记.txt")));
		ActQueryList queryList = Robolectric.buildActivity(ActQueryList.class).setup().get();
		assertEquals(2, queryList.getListView().getCount());
		// Tapping position 1 adds the second path, 西游记, and closes the query list.
		shadowOf(queryList.getListView()).performItemClick(1);
		assertTrue(queryList.isFinishing());

		// A shelf is run through its full lifecycle first; the shelf checked below is a new
		// instance, so the book has to come from storage.
		ActivityController<ActBookShelf> controller = Robolectric.buildActivity(ActBookShelf.class).setup();
		controller.pause().stop().destroy();
		ActBookShelf shelf = startShelf();
		assertEquals(2, shelf.mBookList.size());
		// The added book takes position 0, and the scan entry moves to position 1.
		assertEquals("西游记", cellText(shelf, 0));
		assertEquals("/sdcard/b/西游记.txt", shelf.mBookList.get(0).filePath);
		assertTrue(shelf.mBookList.get(1).isAddBtn);
	}

	@Test
	public void tappingABookShowsItsText() throws Exception {
		storeBook("红楼梦", "满纸荒唐言，一把辛酸泪。");
		ActBookShelf shelf = startShelf();
		((GridView) shelf.findViewById(R.id.bookShelf)).performItemClick(null, 0, 0);
		Intent read = shadowOf(shelf).getNextStartedActivity();
		assertEquals(ActReadBook.class.getName(), read.getComponent().getClassName());
		// The reader is started with the exact intent the shelf sent, so the book's location must
		// travel in that intent.
		ActReadBook reader = Robolectric.buildActivity(ActReadBook.class, read).setup().get();
		assertEquals("满纸荒唐言，一把辛酸泪。", ((TextView) reader.findViewById(R.id.read_text)).getText().toString());
	}

	@Test
	public void deleteModeRemovesTheBookAndItsChaptersAndBackLeavesIt() throws Exception {
		storeBook("三国演义", "滚滚长江东逝水");
		storeBook("水浒传", "话说大宋");
		DBHelper db = new DBHelper(app());
		// firstId is the first stored book, which is expected to be the shelf's position 0 that
		// gets deleted below.
		int firstId = new ProviderBooks(app()).queryBookList().get(0).id;
		// A chapter row for that book lets the test check that deleting a book also removes its
		// chapters.
		db.getWritableDatabase().execSQL("INSERT INTO chapters (bookID, name) VALUES (?, ?)", new Object[] { firstId, "第一回" });
		ActBookShelf shelf = startShelf();
		GridView grid = shelf.findViewById(R.id.bookShelf);

		// A long press enters delete mode, vibrating with the 100 ms, 100 ms pattern and showing
		// the delete icon on the cell.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		Vibrator vibrator = (Vibrator) shelf.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] { 100, 100 }, shadowOf(vibrator).getPattern());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.shelf_book_delete).getVisibility());

		// In delete mode a tap removes the book instead of opening it: the shelf keeps 水浒传 plus
		// the scan entry, and the database keeps one book and no chapters.
		grid.performItemClick(null, 0, 0);
		assertEquals(2, shelf.mBookList.size());
		assertEquals("水浒传", shelf.mBookList.get(0).name);
		assertEquals(1, new ProviderBooks(app()).queryBookList().size());
		assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "chapters"));

		// Back while in delete mode leaves delete mode without showing the exit dialog.
		shelf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.shelf_book_delete).getVisibility());
	}

	@Test
	public void backAsksBeforeExitAndConfirmCloses() {
		ActBookShelf shelf = startShelf();
		shelf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("真的要退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper is drained so the confirm button's work runs before the check that the shelf
		// finishes.
		shadowOf(shelf.getMainLooper()).idle();
		assertTrue(shelf.isFinishing());
	}

	@Test
	public void headButtonsSwitchTabAndOpenRecommend() {
		ActBookShelf shelf = startShelf();
		shelf.findViewById(R.id.head_setting_Btn).performClick();
		// The settings button broadcasts a tab change that asks for tab index 3.
		Intent broadcast = shadowOf(app()).getBroadcastIntents().get(0);
		assertEquals("actTabhost.change.tab.action", broadcast.getAction());
		assertEquals(3, broadcast.getIntExtra("tab_index", -1));

		shelf.findViewById(R.id.head_recomment_Btn).performClick();
		// The recommend screen's start is recorded on the application's shadow, so it is read from
		// there.
		assertEquals(ActRecommend.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

		UpdateBean config = new UpdateBean();
		config.adlistswitch = 0;
		// With adlistswitch 0 in the plug config, a shelf started afterwards hides the recommend
		// button.
		app().setPlugConfig(config);
		Button recommend = startShelf().findViewById(R.id.head_recomment_Btn);
		assertEquals(View.GONE, recommend.getVisibility());
	}
}
