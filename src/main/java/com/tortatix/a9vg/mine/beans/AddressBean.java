/*
 * Plain holder for a place's pinyin name, province name and city name.
 */
package com.tortatix.a9vg.mine.beans;

/**
 * 地址
 */
public class AddressBean {

    public String namePinyin;
    public String provinceName;
    public String cityName;

}
