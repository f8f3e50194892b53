/*
 * Parses a JSON ad response string into fields, all inside the constructor. Plain strings are read
 * with optString, and arrays of URLs are turned into string lists by toList. Any parse failure is
 * printed, and parsing stops there.
 */
package com.obvadex.donewssdk.entity;

import android.text.TextUtils;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Xunfei implements Serializable {

    public String title;
    public String package_name;
    public String adtype;
    public String ad_url;
    public String subTitle;
    public List<String> pic;
    public List<String> api_wn_monitors;
    public List<String> api_clk_monitors;
    public List<String> inst_downstart_url;
    public List<String> inst_downsucc_url;
    public String deep_link;
    public List<String> inst_installstart_url;
    public List<String> inst_installsucc_url;
    public String ad_source_mark;

    public Xunfei(String response) {
        try {
            // A null or empty response skips parsing entirely, so every field stays null.
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                this.title = jsonObject.optString("title");
                this.package_name = jsonObject.optString("package_name");
                this.adtype = jsonObject.optString("adtype");
                this.ad_url = jsonObject.optString("ad_url");
                this.subTitle = jsonObject.optString("subTitle");
                // getJSONArray throws if the key is missing or not an array. The catch then ends
                // parsing, so fields after the failing key stay null while earlier ones keep their
                // values.
                this.pic = this.toList(jsonObject.getJSONArray("pic"));
                // JSON keys wn_monitors and clk_monitors are stored in fields with an api_ prefix.
                this.api_wn_monitors = this.toList(jsonObject.getJSONArray("wn_monitors"));
                this.api_clk_monitors = this.toList(jsonObject.getJSONArray("clk_monitors"));
                this.inst_downstart_url = this.toList(jsonObject.getJSONArray("inst_downstart_url"));
                this.inst_downsucc_url = this.toList(jsonObject.getJSONArray("inst_downsucc_url"));
                // Unlike the optString reads above, which yield an empty string for a missing key,
                // getString throws here and aborts the rest of the parsing.
                this.deep_link = jsonObject.getString("deep_link");
                this.inst_installstart_url = this.toList(jsonObject.getJSONArray("inst_installstart_url"));
                this.inst_installsucc_url = this.toList(jsonObject.getJSONArray("inst_installsucc_url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each array element as a string in order; for example, ["a","b"] gives [a, b]. A null
     * or empty array gives an empty list, and a failing element returns the elements collected
     * before it.
     */
    private List<String> toList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        try {
            if (jsonArray == null || jsonArray.length() <= 0) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
