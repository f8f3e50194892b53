/*
 * Stores and reads typed values in the private "share_data" SharedPreferences file, and parses ad
 * configuration JSON. saveListenerAdCache chooses a set of keys from the runtime type of the
 * listener. It then writes the request fields through putPreference in a ThreadPool task, so the
 * writes happen off the caller's thread and may not be finished when it returns. getPreference
 * reads those keys back and picks the typed getter from the class of the default value.
 * parseAdInfo turns a response string into a NewAdInfo tree, and removeExtraInfo returns the same
 * response text with extra_info blanked in every data entry.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDataUtils {

    /**
     * 获取对象
     */
    public static <T> T getPreference(Context context, String key, T defaultValue) {
        // This method and putPreference use the same "share_data" file. A key is read back
        // correctly only when the default has the type it was stored with; an int key read with a
        // String default makes SharedPreferences throw ClassCastException.
        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // The class of the default picks the getter. For example, getPreference(ctx,
        // "ObvaDexBannerWidth", 0) takes the Integer branch and returns the stored int, or 0 if
        // the key is absent.
        if (defaultValue instanceof String) {
            return (T) settings.getString(key, defaultValue.toString());
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(settings.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(settings.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(settings.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(settings.getFloat(key, (Float) defaultValue));
        }
        // Reached when the default is null or of another type such as Double; the file is then not
        // read and the caller gets null.
        return null;
    }


    /**
     * 插入缓存
     * @param context 上下文对象
     * @param listener 广告监听接口
     * @param obvaDexAD 广告信息
     * @param newAdInfo 广告id信息
     */
    public static void saveListenerAdCache(final Context context, final Object listener, final ObvaDexAD obvaDexAD, final String newAdInfo) {

        // The writes run as one task on the shared ThreadPool, so the caller gets control back at
        // once and cannot count on the keys being readable right after this call. Each
        // putPreference inside commits on the worker thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from the getters or the writes is printed and swallowed. Keys
                // already committed stay written, later keys in the same branch are skipped, and
                // nothing reaches the caller.
                try {
                    // Only the first matching interface in this chain is used. A listener that
                    // implements several is stored under the first one only, and a listener that
                    // matches none writes nothing.
                    if (listener instanceof ObvaDexAdNative.SplashListener) {
                        // Position id and newAdInfo are always written. App id and extra data are
                        // written only when non-empty, so an empty value leaves any earlier stored
                        // value in place instead of clearing it.
                        putPreference(context, "splashListenerObvaDexADPositionId", obvaDexAD.getPositionid());
                        if (!TextUtils.isEmpty(obvaDexAD.getAppid())) {
                            putPreference(context, "splashListenerObvaDexADAppId", obvaDexAD.getAppid());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
                            putPreference(context, "splashListenerObvaDexExtraData", obvaDexAD.getExtendExtra());
                        }
                        putPreference(context, "splashListenerNewAdInfo", newAdInfo);
                    } else if (listener instanceof ObvaDexAdNative.ObvaDexNativesListener) {
                        putPreference(context, "obvaDexNativesListenerNewAdInfo", newAdInfo);
                        // A count of 0 is treated as unset and skipped, so the previously stored
                        // count remains; any other value is stored as an Integer.
                        if (obvaDexAD.getCount() != 0) {
                            putPreference(context, "obvaDexNativesListenerCount", obvaDexAD.getCount());
                        }
                        putPreference(context, "obvaDexNativesListenerPositionId", obvaDexAD.getPositionid());
                        if (!TextUtils.isEmpty(obvaDexAD.getAppid())) {
                            putPreference(context, "obvaDexNativesListenerAppId", obvaDexAD.getAppid());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
                            putPreference(context, "obvaDexNativesListenerExtraData", obvaDexAD.getExtendExtra());
                        }
                    } else if (listener instanceof ObvaDexAdNative.ObvadexInterstitialADListener) {
                        putPreference(context, "obvadexInterstitialNewAdInfo", newAdInfo);
                        if (!TextUtils.isEmpty(obvaDexAD.getAppid())) {
                            putPreference(context, "obvadexInterstitialAppId", obvaDexAD.getAppid());
                        }
                        putPreference(context, "obvadexInterstitialPositionId", obvaDexAD.getPositionid());
                        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
                            putPreference(context, "obvadexInterstitialExtraData", obvaDexAD.getExtendExtra());
                        }
                        // Width is skipped when it is 0, but height is always written. A height of
                        // 0 therefore overwrites an earlier height while a width of 0 does not.
                        if (obvaDexAD.getExpressViewWidth() != 0) {
                            putPreference(context, "ObvaDexInterstitialWidth", obvaDexAD.getExpressViewWidth());
                        }
                        putPreference(context, "ObvaDexInterstitialHeight", obvaDexAD.getExpressViewHeight());
                    } else if (listener instanceof ObvaDexAdNative.ObvaDexBannerADListener) {
                        putPreference(context, "obvaDexBannerPositionId", obvaDexAD.getPositionid());
                        if (!TextUtils.isEmpty(obvaDexAD.getAppid())) {
                            putPreference(context, "obvaDexBannerAppId", obvaDexAD.getAppid());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
                            putPreference(context, "obvaDexBannerExtraData", obvaDexAD.getExtendExtra());
                        }
                        putPreference(context, "obvaDexBannerNewAdInfo", newAdInfo);
                        if (obvaDexAD.getExpressViewWidth() != 0) {
                            putPreference(context, "ObvaDexBannerWidth", obvaDexAD.getExpressViewWidth());
                        }
                        putPreference(context, "ObvaDexBannerHeight", obvaDexAD.getExpressViewHeight());
                    } else if (listener instanceof ObvaDexAdNative.ObvaDexTemplateListener) {
                        putPreference(context, "obvaDexTemplatePositionId", obvaDexAD.getPositionid());
                        if (!TextUtils.isEmpty(obvaDexAD.getAppid())) {
                            putPreference(context, "obvaDexTemplateAppId", obvaDexAD.getAppid());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
                            putPreference(context, "obvaDexTemplateExtraData", obvaDexAD.getExtendExtra());
                        }
                        if (obvaDexAD.getCount() != 0) {
                            // The count goes under the key obvaDexTemplateAccount, not a Count
                            // key, so readers must use that exact name.
                            putPreference(context, "obvaDexTemplateAccount", obvaDexAD.getCount());
                        }
                        putPreference(context, "obvaDexTemplateNewAdInfo", newAdInfo);
                        if (obvaDexAD.getExpressViewWidth() != 0) {
                            putPreference(context, "ObvaDexTemplateWidth", obvaDexAD.getExpressViewWidth());
                        }
                        putPreference(context, "ObvaDexTemplateHeight", obvaDexAD.getExpressViewHeight());
                    } else if (listener instanceof ObvaDexAdNative.RewardVideoAdListener) {
                        putPreference(context, "rewardVideoPositionId", obvaDexAD.getPositionid());
                        // Orientation and reward amount are written only when non-zero, and user
                        // id, reward name and extra data only when non-empty; each skipped field
                        // keeps its old stored value.
                        if (obvaDexAD.getOrientation() != 0) {
                            putPreference(context, "rewardVideoOrientation", obvaDexAD.getOrientation());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getUserID())) {
                            putPreference(context, "rewardVideoUserId", obvaDexAD.getUserID());
                        }
                        if (obvaDexAD.getRewardAmount() != 0) {
                            putPreference(context, "rewardVideoRewardCount", obvaDexAD.getRewardAmount());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getRewardName())) {
                            putPreference(context, "rewardVideoRewardName", obvaDexAD.getRewardName());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
                            putPreference(context, "RewardVideoExtraData", obvaDexAD.getExtendExtra());
                        }
                        putPreference(context, "rewardVideoNewAdInfo", newAdInfo);
                    } else if (listener instanceof ObvaDexAdNative.RewardVideoAdCacheListener) {
                        // This branch uses its own RewardVideoCache-prefixed keys, so its values
                        // never overwrite or share the RewardVideoAdListener keys above.
                        putPreference(context, "RewardVideoCachePositionId", obvaDexAD.getPositionid());
                        if (obvaDexAD.getOrientation() != 0) {
                            putPreference(context, "RewardVideoCacheOrientation", obvaDexAD.getOrientation());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getUserID())) {
                            putPreference(context, "RewardVideoCacheUserId", obvaDexAD.getUserID());
                        }
                        if (obvaDexAD.getRewardAmount() != 0) {
                            putPreference(context, "RewardVideoCacheRewardCount", obvaDexAD.getRewardAmount());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getRewardName())) {
                            putPreference(context, "RewardVideoCacheRewardName", obvaDexAD.getRewardName());
                        }
                        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
                            putPreference(context, "RewardVideoCacheExtraData", obvaDexAD.getExtendExtra());
                        }
                        putPreference(context, "RewardVideoCacheNewAdInfo", newAdInfo);
                    } else if (listener instanceof ObvaDexAdNative.DrawFeedAdListener) {
                        putPreference(context, "ObvaDexDrawPositionId", obvaDexAD.getPositionid());
                        // Count is stored as a String here, unlike the Integer counts in the
                        // natives and template branches; a count of 3 is saved as "3". Read it
                        // with a String default.
                        putPreference(context, "ObvaDexDrawCount", obvaDexAD.getCount() + "");
                        putPreference(context, "ObvaDexDrawNewAdInfo", newAdInfo);
                        if (obvaDexAD.getExpressViewWidth() != 0) {
                            putPreference(context, "ObvaDexDrawWidth", obvaDexAD.getExpressViewWidth());
                        }
                        if (obvaDexAD.getExpressViewHeight() != 0) {
                            putPreference(context, "ObvaDexDrawHeight", obvaDexAD.getExpressViewHeight());
                        }
                    } else if (listener instanceof ObvaDexAdNative.FullSreenVideoListener) {
                        putPreference(context, "FSVideoPositionId", obvaDexAD.getPositionid());
                        putPreference(context, "FSVideoNewAdInfo", newAdInfo);
                        // Orientation is written even when it is 0, unlike in the reward video
                        // branches; width and height are skipped when 0.
                        putPreference(context, "FSVideoOrientation", obvaDexAD.getOrientation());
                        if (obvaDexAD.getExpressViewWidth() != 0) {
                            putPreference(context, "FSVideoWidth", obvaDexAD.getExpressViewWidth());
                        }
                        if (obvaDexAD.getExpressViewHeight() != 0) {
                            putPreference(context, "FSVideoHeight", obvaDexAD.getExpressViewHeight());
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 解析广告配置数据
     */
    public static NewAdInfo parseAdInfo(String info) {

        // The result object exists before parsing starts, so the caller always gets a non-null
        // NewAdInfo, even when the input is not valid JSON.
        NewAdInfo newAdInfo = new NewAdInfo();
        try {
            JSONObject newAdInfoObject = new JSONObject(info);
            // The opt getters return 0 or an empty string for missing or mistyped keys, so absent
            // fields never throw. Only input that is not a JSON object, or a data element that is
            // not an object, raises JSONException.
            newAdInfo.setResult(newAdInfoObject.optInt("result"));
            newAdInfo.setMessage(newAdInfoObject.optString("message"));
            JSONArray jsonArray = newAdInfoObject.optJSONArray("data");
            // data stays null when the response has no data array, and becomes an empty list when
            // the array is present but empty; callers need to handle both.
            List<NewAdInfo.DataBean> dataBeanList = null;
            if (jsonArray != null) {
                dataBeanList = new ArrayList<>();
                for (int index = 0; index < jsonArray.length(); index++) {
                    NewAdInfo.DataBean dataBean = new NewAdInfo.DataBean();
                    // Unlike the opt getters, getJSONObject throws for an element that is not an
                    // object. That jumps to the outer catch, so setData is skipped and the entries
                    // parsed so far are dropped.
                    JSONObject dataObject = jsonArray.getJSONObject(index);
                    dataBean.setReqid(dataObject.optString("reqid"));
                    dataBean.setAid(dataObject.optString("aid"));
                    dataBean.setAd_from(dataObject.optInt("ad_from"));
                    dataBean.setDownload_tip(dataObject.optInt("download_tip"));
                    dataBean.setExtra_info(dataObject.optString("extra_info"));
                    dataBean.setPositionId(dataObject.optString("positionId"));
                    dataBean.setParallel(dataObject.optInt("parallel"));
                    dataBean.setPrice(dataObject.optString("price"));
                    dataBean.setAlliance_aggregation_place_id(dataObject.optString("alliance_aggregation_place_id"));
                    dataBean.setAlliance_bidding_type(dataObject.optInt("alliance_bidding_type"));
                    JSONObject unionInfoObject = dataObject.optJSONObject("unionInfo");
                    // unionInfo is optional; an entry without it keeps whatever union info a new
                    // DataBean starts with.
                    if (unionInfoObject != null) {
                        NewAdInfo.DataBean.UnionInfoBean unionInfoBean = new NewAdInfo.DataBean.UnionInfoBean();
                        // The inner catch keeps a failing setter from losing the whole entry; the
                        // partly filled bean is still attached to the DataBean.
                        try {
                            unionInfoBean.setAppId(unionInfoObject.optString("appId"));
                            unionInfoBean.setPositionId(unionInfoObject.optString("positionId"));
                            unionInfoBean.setRenderType(unionInfoObject.optInt("renderType"));
                            unionInfoBean.setAppKey(unionInfoObject.optString("appKey"));
                            unionInfoBean.setRenderVersion(unionInfoObject.optInt("renderVersion"));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        dataBean.setUnionInfo(unionInfoBean);
                    }
                    dataBeanList.add(dataBean);
                }
            }
            newAdInfo.setData(dataBeanList);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return newAdInfo;
    }


    /**
     * 去掉 extraInfo
     *
     * @param data 请求返回数据
     * @return 去除后 extrainfo数据
     */
    public static String removeExtraInfo(String data) {

        // The result stays empty when data cannot be parsed as a JSON object, so malformed input
        // yields an empty string instead of an exception.
        String result = "";
        try {
            JSONObject newAdInfoObject = new JSONObject(data);
            JSONArray jsonArray = newAdInfoObject.optJSONArray("data");
            if (jsonArray != null) {
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject dataObject = jsonArray.getJSONObject(index);
                    // extra_info is overwritten with an empty string, not removed, so the key
                    // stays and entries that lacked it gain it. For example,
                    // {"data":[{"aid":"a","extra_info":"x"}]} becomes
                    // {"data":[{"aid":"a","extra_info":""}]}.
                    dataObject.put("extra_info", "");
                }

            }
            // A response with no data array is serialised again but otherwise returned unchanged.
            result = newAdInfoObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存对象
     */
    public static <T> void putPreference(Context context, String key, T value) {
        // Each call opens its own editor and commits it, so one saveListenerAdCache run does a
        // separate synchronous write for each key.
        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null value or an unsupported type such as Double matches no branch; the empty edit is
        // still committed and the key keeps its old value.
        if (value instanceof String) {
            editor.putString(key, value.toString());
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // commit writes synchronously and returns whether it succeeded; that boolean is ignored
        // here, so a failed write goes unnoticed.
        editor.commit();
    }
}
