/*
 * Holds one ad entry as plain string fields and builds entries from JSON. jsonObject2AD maps one
 * object's ad-prefixed keys to fields. jsonArray2ADs parses an array text and keeps only the
 * entries that have an id.
 */
package com.obnerel.android.core.models.sdks.beans;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Advertisement{
	/**
	 * Same text as the JSON key that is read into type.
	 */
	public static final String AD = "adtype";
	public static final String AD_ACTION = "web";
	private String id;
	private String type;
	private String imgShow;
	private String txtShow;
	private String title;
	private String stampTime;
	private String action;
	private String actionUrl;
	public Advertisement() {
	}
	/**
	 * Stores each argument unchanged; jsonObject2AD passes an empty string for every key the JSON
	 * lacks.
	 */
	public Advertisement(String id, String type, String imgShow, String txtShow,
			String title, String stampTime, String action, String actionUrl) {
		this.id = id;
		this.type = type;
		this.imgShow = imgShow;
		this.txtShow = txtShow;
		this.title = title;
		this.stampTime = stampTime;
		this.action = action;
		this.actionUrl = actionUrl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getImgShow() {
		return imgShow;
	}
	public void setImgShow(String imgShow) {
		this.imgShow = imgShow;
	}
	public String getTxtShow() {
		return txtShow;
	}
	public void setTxtShow(String txtShow) {
		this.txtShow = txtShow;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStampTime() {
		return stampTime;
	}
	public void setStampTime(String stampTime) {
		this.stampTime = stampTime;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getActionUrl() {
		return actionUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	/**
	 * Returns null for null input or when "adid" is missing or empty; every other missing key
	 * becomes an empty string. Example: {"adid":"7","adtitle":"Sale"} gives id "7", title "Sale"
	 * and the other six fields empty.
	 */
	public static Advertisement jsonObject2AD(JSONObject jsonObject) throws JSONException {
		Advertisement advertisement = null;
		if(jsonObject != null){
			String tempId;
			if(jsonObject.has("adid")){
				tempId = jsonObject.getString("adid");
			}else{
				tempId = "";
			}
			// The id is checked first, so the remaining keys are read only for entries that will
			// be kept.
			if(!TextUtils.isEmpty(tempId)){
				String tempType;
				if(jsonObject.has("adtype")){
					tempType = jsonObject.getString("adtype");
				}else{
					tempType = "";
				}
				String tempImg;
				if(jsonObject.has("adimg")){
					tempImg = jsonObject.getString("adimg");
				}else{
					tempImg = "";
				}
				String tempTxt;
				if(jsonObject.has("adtext")){
					tempTxt = jsonObject.getString("adtext");
				}else{
					tempTxt = "";
				}
				String tempTitle;
				if(jsonObject.has("adtitle")){
					tempTitle = jsonObject.getString("adtitle");
				}else{
					tempTitle = "";
				}
				String tempTimeStamp;
				// "adtime" fills stampTime, which is kept as text and not parsed as a time.
				if(jsonObject.has("adtime")){
					tempTimeStamp = jsonObject.getString("adtime");
				}else{
					tempTimeStamp = "";
				}
				String tempAction;
				if(jsonObject.has("adaction")){
					tempAction = jsonObject.getString("adaction");
				}else{
					tempAction = "";
				}
				String tempUrl;
				if(jsonObject.has("adurl")){
					tempUrl = jsonObject.getString("adurl");
				}else{
					tempUrl = "";
				}
				advertisement = new Advertisement(tempId, tempType, tempImg, tempTxt, tempTitle, tempTimeStamp, tempAction, tempUrl);
			}
		
		}
		return advertisement;
	}
	/**
	 * Reads a JSON array of ad entries. Entries that jsonObject2AD rejects are left out; empty text
	 * gives an empty list.
	 */
	public static ArrayList<Advertisement> jsonArray2ADs(String json) throws JSONException {
		ArrayList<Advertisement> list = new ArrayList<Advertisement>();
		if (!TextUtils.isEmpty(json)) {
			// Text that is not a JSON array throws JSONException. So does any element that is not
			// an object, when getJSONObject reads it.
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				Advertisement advertisement = jsonObject2AD(jsonArray.getJSONObject(i));
				// Entries without an id come back null and are skipped, so
				// [{"adid":"7"},{"adtitle":"x"}] yields a list of one.
				if (advertisement != null) {
					list.add(advertisement);
				}
			}
		}
		return list;
	}
}
