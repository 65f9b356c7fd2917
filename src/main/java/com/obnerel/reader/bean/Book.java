/*
 * Mutable record of one shelf entry, mirroring the books table columns plus an isAddBtn flag that
 * is not stored.
 */
package com.obnerel.reader.bean;

/**
 * 书架上的一本书
 */
public class Book {
	/** 数据库id；扫描按钮为 -2 */
	public int id;
	public String name;
	/** SD卡上的文件路径 */
	public String filePath;
	/** raw 目录下的文件路径 */
	public String rawFilePath;
	/** 是否为扫描新书按钮 */
	public boolean isAddBtn;
	/** 阅读进度 */
	public int readPercent;
	public String pic_url;
	/** 当前章节id */
	public int chapterID;
}
