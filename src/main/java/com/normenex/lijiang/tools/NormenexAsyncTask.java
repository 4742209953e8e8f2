/*
 * Base AsyncTask over plain Objects whose background step does nothing and returns null;
 * subclasses override it.
 */
package com.normenex.lijiang.tools;

import android.os.AsyncTask;

public class NormenexAsyncTask extends AsyncTask<Object, Object, Object> {

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}

}
