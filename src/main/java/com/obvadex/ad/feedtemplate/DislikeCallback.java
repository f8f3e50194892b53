/*
 * Handles the user dismissing the feed ad through the dislike dialog. Choosing a reason notifies
 * the client of the close, sends a close report and a feed-close report keyed by the code id, and
 * then destroys the express ad. Cancelling or showing the dialog causes no action.
 */
package com.obvadex.ad.feedtemplate;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.obvadex.b.main.DNSDK;

class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    final AdLoadListener loadListener;

    DislikeCallback(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        loadListener.templateAd.TempADClosed(loadListener.templateAd.listener);
        loadListener.templateAd.UpLoadBI(loadListener.templateAd.context, "adclose", loadListener.templateAd.obvaDexAD,
                loadListener.templateAd.dataBean, "", "", loadListener.templateAd.reqid, loadListener.templateAd.extendInfo, 4);
        DNSDK.feedCloseBIReport(loadListener.templateAd.context, loadListener.templateAd.codeId);
        // Destroy comes last, after the reports that read the template ad's fields.
        loadListener.templateAd.destroy();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }

}
