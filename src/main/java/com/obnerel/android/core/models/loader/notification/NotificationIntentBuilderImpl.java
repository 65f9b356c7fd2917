/*
 * Ignores the task info and returns the package manager's launch intent for this app's own
 * package.
 */
package com.obnerel.android.core.models.loader.notification;

import android.content.Context;
import android.content.Intent;

import com.obnerel.android.core.models.loader.DownloadTaskInfo;

/**
 * 默认实现：点击通知打开应用的启动界面
 */
public class NotificationIntentBuilderImpl implements INotificationIntentBuilder {

	@Override
	public Intent buildIntent(DownloadTaskInfo item, Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// A package without a launch activity yields null from the lookup, so an empty Intent is
		// returned instead.
		return intent == null ? new Intent() : intent;
	}
}
