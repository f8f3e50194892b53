/*
 * Wraps the country_list array of a server response as CountBean items for Gson.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountListBean {
    @SerializedName("country_list")
    public List<CountBean> country_list;

    public List<CountBean> getCountry_list() {
        return country_list;
    }

    public void setCountry_list(List<CountBean> country_list) {
        this.country_list = country_list;
    }
}
