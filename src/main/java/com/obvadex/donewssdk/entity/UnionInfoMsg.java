/*
 * Collects one AdInfo per ad network. The constructor fills four of them, and inmobi stays null
 * until setInMobi is called.
 */
package com.obvadex.donewssdk.entity;

public class UnionInfoMsg {

    public AdInfo gdt;
    public AdInfo toutiao;
    public AdInfo baidu;
    public AdInfo kdxf;
    public AdInfo inmobi;


    public UnionInfoMsg(AdInfo gdt, AdInfo toutiao, AdInfo baidu, AdInfo kdxf) {
        this.gdt = gdt;
        this.toutiao = toutiao;
        this.baidu = baidu;
        this.kdxf = kdxf;
    }


    public void setInMobi(AdInfo inmobi) {
        this.inmobi = inmobi;
    }
}
