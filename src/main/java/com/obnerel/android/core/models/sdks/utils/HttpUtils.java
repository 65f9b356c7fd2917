/*
 * Performs the HTTP requests behind the list fetches with Apache HttpClient, using a new client
 * for each call. getJsonByPost sends a URL-encoded form and returns the body only on status 200.
 * getJsonByGet, called by MediaSDKManagerImpl.getJsonByUrl, sets timeouts, decodes the body with
 * its declared charset and writes it over the given cache file, so a later cache read returns the
 * same text. Errors are passed to AndroidExceptionUtils converters or wrapped as
 * AndroidCacheException.
 */
package com.obnerel.android.core.models.sdks.utils;

import android.content.Context;

import com.obnerel.android.core.exceptions.AndroidCacheException;
import com.obnerel.android.core.exceptions.AndroidExceptionUtils;
import com.obnerel.android.core.exceptions.AndroidHttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	/**
	 * 8 * 1024 = 8192 bytes, used as the socket buffer size in getJsonByGet.
	 */
	private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8 * 1024;
	public static String getJsonByPost(String url,Map<String,String> paramMap)throws ClientProtocolException, IOException{
		HttpPost httpRequest = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A null map throws NullPointerException here, and an empty map sends an empty form.
        for(Map.Entry<String,String> param:paramMap.entrySet()){
        	params.add(new BasicNameValuePair(param.getKey(), param.getValue()));
        }
        HttpEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
        httpRequest.setEntity(httpEntity);
        // No timeouts are set on this client, unlike in getJsonByGet.
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(httpRequest);
        // Any other status returns null instead of throwing.
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        	return EntityUtils.toString(httpResponse.getEntity());
        }
        return null;
	}
	public static String getJsonByGet(Context context,String url,File cacheFile)throws AndroidHttpException, AndroidCacheException{
		String result = null;
		URI mUri = null;
	    try {
	       mUri = new URI(url);
	    } catch (URISyntaxException uriE) {
	    	AndroidExceptionUtils.change2HttpException(uriE);
	    }
	    HttpGet httpRequest = new HttpGet(mUri);
	    HttpParams params = new BasicHttpParams();
	    // 20000 ms, so reading and connecting each give up after 20 seconds.
	    HttpConnectionParams.setSoTimeout(params, 20000);
	    HttpConnectionParams.setConnectionTimeout(params, 20000);
	    // Turns off Nagle's algorithm, so the small request is sent without waiting to batch.
	    HttpConnectionParams.setTcpNoDelay(params, true);
	    HttpConnectionParams.setSocketBufferSize(params,
	            DEFAULT_SOCKET_BUFFER_SIZE);
	    DefaultHttpClient httpClient = new DefaultHttpClient(params);
	    HttpResponse mHttpResponse = null;
	    HttpEntity mHttpEntity = null;
	    try {
	    	mHttpResponse = httpClient.execute(httpRequest);
	    } catch (ClientProtocolException e) {
	    	AndroidExceptionUtils.change2HttpException(e);
	    } catch (IOException e) {
	    	AndroidExceptionUtils.change2HttpException(e);
	    }catch (Exception e) {
	    	AndroidExceptionUtils.change2HttpException(e);
	    }
	    // With no response or no body, the request is aborted and null is returned without
	    // touching the cache.
	    mHttpEntity = mHttpResponse == null ? null : mHttpResponse.getEntity();
	    if (mHttpEntity == null) {
	        if (httpRequest != null) {
	            httpRequest.abort();
	        }
	        return result;
	    }
	    try {
	        // Takes the charset from the Content-Type header, e.g. charset=ISO-8859-1, and falls
	        // back to UTF-8 when none is given.
	        String tempCharset = EntityUtils.getContentCharSet(mHttpEntity);
	        String charset = tempCharset == null ? "UTF-8" : tempCharset;
	        try {
	            // The status code is not checked, so any body the server sends is returned and
	            // cached.
	            result = EntityUtils.toString(mHttpEntity,charset);
	        } catch (ParseException parseE) {
	        	AndroidExceptionUtils.change2HttpException(parseE);
	        } catch (IOException ioE) {
	        	AndroidExceptionUtils.change2HttpException(ioE);
	        }catch (Exception ex) {
	        	AndroidExceptionUtils.change2HttpException(ex);
	        }
	        // Store the fresh response in the cache file
	        if(cacheFile != null && cacheFile.exists()){
	        	InputStream inputStream = IOUtils.toInputStream(result);
				FileOutputStream fos = null;
				try {
					// openOutputStream truncates the file, so each download replaces the
					// previously cached text.
					fos = FileUtils.openOutputStream(cacheFile);
					IOUtils.copy(inputStream, fos);
				} catch (IOException e) {
					// Write failures surface as AndroidCacheException, which getJsonByUrl rethrows
					// as AndroidHttpException.
					throw new AndroidCacheException(e);
				} catch (Exception e) {
					throw new AndroidCacheException(e);
				}finally {
					IOUtils.closeQuietly(inputStream);
					IOUtils.closeQuietly(fos);
				}
	        }
	    } finally {
	        // Runs on every path, including exceptions, and releases the connection held by this
	        // request.
	        if (httpRequest != null) {
	            httpRequest.abort();
	        }
	    }
        return result;
	}
}
