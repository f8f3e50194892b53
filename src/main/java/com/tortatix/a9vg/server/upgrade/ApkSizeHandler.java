package com.tortatix.a9vg.server.upgrade;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Reads the size of the APK from the answer to its download request (0 when the server does not
 * say, or answers with an error).
 */
class ApkSizeHandler implements ResponseHandler<Long> {

	ApkSizeHandler(UpgradeService service) {
	}

	@Override
	public Long handleResponse(HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		long size = 0;
		if (response.getStatusLine().getStatusCode() == 200 && entity != null) {
			size = Math.max(entity.getContentLength(), 0);
		}
		EntityUtils.consume(entity);
		return size;
	}
}
