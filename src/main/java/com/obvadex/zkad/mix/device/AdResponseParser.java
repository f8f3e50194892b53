/*
 * Turns an ad response in JSON into a list of ZKAdBean objects, and turns exceptions into text for
 * logs. parseAdList reads the top-level "data" array and copies each entry's flat fields and
 * tracker URL arrays into a new bean. It then uses direct_template_id to pick which nested object
 * to read into a template bean attached to that ad. Failures are contained at three levels: a bad
 * template block still keeps the ad, a bad field or tracker array drops only that ad, and an
 * unparsable reply or a non-object entry ends parsing with the ads gathered so far. Both methods
 * are static and keep no state between calls.
 */
package com.obvadex.zkad.mix.device;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKBannerBean;
import com.obvadex.zkad.bean.ZKBannerIconBean;
import com.obvadex.zkad.bean.ZKCommonBean;
import com.obvadex.zkad.bean.ZKFeedGroupBean;
import com.obvadex.zkad.bean.ZKRewardBean;
import com.obvadex.zkad.bean.ZKSplashBean;
import com.obvadex.zkad.bean.ZKSplashVideoBean;
import com.obvadex.zkad.bean.ZKVideoTickBean;
import com.obvadex.zkad.bean.ZkVideoInfo;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods, so callers use it without an instance, and every parse builds fresh
 * beans and lists.
 */
public class AdResponseParser {
    // Returns the full stack trace text, or only the message if writing the trace fails.
    public static String stackTraceToString(Throwable throwable) {
        // A null throwable skips all work and returns this empty string.
        String result = "";
        if (throwable != null) {
            PrintWriter printWriter = null;
            try {
                // The message is stored first so that the catch path below can still return it if
                // writing the trace throws; getMessage may itself return null.
                result = throwable.getMessage();
                StringWriter stringWriter = new StringWriter();
                printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                // Walks the cause chain from the throwable itself downward, writing each link's
                // trace into the same buffer, until getCause returns null.
                for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                    cause.printStackTrace(printWriter);
                }
                // On success the whole buffer replaces the message, so the returned text starts
                // with the first trace written.
                result = stringWriter.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures while writing are logged here instead of being passed to the caller.
                ZkLogUtils.w("UplaodErrorMsdUtils:" + e.getMessage());
            } finally {
                // The writer is closed on both paths; it is null only when the failure came before
                // it was built.
                if (printWriter != null) {
                    printWriter.close();
                }

            }
        }

