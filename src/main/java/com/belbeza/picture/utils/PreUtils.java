/*
 * Stores and reads boolean, String, int and long settings in one private SharedPreferences file
 * named by CONFIG_FILE_NAME, which is fetched again from UIUtils.getContext() on every call. Each
 * put method opens an editor and calls commit(), which writes synchronously, so the value is saved
 * before the method returns. Each get method returns the caller's default when the key is missing.
 */
package com.belbeza.picture.utils;

import android.content.Context;

public class PreUtils {

	public static final String CONFIG_FILE_NAME = "config";

	//添加布尔变量类型的值
	public static void putBoolean(String key, boolean value) {
		// All setters share one file, so a key must be read back with the getter of the type it
		// was written with, or SharedPreferences throws ClassCastException.
		UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
				.edit().putBoolean(key, value).commit();
	}

	/**
	 * 得到布尔类型的变量值
	 */
	public static boolean getBoolean(String key, boolean defValue){
		return UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
				.getBoolean(key, defValue);
	}
	
	/**
	 * 类型String
	 */
	public static void putString(String key, String value){
		UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key,value).commit();
	}
	
	/**
	 * 得到String类型的值
	 */
	public static String getString(String key, String defValue){
		return UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
				.getString(key, defValue);
	}
	
	/**
	 * 类型int
	 */
	public static void putInt(String key, int value){
		UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(key,value).commit();
	}
	
	/**
	 * 得到int类型的值
	 */
	public static int getInt(String key, int defValue){
		return UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
				.getInt(key, defValue);
	}


	public static void putLong(String key, long value){
		UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit()
				.putLong(key,value).commit();
	}

	/**
	 * 得到long类型的值
	 */
	public static long getLong(String key, long defValue){
		return UIUtils.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
				.getLong(key, defValue);
	}


}
