/*
 * Keeps the running Application in a static field and reads the installed package's version name
 * when it starts, so getInstance returns null until onCreate has run.
 */
package com.normenex.lijiang.manager;

import android.app.Application;
import android.content.pm.PackageManager.NameNotFoundException;

public class NormenexApplication extends Application {

	private static NormenexApplication instance = null;

	// 当前版本号, StringValue.updateUrl 使用
	public String appVersion = null;

	public static NormenexApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// If the lookup fails, appVersion stays null and the error is only printed.
		try {
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
