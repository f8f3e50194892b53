/*
 * Orders ad candidates by ascending price and turns a priority list into a JSON array of aid/ecpm
 * pairs. sortByPrice reorders the caller's list in place and returns that same list.
 * buildBindingJson walks its list in the given order, so passing a sorted list yields ascending
 * ecpm values in the array.
 */
package com.obvadex.admediation.sdkutils;

import com.obvadex.admediation.bean.NewAdInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 广告价格排序
 */
public class AdPriceSorter {

    /**
     * Prices are strings parsed as floats on every comparison, so a null or non-numeric price
     * throws. Only a strictly greater left neighbour is swapped, so equal prices keep their order.
     * For example, [3, 1, 2] becomes [1, 2, 3].
     */
    public static List<NewAdInfo.DataBean> sortByPrice(List<NewAdInfo.DataBean> list) {
        NewAdInfo.DataBean temp;
        // 冒泡排序
        for (int x = 0; x < list.size() - 1; x++) {
            // After pass x the last x+1 slots already hold the largest prices, so each pass
            // compares one pair fewer.
            for (int y = 1; y < list.size() - x; y++)
                if (Float.parseFloat(list.get(y - 1).getPrice()) > Float.parseFloat(list.get(y).getPrice())) {
                    temp = list.get(y - 1);
                    list.set(y - 1, list.get(y));
                    list.set(y, temp);
                }
        }
        return list;
    }

    /**
     * 各平台的id和价格组成的jsonArray
     */
    public static JSONArray buildBindingJson(List<NewAdInfo.DataBean> priorityList, String positionId) {
        JSONArray bindingList = new JSONArray();

        for (int i = 0; i < priorityList.size(); i++) {
            JSONObject priceIdModel = new JSONObject();
            try {
                priceIdModel.put("aid", priorityList.get(i).getAid());
                priceIdModel.put("ecpm", priorityList.get(i).getPrice());
                bindingList.put(priceIdModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This log line runs even when a put above failed.
            AdLogger.logDebug(positionId + " bindingList ,platFormIdNum=" + priorityList.get(i).getAd_from() + "，Ecpm: " + priorityList.get(i).getPrice());
        }
        return bindingList;
    }
}
