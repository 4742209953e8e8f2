/*
 * Handler base for activities: four network-failure message codes each show a long toast from a
 * matching string resource, then call a matching abstract callback so the subclass can react;
 * other codes only reach the base Handler.
 */
package com.normenex.lijiang.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normenex.lijiang.R;

public abstract class mHandler extends Handler {

	/**
	 * Used to build the toasts and read their strings, so it must be non-null whenever one of the
	 * four handled codes arrives.
	 */
	private Activity activity= null;
	
	public mHandler(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Code mapping as written: 5 no network, 9 timeout, 8 server failure, 7 stream error; in
		// each case the toast is shown before the callback runs.
		switch (msg.what) {

		case 5:
			Toast.makeText(activity, activity.getString(R.string.nonet), Toast.LENGTH_LONG).show();  
			apn_notexist();
			break;
		case 9:
			Toast.makeText(activity, activity.getString(R.string.timeout), Toast.LENGTH_LONG).show();  
			request_timeout();
			break;
		case 8:
			Toast.makeText(activity, activity.getString(R.string.netfailture), Toast.LENGTH_LONG).show();  
			network_error();
			break;
		case 7:
			Toast.makeText(activity, activity.getString(R.string.netexception), Toast.LENGTH_LONG).show();  
			stream_exception();
			break;
			
		default:
			break;
		}
		// Runs for every code, handled or not, after the switch.
		super.handleMessage(msg);
	}

	public abstract void network_error();		//服务器请求失败
	public abstract void stream_exception();		//网络流异常
	public abstract void apn_notexist();			//apn网络不可用
	public abstract void request_timeout();		//请求超时

}
