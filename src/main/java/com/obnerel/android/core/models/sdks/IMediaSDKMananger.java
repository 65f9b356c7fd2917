/*
 * Declares the two list fetches, messages and apps, each taking its request parameters and a
 * listener that MediaSDKManagerImpl notifies of start, result or failure.
 */
package com.obnerel.android.core.models.sdks;

import com.obnerel.android.core.async.AndroidAsyncListener;
import com.obnerel.android.core.models.sdks.beans.AppListRequestParams;
import com.obnerel.android.core.models.sdks.beans.MessageRequestParam;

public interface IMediaSDKMananger {
	public void getMessageList(MessageRequestParam requestInfo,AndroidAsyncListener listener);

	public void getAppList(AppListRequestParams requestInfo,AndroidAsyncListener listener);
}
