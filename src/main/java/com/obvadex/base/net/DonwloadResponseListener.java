/*
 * Callbacks reporting a file download's progress, its finished file, or its failure.
 */
package com.obvadex.base.net;

import java.io.File;

public interface DonwloadResponseListener {
    void onSuccess(File file);

    void onProgress(long currentBytes, long totalBytes, boolean done);

    void onfailure();
}
