/*
 * Used as the Apache HTTP client's response handler for the APK download. On a 200 answer with a
 * body, it streams the body into a fixed file in the cache folder. It then records the path, the
 * declared length and the bytes actually read in the bundle the caller passed in.
 */
package com.tortatix.a9vg.server.upgrade;

import android.os.Bundle;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the downloaded APK to the service's cache folder and puts its path, with the byte
 * counts, into the result bundle. False when the server answers with an error.
 */
class ApkDownloadHandler implements ResponseHandler<Boolean> {
	private final UpgradeService service;
	private final Bundle resultBundle;

	ApkDownloadHandler(UpgradeService service, Bundle resultBundle) {
		this.service = service;
		this.resultBundle = resultBundle;
	}

	@Override
	public Boolean handleResponse(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		if (response.getStatusLine().getStatusCode() != 200 || entity == null) {
			// Consuming the entity releases the connection before false is returned.
			EntityUtils.consume(entity);
			return false;
		}
		// getExternalCacheDir returns null when external storage is unavailable; internal cache is
		// used then.
		File folder = service.getExternalCacheDir() != null ? service.getExternalCacheDir() : service.getCacheDir();
		// The name is fixed, so each download overwrites the one before.
		File apk = new File(folder, "a9vg_update.apk");
		InputStream in = entity.getContent();
		OutputStream out = new FileOutputStream(apk);
		int read = 0;
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
				read += n;
			}
		} finally {
			out.close();
			in.close();
		}
		resultBundle.putString(UpgradeManager.EXTRA_APK_PATH, apk.getAbsolutePath());
		// The declared length is -1 when the server sends none. For a 5 MB file, both the total
		// and the read count are 5242880.
		resultBundle.putInt(UpgradeManager.EXTRA_TOTAL, (int) entity.getContentLength());
		resultBundle.putInt(UpgradeManager.EXTRA_READ, read);
		return true;
	}
}
