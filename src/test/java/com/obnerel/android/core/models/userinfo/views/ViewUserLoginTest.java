/*
 * Robolectric tests that host the login view in a bare activity, fill its fields, tap login and
 * check the tips text, with a stub server answering the login request. The result arrives off the
 * main thread, so login polls with Waits until the expected tip appears and returns that tip for
 * color checks.
 */
package com.obnerel.android.core.models.userinfo.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.obnerel.Waits;
import com.obnerel.android.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ViewUserLoginTest {

	private StubServer server;
	private ViewUserLogin view;

	@Before
	public void hostTheView() throws Exception {
		server = new StubServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new ViewUserLogin(activity);
		activity.setContentView(view);
		view.onResume();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private TextView login(String userName, String password, String expected) throws Exception {
		((EditText) view.findViewById(R.id.edittext_username)).setText(userName);
		((EditText) view.findViewById(R.id.edittext_password)).setText(password);
		view.findViewById(R.id.layout_login).performClick();
		// The status text is child 1 of the tips view.
		final TextView tips = (TextView) view.mViewTips.getChildAt(1);
		// The wait needs an exact text match, so any other message makes the test time out.
		Waits.until(() -> expected.equals(tips.getText().toString()));
		return tips;
	}

	@Test
	public void knownUserLogsIn() throws Exception {
		assertEquals(Color.rgb(0x2e, 0x7d, 0x32), login("reader", "123456", "登录成功！").getCurrentTextColor());
	}

	@Test
	public void wrongPasswordShowsTheServersReason() throws Exception {
		assertEquals(Color.RED, login("小红", "123456", "登录异常（密码错误)!").getCurrentTextColor());
	}

	@Test
	public void serverDownAsksToRetry() throws Exception {
		// With the server stopped the request fails, and the tip is expected to offer a retry.
		server.stop();
		login("reader", "123456", "登录异常，点击重试！");
	}

	@Test
	public void emptyPasswordAsksForItAndClearIconsEmptyTheFields() {
		EditText userName = view.findViewById(R.id.edittext_username);
		userName.setText("reader");
		view.findViewById(R.id.layout_login).performClick();
		// The missing-password check shows its toast synchronously, before any request, so no wait
		// is needed.
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());

		EditText password = view.findViewById(R.id.edittext_password);
		password.setText("123456");
		view.findViewById(R.id.img_clear_username).performClick();
		view.findViewById(R.id.img_clear_password).performClick();
		assertEquals("", userName.getText().toString());
		assertEquals("", password.getText().toString());
	}
}