        return result;
    }

    /**
     * Returns a new list on every call, empty when the reply has no usable "data" array, with
     * beans in the same order as the entries they came from. Example: an entry with aid "a1",
     * every tracker array present (even if empty), direct_template_id 6 and a "banner" object
     * yields one bean with its banner bean set and no other template bean set by this code.
     */
    public static List<ZKAdBean> parseAdList(String json) {
        List<ZKAdBean> list = new ArrayList<>();

        try {
            // Text that is not a JSON object throws JSONException here, and the catch at the end
            // returns the still empty list.
            JSONObject ad = new JSONObject(json);
            JSONArray dataArray = ad.optJSONArray("data");

            // A missing "data" key, or one whose value is not an array, gives an empty list rather
            // than an error.
            if (dataArray == null) {
                return list;
            }
            for (int i = 0; i < dataArray.length(); ++i) {
                // A fresh bean for each entry; it joins the list only after every flat field and
                // tracker array has been read.
                ZKAdBean adBean = new ZKAdBean();
                // A malformed entry stops parsing; the ads read so far are returned.
                JSONObject adData = dataArray.getJSONObject(i);

                try {
                    adBean.setAid(adData.optString("reqid"));
                    adBean.setAid(adData.optString("aid"));
                    // Missing string keys read as empty strings and missing numeric keys as 0,
                    // since optString and optInt fall back to those values.
                    adBean.setPositionId(adData.optString("positionId"));
                    adBean.setRefresh_interval(adData.optInt("refresh_interval"));
                    adBean.setAction(adData.optInt("action"));
                    adBean.setH(adData.optInt("h"));
                    adBean.setW(adData.optInt("w"));
                    adBean.setDownload_tip(adData.optInt("download_tip"));
                    adBean.setDownload_file_name(adData.optString("download_file_name"));
                    adBean.setDownload_app_md5(adData.optString("download_app_md5"));
                    adBean.setDownload_file_size(adData.optInt("download_file_size"));
                    adBean.setDownload_app_bundle(adData.optString("download_app_bundle"));
                    adBean.setDownload_app_ver(adData.optString("download_app_ver"));
                    adBean.setTarget_url(adData.optString("target_url"));
                    adBean.setDeeplink_url(adData.optString("deeplink_url"));
                    // Every tracker array must be present: optJSONArray returns null for a missing
                    // or non-array key, the length call then throws, and the catch at the bottom
                    // of this entry drops the ad while the loop moves on to the next one.
                    JSONArray imp_trackers = adData.optJSONArray("imp_trackers");
                    List<String> imp_trackersList = new ArrayList<>();
                    if (imp_trackers.length() > 0) {
                        for (int path = 0; path < imp_trackers.length(); ++path) {
                            // Each element must be a JSON string; any other type fails the cast
                            // and drops this ad the same way.
                            imp_trackersList.add((String) imp_trackers.get(path));
                        }
                    }
                    adBean.setImp_trackers(imp_trackersList);
                    JSONArray click_trackers = adData.optJSONArray("click_trackers");
                    List<String> click_trackersList = new ArrayList<>();
                    if (click_trackers.length() > 0) {
                        for (int path = 0; path < click_trackers.length(); ++path) {
                            click_trackersList.add((String) click_trackers.get(path));
                        }
                    }
                    adBean.setClick_trackers(click_trackersList);
                    // The video and download tracker arrays below follow the same rule: each must
                    // be present and hold only strings, or the whole ad is dropped.
                    JSONArray video_start_trackers = adData.optJSONArray("video_start_trackers");
                    List<String> video_start_trackersList = new ArrayList<>();
                    if (video_start_trackers.length() > 0) {
                        for (int path = 0; path < video_start_trackers.length(); ++path) {
                            video_start_trackersList.add((String) video_start_trackers.get(path));
                        }
                    }
                    adBean.setVideo_start_trackers(video_start_trackersList);
                    JSONArray video_pause_trackers = adData.optJSONArray("video_pause_trackers");
                    List<String> video_pause_trackersList = new ArrayList<>();
                    if (video_pause_trackers.length() > 0) {
                        for (int path = 0; path < video_pause_trackers.length(); ++path) {
                            video_pause_trackersList.add((String) video_pause_trackers.get(path));
                        }
                    }
                    adBean.setVideo_pause_trackers(video_pause_trackersList);
                    JSONArray video_end_trackers = adData.optJSONArray("video_end_trackers");
                    List<String> video_end_trackersList = new ArrayList<>();
                    if (video_end_trackers.length() > 0) {
                        for (int path = 0; path < video_end_trackers.length(); ++path) {
                            video_end_trackersList.add((String) video_end_trackers.get(path));
                        }
                    }
                    adBean.setVideo_end_trackers(video_end_trackersList);
                    // Tick trackers hold objects, not strings; each is copied into a
                    // ZKVideoTickBean whose id, time and url are read with optString, so numbers
                    // in the JSON arrive as text.
                    JSONArray video_tick_trackers = adData.optJSONArray("video_tick_trackers");
                    List<ZKVideoTickBean> video_tick_trackersList = new ArrayList<>();
                    if (video_tick_trackers.length() > 0) {
                        for (int path = 0; path < video_tick_trackers.length(); ++path) {
                            // A non-object element fails this cast and drops the ad.
                            JSONObject video_tick_trackersChild = (JSONObject) video_tick_trackers.get(path);
                            ZKVideoTickBean zkVideoTickBean = new ZKVideoTickBean();
                            zkVideoTickBean.setId(video_tick_trackersChild.optString("id"));
                            zkVideoTickBean.setTime(video_tick_trackersChild.optString("time"));
                            zkVideoTickBean.setUrl(video_tick_trackersChild.optString("url"));
                            video_tick_trackersList.add(zkVideoTickBean);
                        }
                    }
                    adBean.setVideo_tick_trackers(video_tick_trackersList);
                    JSONArray video_continue_playing_trackers = adData.optJSONArray("video_continue_playing_trackers");
                    List<String> video_continue_playing_trackersList = new ArrayList<>();
                    if (video_continue_playing_trackers.length() > 0) {
                        for (int path = 0; path < video_continue_playing_trackers.length(); ++path) {
                            video_continue_playing_trackersList.add((String) video_continue_playing_trackers.get(path));
                        }
                    }
                    adBean.setVideo_continue_playing_trackers(video_continue_playing_trackersList);
                    JSONArray video_full_screen_trackers = adData.optJSONArray("video_full_screen_trackers");
                    List<String> video_full_screen_trackersList = new ArrayList<>();
                    if (video_full_screen_trackers.length() > 0) {
                        for (int path = 0; path < video_full_screen_trackers.length(); ++path) {
                            video_full_screen_trackersList.add((String) video_full_screen_trackers.get(path));
                        }
                    }
                    adBean.setVideo_full_screen_trackers(video_full_screen_trackersList);
                    JSONArray video_replay_trackers = adData.optJSONArray("video_replay_trackers");
                    List<String> video_replay_trackersList = new ArrayList<>();
                    if (video_replay_trackers.length() > 0) {
                        for (int path = 0; path < video_replay_trackers.length(); ++path) {
                            video_replay_trackersList.add((String) video_replay_trackers.get(path));
                        }
                    }
                    adBean.setVideo_replay_trackers(video_replay_trackersList);
                    JSONArray download_start_trackers = adData.optJSONArray("download_start_trackers");
                    List<String> download_start_trackersList = new ArrayList<>();
                    if (download_start_trackers.length() > 0) {
                        for (int path = 0; path < download_start_trackers.length(); ++path) {
                            download_start_trackersList.add((String) download_start_trackers.get(path));
                        }
                    }
                    adBean.setDownload_start_trackers(download_start_trackersList);
                    JSONArray download_end_trackers = adData.optJSONArray("download_end_trackers");
                    List<String> download_end_trackersList = new ArrayList<>();
                    if (download_end_trackers.length() > 0) {
                        for (int path = 0; path < download_end_trackers.length(); ++path) {
                            download_end_trackersList.add((String) download_end_trackers.get(path));
                        }
                    }
                    adBean.setDownload_end_trackers(download_end_trackersList);

                    // These three links are read outside the template block, so they are kept for
                    // every template id.
                    adBean.setTemplate_url(adData.optString("template_url"));
                    adBean.setApp_store_link(adData.optString("app_store_link"));
                    adBean.setApp_store_link_pro(adData.optString("app_store_link_pro"));

                    // A missing id reads as 0, which no case matches, so such an ad keeps no
                    // template bean.
                    int direct_template_id = adData.optInt("direct_template_id");
                    adBean.setDirect_template_id(direct_template_id);

                    ZkLogUtils.d("direct_template_id：" + direct_template_id);

                    // Errors in the template part are logged; the ad is still kept.
                    try {
                        // Each id reads one differently named nested object; when that object is
                        // absent the case does nothing and the ad is kept without a template bean.
                        // Ids 1, 3 and 9 all fill the same common bean from different keys, so
                        // only the id tells them apart. Ids 8, 10, 11 and any other value fall to
                        // default.
                        switch (direct_template_id) {
                            case 1:
                                JSONObject inform1Json = adData.optJSONObject("information_small_image");
                                if (inform1Json != null) {
                                    ZKCommonBean zkCommonBean = new ZKCommonBean();
                                    zkCommonBean.setImage_url(inform1Json.optString("image_url"));
                                    zkCommonBean.setLogo_url(inform1Json.optString("logo_url"));
                                    zkCommonBean.setTitle(inform1Json.optString("title"));
                                    zkCommonBean.setDescription(inform1Json.optString("description"));
                                    adBean.setZkCommonBean(zkCommonBean);
                                    // Only this case logs the image URL it read.
                                    ZkLogUtils.d(true, "解析服务器信息流图片小图：" + inform1Json.optString("image_url"));
                                }
                                break;

                            case 2:
                                JSONObject inform2Json = adData.optJSONObject("information_group_images");
                                if (inform2Json != null) {
                                    ZKFeedGroupBean feedGroupBean = new ZKFeedGroupBean();
                                    JSONArray image_urlsJsonArray = inform2Json.optJSONArray("image_urls");
                                    // Unlike the tracker arrays, image_urls may be absent or
                                    // empty, and then no list is set on the feed group bean. A
                                    // non-string element throws before the bean is attached, so
                                    // the ad is kept without it.
                                    if (image_urlsJsonArray != null && image_urlsJsonArray.length() > 0) {
                                        ArrayList<String> image_urls = new ArrayList<>();
                                        for (int s = 0; s < image_urlsJsonArray.length(); s++) {
                                            image_urls.add((String) image_urlsJsonArray.get(s));
                                        }
                                        feedGroupBean.setImage_urls(image_urls);
                                    }
                                    feedGroupBean.setLogo_url(inform2Json.optString("logo_url"));
                                    feedGroupBean.setTitle(inform2Json.optString("title"));
                                    feedGroupBean.setDescription(inform2Json.optString("description"));
                                    adBean.setZkInformationGBean(feedGroupBean);
                                }
                                break;
                            case 3:
                                JSONObject inform3Json = adData.optJSONObject("information_big_image");
                                if (inform3Json != null) {
                                    ZKCommonBean zkCommonBean = new ZKCommonBean();
                                    zkCommonBean.setImage_url(inform3Json.optString("image_url"));
                                    zkCommonBean.setLogo_url(inform3Json.optString("logo_url"));
                                    zkCommonBean.setTitle(inform3Json.optString("title"));
                                    zkCommonBean.setDescription(inform3Json.optString("description"));
                                    adBean.setZkCommonBean(zkCommonBean);
                                }
                                break;
                            case 4:
                                JSONObject inform4Json = adData.optJSONObject("encourage_video");
                                if (inform4Json != null) {
                                    ZKRewardBean zkRewardBean = new ZKRewardBean();
                                    zkRewardBean.setImage_url(inform4Json.optString("image_url"));
                                    zkRewardBean.setIcon_url(inform4Json.optString("icon_url"));
                                    zkRewardBean.setLogo_url(inform4Json.optString("logo_url"));
                                    zkRewardBean.setTitle(inform4Json.optString("title"));
                                    zkRewardBean.setDescription(inform4Json.optString("description"));
                                    zkRewardBean.setButton_text(inform4Json.optString("button_text"));
                                    // The reward bean is attached even without a "video" object;
                                    // its video info is then left unset.
                                    JSONObject videoJson = inform4Json.optJSONObject("video");
                                    if (videoJson != null) {
                                        ZkVideoInfo zkVideoInfo = new ZkVideoInfo();
                                        zkVideoInfo.setId(videoJson.optString("id"));
                                        zkVideoInfo.setUrl(videoJson.optString("url"));
                                        zkVideoInfo.setDuration(videoJson.optInt("duration"));
                                        zkVideoInfo.setThumbnail(videoJson.optString("thumbnail"));
                                        zkVideoInfo.setSize(videoJson.optInt("size"));
                                        zkVideoInfo.setWidth(videoJson.optInt("width"));
                                        zkVideoInfo.setHeight(videoJson.optInt("height"));
                                        zkRewardBean.setVideoInfo(zkVideoInfo);
                                    }
                                    adBean.setZkRewardBean(zkRewardBean);
                                }
                                break;
                            case 5:
                                JSONObject inform5Json = adData.optJSONObject("banner_icon");
                                if (inform5Json != null) {
                                    ZKBannerIconBean zkBannerIconBean = new ZKBannerIconBean();
                                    zkBannerIconBean.setIcon_url(inform5Json.optString("icon_url"));
                                    zkBannerIconBean.setLogo_url(inform5Json.optString("logo_url"));
                                    zkBannerIconBean.setDescription(inform5Json.optString("description"));
                                    zkBannerIconBean.setTitle(inform5Json.optString("title"));
                                    adBean.setZkBannerIconBean(zkBannerIconBean);
                                }
                                break;
                            case 6:
                                JSONObject inform6Json = adData.optJSONObject("banner");
                                if (inform6Json != null) {
                                    ZKBannerBean zkBannerBean = new ZKBannerBean();
                                    zkBannerBean.setImage_url(inform6Json.optString("image_url"));
                                    zkBannerBean.setLogo_url(inform6Json.optString("logo_url"));
                                    zkBannerBean.setTitle(inform6Json.optString("title"));
                                    zkBannerBean.setDescription(inform6Json.optString("description"));
                                    adBean.setZkBannerBean(zkBannerBean);
                                }
                                break;
                            case 7:
                                JSONObject inform7Json = adData.optJSONObject("open_screen");
                                if (inform7Json != null) {
                                    ZKSplashBean zkSplashBean = new ZKSplashBean();
                                    zkSplashBean.setImage_url(inform7Json.optString("image_url"));
                                    zkSplashBean.setLogo_url(inform7Json.optString("logo_url"));
                                    zkSplashBean.setTitle(inform7Json.optString("title"));
                                    zkSplashBean.setDescription(inform7Json.optString("description"));
                                    zkSplashBean.setOpen_screen_guide_text(inform7Json.optString("open_screen_guide_text"));
                                    // interaction_mode, guide_mode and trail_weight read as 0 when
                                    // absent.
                                    zkSplashBean.setInteraction_mode(inform7Json.optInt("interaction_mode"));
                                    zkSplashBean.setGuide_mode(inform7Json.optInt("guide_mode"));
                                    zkSplashBean.setTrail_color(inform7Json.optString("trail_color"));
                                    zkSplashBean.setTrail_weight(inform7Json.optInt("trail_weight"));
                                    zkSplashBean.setWarning_text(inform7Json.optString("warning_text"));
                                    adBean.setZkSplashBean(zkSplashBean);
                                }
                                break;
                            case 9:
                                JSONObject inform9Json = adData.optJSONObject("insert_screen");
                                if (inform9Json != null) {
                                    ZKCommonBean zkCommonBean = new ZKCommonBean();
                                    zkCommonBean.setImage_url(inform9Json.optString("image_url"));
                                    zkCommonBean.setLogo_url(inform9Json.optString("logo_url"));
                                    zkCommonBean.setTitle(inform9Json.optString("title"));
                                    zkCommonBean.setDescription(inform9Json.optString("description"));
                                    adBean.setZkCommonBean(zkCommonBean);
                                }
                                break;
                            case 12:
                                // Id 12 reads the same splash fields as id 7 except image_url, and
                                // carries video info the way id 4 does.
                                JSONObject open_screen_video = adData.optJSONObject("open_screen_video");
                                if (open_screen_video != null) {
                                    ZKSplashVideoBean videoBean = new ZKSplashVideoBean();
                                    videoBean.setLogo_url(open_screen_video.optString("logo_url"));
                                    videoBean.setTitle(open_screen_video.optString("title"));
                                    videoBean.setDescription(open_screen_video.optString("description"));
                                    videoBean.setOpen_screen_guide_text(open_screen_video.optString("open_screen_guide_text"));
                                    videoBean.setInteraction_mode(open_screen_video.optInt("interaction_mode"));
                                    videoBean.setGuide_mode(open_screen_video.optInt("guide_mode"));
                                    videoBean.setTrail_color(open_screen_video.optString("trail_color"));
                                    videoBean.setTrail_weight(open_screen_video.optInt("trail_weight"));
                                    videoBean.setWarning_text(open_screen_video.optString("warning_text"));
                                    JSONObject videoJson = open_screen_video.optJSONObject("video");
                                    if (videoJson != null) {
                                        ZkVideoInfo zkVideoInfo = new ZkVideoInfo();
                                        zkVideoInfo.setId(videoJson.optString("id"));
                                        zkVideoInfo.setUrl(videoJson.optString("url"));
                                        zkVideoInfo.setDuration(videoJson.optInt("duration"));
                                        zkVideoInfo.setThumbnail(videoJson.optString("thumbnail"));
                                        zkVideoInfo.setSize(videoJson.optInt("size"));
                                        zkVideoInfo.setWidth(videoJson.optInt("width"));
                                        zkVideoInfo.setHeight(videoJson.optInt("height"));
                                        videoBean.setVideo(zkVideoInfo);
                                    }
                                    adBean.setOpen_screen_video(videoBean);
                                }
                                break;
                            // An unknown id is not an error: the ad is kept with only its flat
                            // fields, links and trackers.
                            default:
                                break;
                        }
                    } catch (Throwable t) {
                        // Each case attaches its bean only after filling it, so a failure inside
                        // the switch leaves no partly built template bean on the ad.
                        t.printStackTrace();
                    }
                    // The ad joins the list only here, after all reads, so an entry dropped
                    // earlier leaves nothing in the result.
                    list.add(adBean);
                } catch (Exception e) {
                    // Failures in flat fields or tracker arrays land here: this entry is skipped
                    // and the loop continues with the next index.
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            // Reached for unparsable text or a non-object entry; parsing stops and the ads built
            // before it are still returned.
            e.printStackTrace();
        }
        return list;
    }
}
