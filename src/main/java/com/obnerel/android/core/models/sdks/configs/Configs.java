package com.obnerel.android.core.models.sdks.configs;

/**
 * The hosts can be pointed at another server with the system property "obnerel.server".
 */
public class Configs {
	public static final String BASE_HOST = System.getProperty("obnerel.server", "http://192.168.1.200:8080");
	public static final String BASE_APPLIST_HOST = System.getProperty("obnerel.server", "http://svn.appserver.example:8080");
	/**
	 * Ends in '?' so query parameters can follow directly.
	 */
	public static final String ACTION_MESSAGE_LIST = "/GameServer/apppush/apppushinfo.do?";
	public static final String ACTION_APP_LIST = "/GameServer/getapplist!apppushlist.action?listtype=all";
}
