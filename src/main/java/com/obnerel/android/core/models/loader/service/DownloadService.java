/*
 * Exposes one Notification, created at class load, through a static field that all callers share.
 */
package com.obnerel.android.core.models.loader.service;

import android.app.Notification;

/**
 * 下载服务，持有所有下载通知共用的Notification对象
 */
public class DownloadService {
	public static Notification notification = new Notification();
}
