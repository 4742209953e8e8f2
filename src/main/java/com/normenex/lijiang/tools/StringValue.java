/*
 * Holds the app's constant strings: a local cache folder and database file path, and the request
 * URLs, which are built by appending the app name and fixed query values. All are computed once,
 * when the class is first loaded.
 */
package com.normenex.lijiang.tools;

import android.os.Environment;

import com.normenex.lijiang.manager.NormenexApplication;

public class StringValue {

	public static final String APPCITY = "lijiang";
	
	// 缓存数据路径
	public static final String DATAPATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/NormenexData" + "/4228";
	
	// sqlite 文件名
	public static final String SQLITE_NAME = "4228.guide.v14.14.14.sqlite";

	// sqlite 文件路径
	public static final String SQLFILE_PATH = DATAPATH + "/" + SQLITE_NAME;

	//推荐列表URL
	public static final String HOME_RECOMMENDURL = "http://api.travelguide.example/index.php?act=guideapi.getArticleTopList&appname="+APPCITY+"&platform=ios&version=2.2";
	//常规列表LIST
	public static final String HOME_COMMONURL = "http://api.travelguide.example/index.php?act=guideapi.getArticleList&platform=ios&version=2.2"+"&appname="+APPCITY+"&page=1";
	
	//更多页面遍历的应用信息
	public static final String MORE_APPINFOSURL = "http://api.travelguide.example/index.php?act=guideapi.getMoreNewApps";
	
	/**
	 * Unlike the other URLs, this reads appVersion from the application singleton at class load,
	 * so that instance must already exist and hold its version before StringValue is first used;
	 * later changes to appVersion are not picked up.
	 */
	public static final String updateUrl = "http://api.travelguide.example/index.php?act=guideapi.checkAppUpdate&appname="+APPCITY+"&platform=android&version=" + NormenexApplication.getInstance().appVersion;
	
	//当地汇率
	public static final String TOOLS_CURRENCYCONVERTERURL = "http://api.travelguide.example/index.php?act=guideapi.getExchangeRate";
	
	//当地天气URL
	public static final String TOOLS_WEATHERURL = "http://api.travelguide.example/index.php?act=guideapi.getWeather&key=101291401";

	//意见反馈
	public static final String TOOLS_SUBMITIDEARURL = "http://api.travelguide.example/guideapi/submitFeedback";
	
}
