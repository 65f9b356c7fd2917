package com.obnerel.android.core.models.loader;

/**
 * 下载任务信息
 */
public class DownloadTaskInfo {
	/** 资源名称 */
	public String resourceName;
	/** 下载进度，0..1000 */
	public int progress;
	/** 第0位为1时显示通知 */
	public int silentMode;
	/** 通知的id */
	public int notifyTag;
	/** 已下载大小，字节 */
	public long currentSize;
	/** 总大小，字节 */
	public long totalSize;
	/** 错误码 */
	public int errorCode;
}
