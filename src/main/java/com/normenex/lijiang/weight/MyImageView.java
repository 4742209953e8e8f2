/*
 * Image view that shows a picture from a local file or from a URL. loadNetworkImage downloads the
 * image in an AsyncTask into a file, then on success calls loadNativeImage on the UI thread. That
 * method reads the whole file with getDataFromFile and decodes the bytes with bytesToBitmap. A
 * failed download, read or decode leaves the current image unchanged.
 */
package com.normenex.lijiang.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.normenex.lijiang.tools.NormenexAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
	/**
	 * 后台下载图片并保存到 imgPath, 完成后显示; 下载失败时图片不变
	 */
	public void loadNetworkImage(final String imgUrl,final String imgPath){
		new NormenexAsyncTask(){
			@Override
			protected Object doInBackground(Object... params) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
					// Any status other than 200, redirects included, ends the task without writing
					// a file.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
					File file = new File(imgPath);
					// Creates any missing parent folders of the target path before the file is
					// opened.
					file.getParentFile().mkdirs();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					in.close();
					return imgPath;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// Non-null only after the whole body was written; this runs on the UI thread, so
				// the view can be updated here.
				if (result != null) {
					loadNativeImage(imgPath);
				}
			}
		}.execute();
	}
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
		// Null or empty input skips decoding and returns null.
		if (bitmapBytes != null && bitmapBytes.length != 0) {
			try {
				bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0,
						bitmapBytes.length);
			}  catch (OutOfMemoryError e) {
				// An out-of-memory error while decoding is caught and turned into a null result,
				// so callers keep their current image.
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

		File file = new File(fileLocation);
		byte[] data = null;
		FileInputStream fileIps = null;
		int length = 0;
		try {
			fileIps = new FileInputStream(file);
			// The file size is cast to int and sizes the buffer; an empty file leaves data null.
			length = (int) file.length();

			if (fileIps != null && length != 0) {
				data = new byte[length];

				fileIps.read(data);
			}

		} catch (FileNotFoundException e) {
			// A missing file returns null, which bytesToBitmap then turns into a null bitmap.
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
