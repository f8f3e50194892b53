/*
 * Base for toasts with a custom layout, centered on screen. The constructor inflates the
 * subclass's layout, sets it as the toast view and binds ButterKnife fields. It then calls
 * initView, initListener and initData in that order. These hooks run inside this constructor,
 * before the subclass's own field initializers.
 */
package com.obvadex.base.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obvadex.base.utils.L;

/**
 *
 * BaseToast        自定义Toast
 */

public abstract  class BaseToast extends Toast {
    public Context context;
    public BaseToast(Context context ) {
        super(context);
        this.context=context;

        setGravity(Gravity.CENTER, 0, 0);
        // With a null context nothing is inflated, so no custom view is set.
        if(context==null){
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(getContentViews(),null);
        this.setView(contentView);
        ButterKnife.bind(this,contentView);
        L.d("自定义toast","基础的");
        initView(contentView);
        initListener();
        initData();
    }
    /*** 内容布局*/
    protected abstract int getContentViews();
    /*** 初始化 View*/
    protected abstract void initView(View contentView);
    /*** 初始化 监听器*/
    protected abstract void initListener();
    /*** 初始化 数据*/
    protected abstract void initData();





}
