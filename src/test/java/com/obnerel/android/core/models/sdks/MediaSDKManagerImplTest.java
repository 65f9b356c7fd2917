/*
 * Robolectric tests for the SDK manager's message and app lists against a stub server, recording
 * listener callbacks in order. Each test asserts right after the request call, so the listener is
 * expected to have run before getMessageList or getAppList returns. Message results are also
 * cached in a file keyed by the request URL. Tests write that file directly to set its contents
 * and age, and stop the server to force the cache path.
 */
package com.obnerel.android.core.models.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obnerel.android.core.async.AndroidAsyncListener;
import com.obnerel.android.core.async.RequestParam;
import com.obnerel.android.core.async.ResponseBean;
import com.obnerel.android.core.exceptions.AndroidHttpException;
import com.obnerel.android.core.exceptions.AndroidServerException;
import com.obnerel.android.core.models.sdks.beans.AppListRequestParams;
import com.obnerel.android.core.models.sdks.beans.Advertisement;
import com.obnerel.android.core.models.sdks.beans.MessageRequestParam;
import com.obnerel.android.core.models.sdks.beans.MessageResponseBean;
import com.obnerel.android.core.models.sdks.utils.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaSDKManagerImplTest {

	private StubServer server;
	private Context context;
	private IMediaSDKMananger sdk;

	@Before
	public void startServer() throws Exception {
		server = new StubServer();
		context = RuntimeEnvironment.getApplication();
		sdk = MediaSDKManagerImpl.getInstance(context);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Records callback names and the ad ids of each completed response; onComplete casts every
	 * result to MessageResponseBean, so app list results must be that type as well.
	 */
	static class Recorder extends AndroidAsyncListener {
		List<String> calls = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		Exception error;

		public void onStart(RequestParam requestParam) {
			calls.add("onStart");
		}

		public void onComplete(ResponseBean responseBean) {
			calls.add("onComplete");
			for (Advertisement ad : ((MessageResponseBean) responseBean).getAdList()) {
				ids.add(ad.getId());
			}
		}

		public void onException(Exception e) {
			calls.add("onException");
			error = e;
		}
	}

	private Recorder messages(boolean preLoad) {
		Recorder recorder = new Recorder();
		sdk.getMessageList(new MessageRequestParam(preLoad, true), recorder);
		return recorder;
	}

	private File cacheWith(String json, long age) throws Exception {
		// The file is located by the URL of a non-preload request, the same request that
		// messages(false) makes.
		File cache = CacheUtils.getCacheFile(context, new MessageRequestParam(false, true).getUrl());
		Files.write(cache.toPath(), json.getBytes("UTF-8"));
		// Backdating the modification time sets the cache age the manager sees; an age of 0 makes
		// the cache fresh.
		cache.setLastModified(System.currentTimeMillis() - age);
		return cache;
	}

	@Test
	public void messageListComesFromTheServerThenFromTheCache() {
		Recorder first = messages(false);
		assertEquals(Arrays.asList("onStart", "onComplete"), first.calls);
		assertEquals(Arrays.asList("m1", "m2"), first.ids);
		// With the server stopped, the same ids can only come from the cache that the first call
		// wrote.
		server.stop();
		assertEquals(Arrays.asList("m1", "m2"), messages(false).ids);
	}

	@Test
	public void preloadOnlyStartsYetRefreshesTheCache() {
		// A preload request reports only onStart, yet the offline read afterwards shows it still
		// stored the list.
		assertEquals(Arrays.asList("onStart"), messages(true).calls);
		server.stop();
		assertEquals(Arrays.asList("m1", "m2"), messages(false).ids);
	}

	@Test
	public void appListComesFromTheServer() {
		Recorder recorder = new Recorder();
		sdk.getAppList(new AppListRequestParams(false, false), recorder);
		assertEquals(Arrays.asList("onStart", "onComplete"), recorder.calls);
		assertEquals(Arrays.asList("a1", "a2", "a3"), recorder.ids);
	}

	@Test
	public void cacheOlderThanTwoHoursIsFetchedAgainButStillServesWhenOffline() throws Exception {
		// 3 * 60 * 60 * 1000 ms is three hours, so the first read goes to the server and returns
		// m1 and m2.
		cacheWith("[{\"adid\":\"old\"}]", 3 * 60 * 60 * 1000L);
		assertEquals(Arrays.asList("m1", "m2"), messages(false).ids);
		// The cache is written again because the server fetch above replaced it; offline, the
		// stale copy is then served.
		cacheWith("[{\"adid\":\"old\"}]", 3 * 60 * 60 * 1000L);
		server.stop();
		assertEquals(Arrays.asList("old"), messages(false).ids);
	}

	@Test
	public void serverDownWithNothingCachedIsAnException() {
		server.stop();
		Recorder recorder = messages(false);
		assertEquals(Arrays.asList("onStart", "onException"), recorder.calls);
		assertTrue(recorder.error instanceof AndroidHttpException);
	}

	@Test
	public void malformedListIsAServerException() throws Exception {
		// A fresh cache is read without the server, so the bad JSON reaches the parser and is
		// reported as a server exception, not an HTTP one.
		cacheWith("{not a list", 0);
		Recorder recorder = messages(false);
		assertEquals(Arrays.asList("onStart", "onException"), recorder.calls);
		assertTrue(recorder.error instanceof AndroidServerException);
	}
}
