/*
 * Requests native feed ads from the ad SDK for one Flutter caller, identified by an integer
 * context key, and reports the outcome as event maps on that caller's event sink. loadFeed reads
 * the sink and position id from the shared plugin state and starts the request. On success it
 * stores the raw ad list under the same key, then turns each ad into a material map on the UI
 * thread and sends them all in a single event. closeFeedReport only forwards a close report for a
 * position to the SDK and sends nothing to Flutter.
 */
package app.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationFeedAds {
    /**
     * context is an integer key into the shared per-caller tables, not an Android Context. adCount
     * is passed straight to the request builder.
     */
    public static void loadFeed(final Activity activity, final int context, int adCount) {
        // Captured once at load time, so both callbacks post to the sink registered now. While it
        // is null, events are dropped rather than queued.
        final EventChannel.EventSink eventSink = AdPluginState.getInstance().eventSinks.get(context);
        DnLog.log(eventSink == null ? " InformationFeed eventSink is null" : " InformationFeed eventSink is not null");
        String positionId = AdPluginState.getInstance().feedPlaceIds.get(context);
        DnLog.log(" InformationFeed position is " + positionId);
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid(positionId).setAdCount(adCount).build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.onCreateAdInformation(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexNativesListener() {
            public void Success(List<ObvaDexAdNativeData> list) {
                // Stored before the UI-thread conversion, so the raw ad objects stay reachable by
                // the same key. Each material's index equals its position in this list.
                AdPluginState.getInstance().nativeAds.put(context, list);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "feedAdDidLoadSuccess");
                        List<Map<String, Object>> materialArray = new ArrayList();

                        for (int i = 0; i < list.size(); ++i) {
                            Map<String, Object> material = new HashMap();
                            material.put("context", context);
                            material.put("index", i);
                            String title;
                            // The title falls back to the desc text when the title is null or
                            // empty. Example: an empty title with desc "X" gives title "X".
                            if (TextUtils.isEmpty(list.get(i).getTitle())) {
                                title = "" + list.get(i).getDese();
                                material.put("title", title);
                                DnLog.log(" InformationFeed title is " + list.get(i).getDese());
                            } else {
                                title = "" + list.get(i).getTitle();
                                material.put("title", title);
                                DnLog.log(" InformationFeed title is " + list.get(i).getTitle());
                            }

                            material.put("desc", list.get(i).getDese());
                            DnLog.log(" InformationFeed desc is " + list.get(i).getDese());
                            List<String> images;
                            // information is 1 when the ad has no single image URL, and then the
                            // image list is sent as it is, possibly null or empty. It is 3 when a
                            // URL exists, and that URL is wrapped in a one-element list. Example:
                            // imgUrl "u" gives image_urls ["u"] and information 3.
                            if (TextUtils.isEmpty(list.get(i).getImgUrl())) {
                                images = list.get(i).getImgList();
                                if (images != null && images.size() > 0) {
                                    for (int k = 0; k < images.size(); ++k) {
                                        DnLog.log(" InformationFeed ImgList is " + images.get(k));
                                    }
                                }

                                material.put("information", 1);
                            } else {
                                DnLog.log(" InformationFeed ImgList is null");
                                material.put("information", 3);
                                images = new ArrayList();
                                images.add(list.get(i).getImgUrl());
                                DnLog.log(" InformationFeed ImgUrl is :" + list.get(i).getImgUrl());
                            }

                            material.put("image_urls", images);
                            // icon_urls is added only when an icon URL is present, so Flutter
                            // finds the key missing otherwise.
                            if (TextUtils.isEmpty(list.get(i).getIconUrl())) {
                                DnLog.log(" InformationFeed iconUrl is null");
                            } else {
                                DnLog.log(" InformationFeed iconUrl is :" + list.get(i).getIconUrl());
                                images = new ArrayList();
                                images.add(list.get(i).getIconUrl());
                                material.put("icon_urls", images);
                            }

                            DnLog.log("DnSdk Flutter Sdk Feed Ad  adFrom: " + list.get(i).getAdFrom());
                            material.put("ad_form", list.get(i).getAdFrom());
                            // Every material gets creative_type 1, whatever the ad source.
                            material.put("creative_type", 1);
                            materialArray.add(material);
                        }

                        params.put("materialArray", materialArray);
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            // The SDK's failure string becomes the error msg, while the error code is fixed at 1.
            public void OnFailed(String code) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "feedAdDidLoadFaild");
                        Map<String, Object> error = new HashMap();
                        error.put("code", 1);
                        error.put("msg", code);
                        params.put("error", error);
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }
        });
    }

    public static void closeFeedReport(Activity activity, String positionId) {
        DNSDK.feedCloseBIReport(activity, positionId);
    }
}
