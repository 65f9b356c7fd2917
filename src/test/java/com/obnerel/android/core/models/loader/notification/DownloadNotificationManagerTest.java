/*
 * Robolectric tests for the download notification manager: each test fills one download item,
 * calls a send method, then inflates the posted notification's RemoteViews to read its name,
 * percent and state texts. The item's notifyTag is the notification id, so a later send for the
 * same tag replaces the earlier notification. The constructor's second argument is a factory that
 * builds each notification's tap intent from the task and context.
 */
package com.obnerel.android.core.models.loader.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnerel.android.core.R;
import com.obnerel.android.core.models.loader.DownloadTaskInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationManagerTest {

	private Context context;
	private NotificationManager notifications;
	private DownloadNotificationManager manager;
	private DownloadTaskInfo item;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager = new DownloadNotificationManager(context, null);
		item = new DownloadTaskInfo();
		item.resourceName = "红楼梦.apk";
		item.silentMode = 1;
		item.notifyTag = 7;
		// progress is in tenths of a percent: 537 shows as 53.7%.
		item.progress = 537;
		// 1536 KiB of 3 MiB renders as 1.5M/3.0M.
		item.currentSize = 1536 * 1024;
		item.totalSize = 3 * 1024 * 1024;
	}

	private String text(int viewId) {
		Notification notification = shadowOf(notifications).getNotification(item.notifyTag);
		// apply inflates the notification's RemoteViews into a real view, so its TextViews can be
		// read.
		View view = notification.contentView.apply(context, null);
		return ((TextView) view.findViewById(viewId)).getText().toString();
	}

	@Test
	public void runningNotificationShowsNamePercentAndSize() {
		manager.sendRunningNotification(item);
		assertEquals("红楼梦.apk", text(R.id.down_name));
		assertEquals("53.7%", text(R.id.down_percent));
		assertEquals("1.5M/3.0M", text(R.id.down_state));
	}

	@Test
	public void errorPauseFinishAndCancel() {
		// Codes 3 and 9 must produce different state texts.
		item.errorCode = 3;
		manager.sendErrorNotification(item);
		assertEquals("存储空间不足", text(R.id.down_state));
		item.errorCode = 9;
		manager.sendErrorNotification(item);
		assertEquals("下载出错", text(R.id.down_state));

		manager.sendPauseNotification(item);
		assertEquals("暂停下载", text(R.id.down_state));
		assertEquals("53.7%", text(R.id.down_percent));

		manager.sendFinishNotification(item);
		assertEquals("下载完成", text(R.id.down_state));
		// A finished download switches to the completion layout, not only to a different text.
		assertEquals(R.layout.notification_down_complete_darkbg,
				shadowOf(notifications).getNotification(7).contentView.getLayoutId());

		manager.sendCancelNotification(context, item);
		assertNull(shadowOf(notifications).getNotification(7));
	}

	private PendingIntent tap(int notifyTag) {
		return shadowOf(notifications).getNotification(notifyTag).contentIntent;
	}

	private int taskOf(PendingIntent tap) {
		return shadowOf(tap).getSavedIntent().getIntExtra("task", 0);
	}

	@Test
	public void eachTaskKeepsItsOwnTapIntent() {
		manager = new DownloadNotificationManager(context,
				(task, ctx) -> new Intent(ctx, Activity.class).putExtra("task", task.notifyTag));
		// Tags 7 and 8 are posted, then 9, then 7 again last; each saved PendingIntent must keep
		// its own task extra, so a later post must not rewrite an earlier notification's intent.
		manager.sendRunningNotification(item);
		item.notifyTag = 8;
		manager.sendRunningNotification(item);
		PendingIntent second = tap(8);
		// The static install-success call posts tag 9 with its own intent, outside the manager's
		// factory.
		DownloadNotificationManager.showInstallScuesssfulNotification(context,
				new Intent(context, Activity.class).putExtra("task", 9), 9, null, R.drawable.notify_download_complete);
		PendingIntent third = tap(9);
		item.notifyTag = 7;
		manager.sendRunningNotification(item);
		assertEquals(7, taskOf(tap(7)));
		assertEquals(8, taskOf(second));
		assertEquals(9, taskOf(third));
	}

	@Test
	public void silentItemPostsNothing() {
		// silentMode 2 suppresses posting, while setUp's value of 1 posts.
		item.silentMode = 2;
		manager.sendRunningNotification(item);
		assertEquals(0, shadowOf(notifications).size());
	}
}
