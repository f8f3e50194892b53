package com.tortatix.a9vg.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Base of the app's popups: inflates getContentViews(), binds its views, then runs initView,
 * initListener and initData, all inside the constructor (a subclass's field initialisers run
 * after them). Full width, wrapped height, closes on a touch outside.
 */
public abstract class BasePopupWindow extends PopupWindow {

    public Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(getContentViews(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        ButterKnife.bind(this, contentView);
        initView(contentView);
        initListener();
        initData();
    }

    protected abstract int getContentViews();

    protected abstract void initView(View contentView);

    protected abstract void initListener();

    protected abstract void initData();
}
