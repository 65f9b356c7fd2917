/*
 * Builds and posts download-status notifications with custom RemoteViews layouts. Each send method
 * picks a layout (progress or complete, with a variant chosen by SDK level), a status string and
 * an icon, then passes them to refrushNotification. refrushNotification fills in the icon, state,
 * bar and percentage, gets the click Intent from the INotificationIntentBuilder, and calls
 * showNotification. Notifications are posted under the task's notifyTag, so later calls for the
 * same task replace the earlier one, and clearNotifcation removes it. Progress is counted in
 * tenths of a percent, from 0 to 1000.
 */
package com.obnerel.android.core.models.loader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.obnerel.android.core.R;
import com.obnerel.android.core.models.loader.DownloadTaskInfo;
import com.obnerel.android.core.models.loader.service.DownloadService;
import com.obnerel.android.core.models.loader.utils.AppInfoUtils;
import com.obnerel.android.core.models.loader.utils.FileUtil;

import java.text.DecimalFormat;

public class DownloadNotificationManager {
	public static final String TAG ="DownloadNotificationManager";
	private Context context;
	INotificationIntentBuilder builder;
	/**
	 * A null builder is replaced by NotificationIntentBuilderImpl, so builder is non-null once the
	 * constructor returns.
	 */
	public DownloadNotificationManager(Context ctx,INotificationIntentBuilder builder) {
		this.context = ctx;
		this.builder = builder;
		if(this.builder == null){
			this.builder = new NotificationIntentBuilderImpl();
		}
	}
	private RemoteViews createRemoteView(DownloadTaskInfo item) {
		RemoteViews rv = null;
		// Versions before Ice Cream Sandwich get the plain layout; later versions get the darkbg
		// variant.
		if(AppInfoUtils.getSystemVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			rv = new RemoteViews(context.getPackageName(),
					R.layout.notification_down_info);
		}else{
			rv = new RemoteViews(context.getPackageName(),
					R.layout.notification_down_darkbg_info);
		}
		if (item != null) {
			rv.setTextViewText(R.id.down_name, item.resourceName);
			// The bar starts indeterminate with a maximum of 1000; the five-argument
			// refrushNotification overload may reset its mode.
			rv.setProgressBar(R.id.down_progress_bar, 1000,
					item.progress, true);
			// The percentage starts blank and is filled in later by refrushNotification.
			rv.setTextViewText(R.id.down_percent,"");
		}
		return rv;
	}
	
	/**
	 * The complete layout gets only the name; no bar or percentage is set here.
	 */
	private RemoteViews createRemoteCompleteView(DownloadTaskInfo item) {
		RemoteViews rv = null;
		if(AppInfoUtils.getSystemVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			rv = new RemoteViews(context.getPackageName(),
					R.layout.notification_down_complete);
		}else{
			rv = new RemoteViews(context.getPackageName(),
					R.layout.notification_down_complete_darkbg);
		}
		if (item != null) {
			rv.setTextViewText(R.id.down_name, item.resourceName);
		}
		return rv;
	}
	
	/**
	 * Posts only when bit 0 of silentMode is set; otherwise the call does nothing. This overload
	 * always sets the bar, with the caller's indeterminate flag, and the percentage.
	 */
	public void refrushNotification(RemoteViews rv,
			DownloadTaskInfo item,int iconId,String currStr,boolean indeterminate){
		if ((item.silentMode & 1) != 0) {
			if (item != null) {
				rv.setImageViewResource(R.id.down_icon, R.drawable.notify_downloading);
			} else {
				rv.setImageViewResource(R.id.down_icon, R.drawable.notify_downloading);
			}

			rv.setTextViewText(R.id.down_state, currStr);
			rv.setProgressBar(R.id.down_progress_bar, 1000,
					item.progress, indeterminate);
			// Divides tenths of a percent by 10. For example, 457 becomes "45.7%", and 500 becomes
			// "50%" because "#.##" drops trailing zeros.
			String progressValue = new DecimalFormat("#.##").format(item.progress * 1.0 / 10);
			rv.setTextViewText(R.id.down_percent, progressValue + "%");

			int notifTag = item.notifyTag;

			Intent intent = new Intent();
			if (builder != null) {
				// The builder's intent replaces the empty default and decides what a tap opens.
				intent = builder.buildIntent(item,context);
			}
			// FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
			int notifFlag = Notification.FLAG_AUTO_CANCEL;
			showNotification(context, notifTag, notifFlag, rv, iconId, intent);
		}
	}
	
	/**
	 * Same gate on bit 0 of silentMode. This overload leaves the bar as the layout set it and
	 * writes the percentage only when the state text equals the pause string.
	 */
	public void refrushNotification(RemoteViews rv,
			DownloadTaskInfo item,int iconId,String currStr){
		if ((item.silentMode & 1) != 0) {
			if (item != null) {
				rv.setImageViewResource(R.id.down_icon, R.drawable.notify_downloading);
			} else {
				rv.setImageViewResource(R.id.down_icon, R.drawable.notify_downloading);
			}

			rv.setTextViewText(R.id.down_state, currStr);
			if (currStr.equals(context.getResources().getString(
					R.string.pause_downloading))) {
				String progressValue = new DecimalFormat("#.##").format(item.progress * 1.0 / 10);
				rv.setTextViewText(R.id.down_percent, progressValue + "%");
			}
			int notifTag = item.notifyTag;

			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (builder != null) {
				intent = builder.buildIntent(item,context);
			}
			int notifFlag = Notification.FLAG_AUTO_CANCEL;
			showNotification(context, notifTag, notifFlag, rv, iconId, intent);
		}
	}
	
