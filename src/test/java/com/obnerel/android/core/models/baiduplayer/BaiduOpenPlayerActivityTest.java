/*
 * Robolectric tests that start the player activity with and without a "source" extra, then read
 * the tips panel and the next started activity. The first start is expected to run the engine
 * install steps, list them in the tips, launch the engine's playing activity with the source URI
 * and finish. A second start in the same test must skip the install.
 */
package com.obnerel.android.core.models.baiduplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.obnerel.android.core.R;
import com.obnerel.android.core.widget.tips.ListTipsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduOpenPlayerActivityTest {

	private BaiduOpenPlayerActivity start(Intent intent) {
		BaiduOpenPlayerActivity player = Robolectric.buildActivity(BaiduOpenPlayerActivity.class, intent).setup().get();
		// Idling the main looper lets posted install callbacks and the hand-off run before the
		// caller inspects the activity.
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	private String tips(BaiduOpenPlayerActivity player) {
		// The tips text is read from child 1 of the tips view, so the test depends on that child
		// order.
		return ((TextView) ((ListTipsView) player.findViewById(R.id.tips_baidu_player)).getChildAt(1)).getText().toString();
	}

	private void assertPlays(BaiduOpenPlayerActivity player) {
		Intent play = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("com.baidu.cyberplayer.engine.PlayingActivity", play.getComponent().getClassName());
		assertEquals(Uri.parse("rtsp://127.0.0.1/live"), play.getData());
		assertTrue(player.isFinishing());
	}

	@Test
	public void installsTheEngineThenPlaysTheSourceAndLaterPlaysAtOnce() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduOpenPlayerActivity.class);
		intent.putExtra("source", "rtsp://127.0.0.1/live");
		BaiduOpenPlayerActivity player = start(intent);
		assertEquals("install engine: onPrepare.\ninstall engine: onDownload   4096/4096\ninstall engine: onPreInstall.\n"
				+ "install engine: onInstalled, ret = RET_NEW_PACKAGE_INSTALLED\n", tips(player));
		assertPlays(player);

		player = start(intent);
		assertPlays(player);
		// A fresh instance started after the install shows no onPrepare step, so the installed
		// state outlives the first activity.
		assertTrue(!tips(player).contains("onPrepare"));
	}

	@Test
	public void noSourceAsksForAValidPath() {
		BaiduOpenPlayerActivity player = start(new Intent(RuntimeEnvironment.getApplication(), BaiduOpenPlayerActivity.class));
		assertEquals("Please input a valid video path", tips(player));
	}
}
