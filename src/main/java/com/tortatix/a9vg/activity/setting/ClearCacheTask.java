package com.tortatix.a9vg.activity.setting;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes what the app keeps in its cache folders (internal and external), then shows the new
 * size on the settings screen.
 */
class ClearCacheTask extends AsyncTask<Void, Void, Void> {
	private final SettingsActivity activity;

	ClearCacheTask(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		deleteContents(activity.getCacheDir());
		deleteContents(activity.getExternalCacheDir());
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.updateCacheSize();
	}

	private static void deleteContents(File folder) {
		File[] files = folder == null ? null : folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
