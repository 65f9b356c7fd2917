/*
 * Strategy for the Intent that a download notification launches, given the task's info and a
 * Context.
 */
package com.obnerel.android.core.models.loader.notification;

import android.content.Context;
import android.content.Intent;

import com.obnerel.android.core.models.loader.DownloadTaskInfo;

/**
 * 构建点击下载通知时打开的Intent
 */
public interface INotificationIntentBuilder {
	Intent buildIntent(DownloadTaskInfo item, Context context);
}