	public void sendReadyStartNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteView(item);
		String currStr = context.getResources().getString(
				R.string.notif_prestart_tickertext);
		// Only the ready-start state uses the notify_downing icon.
		int iconId = R.drawable.notify_downing;
		refrushNotification(rv, item, iconId, currStr);
	}
	
	public void sendWaitStartNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteView(item);
		String currStr = context.getResources().getString(
				R.string.notif_wait_tickertext);
		int iconId = R.drawable.notify_downloading;
		// Passes true so the bar animates without a value while the task waits.
		refrushNotification(rv, item, iconId, currStr,true);
	}
	
	public void sendRunningNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteView(item);
		// The state line shows current and total size as formatted by FileUtil, and the bar is
		// determinate.
		String currStr = FileUtil.setCurrentSizeStyle(item.currentSize , item.totalSize);
		int iconId = R.drawable.notify_downloading;
		refrushNotification(rv, item, iconId, currStr,false);
	}
	
	public void sendErrorNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteCompleteView(item);
		String currStr = context.getResources().getString(
				R.string.notif_error_tickertext);
		int iconId = R.drawable.notify_download_fail;
		// Error codes 1 to 5 select specific messages; any other code keeps the generic error
		// text.
		switch (item.errorCode) {
		case 1:
			currStr = context
					.getResources()
					.getString(
							R.string.notif_sdcardcannotuseerror_tickertext);
			break;
		case 2:
			currStr = context.getResources().getString(
					R.string.notif_downloadprocesserror_tickertext);
			break;
		case 3:
			currStr = context
					.getResources()
					.getString(
							R.string.notif_notenoughavailableblockserror_tickertext);
			break;
		case 4:
			currStr = context.getResources().getString(
					R.string.notif_networkstateerror_tickertext);
			break;
		case 5:
			currStr = context.getResources().getString(
					R.string.notif_urlnotvaliderror_tickertext);
			break;
		default:
			break;
		}
		refrushNotification(rv, item, iconId, currStr);
	}
	
	public void sendFinishNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteCompleteView(item);
		String currStr = context.getResources().getString(R.string.notif_finish_tickertext);
		int iconId = R.drawable.notify_download_complete;
		refrushNotification(rv, item, iconId, currStr);
	}
	
	public void sendCancelNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteView(item);
		String currStr = context.getResources().getString(
				R.string.notif_cancel_tickertext);
		int iconId = R.drawable.notify_download_fail;
		refrushNotification(rv, item, iconId, currStr);
	}

	/**
	 * Unlike the one-argument overload, this removes the task's notification rather than showing a
	 * cancelled state, using the context passed in.
	 */
	public void sendCancelNotification(Context context,DownloadTaskInfo item){
		clearNotifcation(context, item.notifyTag);
	}
	
	public void sendPauseNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteView(item);
		String currStr = context.getResources().getString(R.string.pause_downloading);
		int iconId = R.drawable.notify_download_fail;
		refrushNotification(rv, item, iconId, currStr);
	}
	
	public void sendFailNotification(DownloadTaskInfo item){
		RemoteViews rv = createRemoteView(item);
		String currStr = context.getResources().getString(
				R.string.notif_fail_tickertext);
		int iconId = R.drawable.notify_download_fail;
		refrushNotification(rv, item, iconId, currStr);
	}
	
	private void showNotification(Context context, int notifTag,
			int notifFlag, RemoteViews rv, int iconId, Intent intent) {
		NotificationManager nManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every post changes fields of the shared DownloadService.notification object, overwriting
		// whatever the previous post left.
		Notification notification = DownloadService.notification;
		// notifTag is also the request code, so each task gets its own PendingIntent;
		// FLAG_UPDATE_CURRENT swaps in the new intent's extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifTag,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.icon = iconId;
		notification.tickerText = "";
		notification.flags = notifFlag;
		// The titles are empty because the custom contentView, when given, provides the visible
		// text; this call also sets contentIntent.
		notification.setLatestEventInfo(context, "", "", contentIntent);
		// A null rv leaves the content view from the previous post on the shared object.
		if (rv != null) {
			notification.contentView = rv;
		}
		nManager.notify(notifTag, notification);
	}
	/**
	 * Static variant for the install-success notice: the caller supplies the tap intent, and the
	 * flag is fixed to auto-cancel.
	 */
	public static void showInstallScuesssfulNotification(Context context,Intent notifyIntent,int notifTag,RemoteViews rv,
			int iconId ){
		NotificationManager nManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = DownloadService.notification;
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifTag,
				notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.icon = iconId;
		notification.tickerText = "";
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, "", "", contentIntent);
		if (rv != null) {
			notification.contentView = rv;
		}
		nManager.notify(notifTag, notification);
	}
	
	
	public void clearNotifcation(Context context,int notifTag) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        // Removes only the notification with this id.
        mNotificationManager.cancel(notifTag);
    }
	
	public void clearAllNotfication(Context context) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        // Removes every notification this app has posted, not just download notices.
        mNotificationManager.cancelAll();
    }
}
