/*
 * Robolectric tests of the comment screen against a stub server. Comments are posted straight
 * through NetDataUtil, then the screen is opened for an article id and its list, header, ad banner
 * and posting flow are checked. open waits until the list is visible, so the fetch is expected to
 * finish off the main thread.
 */
package com.obnerel.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.appmaker.A607.R;

import com.obnerel.Waits;
import com.obnerel.reader.bean.CommentBean;
import com.obnerel.reader.bean.ResultBean;
import com.obnerel.reader.bean.SendCommentInfo;
import com.obnerel.reader.util.NetDataUtil;
import com.obnerel.reader.util.NetWorkSetting;
import com.uisupport.Ad.AdStroeDatas;
import com.uisupport.Ad.bean.AdPosition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActBookCommentTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer();
	}

	@After
	public void stopServer() {
		// The bottom ads live in static storage, so clearing them keeps an ad added in one test
		// out of the next.
		AdStroeDatas.getBottomAds().clear();
		server.stop();
	}

	private ActBookComment open(int articleId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActBookComment.class);
		intent.putExtra("book_article_Id", articleId);
		intent.putExtra("book_article_name", "红楼梦");
		final ActBookComment screen = Robolectric.buildActivity(ActBookComment.class, intent).setup().get();
		Waits.until(() -> screen.findViewById(R.id.book_comment_listview).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.book_comment_progressBar).getVisibility());
		return screen;
	}

	private void send(String articleId, String msg) {
		SendCommentInfo info = new SendCommentInfo();
		info.arcid = articleId;
		info.userid = "1001";
		info.uname = "reader";
		info.msg = msg;
		// Each send must report success, otherwise the screen checks would start from the wrong
		// server state.
		assertEquals("success", NetDataUtil.sendComment(RuntimeEnvironment.getApplication(), NetWorkSetting.ADD_COMMENT_URL, info).message);
	}

	@Test
	public void listsTheCommentsOfItsArticle() throws Exception {
		send("57", "好书");
		// A comment on article 58 is posted so the list can show that it filters by article id:
		// only 57's one comment appears.
		send("58", "别的文章");
		ActBookComment screen = open(57);
		// The header wraps the name from the intent in title marks.
		assertEquals("《红楼梦》", ((TextView) screen.findViewById(R.id.artcile_name_TV)).getText().toString());
		ListView list = screen.findViewById(R.id.book_comment_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("好书", ((CommentBean) list.getAdapter().getItem(0)).msg);
		assertEquals(View.GONE, screen.findViewById(R.id.ad_banner_layout).getVisibility());
	}

	@Test
	public void bottomAdShowsWhenPositionsExist() throws Exception {
		AdStroeDatas.getBottomAds().add(new AdPosition("ad-7"));
		TextView banner = open(57).findViewById(R.id.ad_banner_layout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.getText().toString().contains("ad-7"));
	}

	@Test
	public void postingChecksTextAndLoginThenSends() throws Exception {
		ActBookComment screen = open(57);
		EditText edit = screen.findViewById(R.id.comment_edit);
		View summit = screen.findViewById(R.id.summit_comment_btn);
		summit.performClick();
		assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());

		edit.setText("宝黛之情");
		summit.performClick();
		// With text present but no stored user, the login check fires before any request.
		assertEquals("请先在 个人中心 登录！", ShadowToast.getTextOfLatestToast());

		// Storing userId and userName in the package-named preferences is what the screen treats
		// as being logged in.
		screen.getSharedPreferences(screen.getPackageName(), Context.MODE_PRIVATE).edit()
				.putString("userId", "1001").putString("userName", "reader").commit();
		summit.performClick();
		// The second tap must not post again: the reopened list below holds exactly one comment.
		summit.performClick();
		// The screen finishes after a successful post, so waiting on isFinishing waits for the
		// response.
		Waits.until(screen::isFinishing);
		assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
		ListView list = open(57).findViewById(R.id.book_comment_listview);
		assertEquals(1, list.getAdapter().getCount());
		CommentBean posted = (CommentBean) list.getAdapter().getItem(0);
		assertEquals("reader", posted.uname);
		assertEquals("宝黛之情", posted.msg);
	}

	@Test
	public void serverDownGivesNoCommentsAndAFailedResult() {
		server.stop();
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(NetDataUtil.getBookComments(context, NetWorkSetting.GET_COMMENT_URL, "57").isEmpty());
		SendCommentInfo info = new SendCommentInfo();
		info.msg = "好书";
		ResultBean result = NetDataUtil.sendComment(context, NetWorkSetting.ADD_COMMENT_URL, info);
		// A failed post must carry neither the success message nor the ok reason.
		assertFalse("success".equals(result.message) || "ok".equals(result.reason));
	}
}
