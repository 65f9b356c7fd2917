/*
 * Process-wide holder shared by activities: ActQueryList reads the file path list from here, and
 * the setters replace the held references without copying, so callers share the same list object.
 */
package com.obnerel.reader;

import android.app.Application;

import com.obnerel.commonsurport.componet.update.UpdateBean;

import java.util.ArrayList;

/**
 * 应用：保存扫描到的文件路径和插件配置
 */
public class MyApplication extends Application {

	/** 扫描SD卡得到的文本文件路径，交给 ActQueryList */
	private ArrayList<String> mFilepthList = new ArrayList<String>();
	/** 插件配置，未下发时为null */
	private UpdateBean mPlugConfig;

	public ArrayList<String> getFilepthList() {
		return mFilepthList;
	}

	public void setFilepthList(ArrayList<String> filepthList) {
		mFilepthList = filepthList;
	}

	public UpdateBean getPlugConfig() {
		return mPlugConfig;
	}

	public void setPlugConfig(UpdateBean plugConfig) {
		mPlugConfig = plugConfig;
	}
}
