package com.normenex.lijiang.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MyImageView extends ImageView {
	private Context mContext=null;
	public MyImageView(Context context) {
		super(context);
		mContext=context;
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
	}
	public void loadNetworkImage(String imgUrl,String imgPath){
	}
	/**
	 * A missing, empty or undecodable file leaves the current image unchanged.
	 */
	public void loadNativeImage(String imgPath){
		byte[] bytes= getDataFromFile(imgPath);
		Bitmap bitmap=bytesToBitmap(bytes);
		if(bitmap!=null)
		{
			this.setImageBitmap(bitmap);
		}
	}
	/***
	 * 将byte[] 转换成bitmap
	 * ***/
	public static Bitmap bytesToBitmap(byte[] bitmapBytes) {
		Bitmap bitmap = null;
		if (bitmapBytes != null && bitmapBytes.length != 0) {
			try {
				bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0,
						bitmapBytes.length);
			}  catch (OutOfMemoryError e) {
				System.gc();
				e.printStackTrace();
				bitmap=null;
			} 
		}
		return bitmap;
	}
	
	/**
	 * 获取 图片
	 * */
	public static byte[] getDataFromFile(String fileLocation) {

		File getFile = new File(fileLocation);
		byte[] data = null;
		FileInputStream fileIps = null;
		int length = 0;
		try {
			fileIps = new FileInputStream(getFile);
			length = (int) getFile.length();

			// A zero-length file gives null, same as a missing one; the size is cast to int.
			if (fileIps != null && length != 0) {
				data = new byte[length];

				fileIps.read(data);
			}

		} catch (FileNotFoundException e) {
			// A missing file returns null without logging; other read errors are printed.
			return null;

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// 释放文件句柄
			if (fileIps != null) {
				try {
					fileIps.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}
}
