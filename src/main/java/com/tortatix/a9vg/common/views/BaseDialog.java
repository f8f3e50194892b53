/*
 * Gives each dialog one construction sequence: the constructor inflates the layout id from
 * getContentLayout, sets it as the content view, binds annotated fields and click handlers with
 * ButterKnife, then calls initView, initListener and initData in that order, so every hook can use
 * bound views.
 */
package com.tortatix.a9vg.common.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.tortatix.a9vg.R;

/**
 * 弹窗基类
 */

public abstract class BaseDialog extends Dialog {

    public Context context;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.Common_Dialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        View view = View.inflate(context, getContentLayout(), null);
        this.setContentView(view);
        // Binding must come before the init hooks. These run inside the super constructor, so a
        // subclass field initializer would run afterwards and overwrite anything the hooks set.
        ButterKnife.bind(this, view);

        initView(view);
        initListener();
        initData();
    }

    /**
     * Clears the stored context before dismissing. Code that checks context for null, such as the
     * progress dialog's animation start, then does nothing.
     */
    public void unBind() {
        context = null;
        dismiss();
    }


    public abstract int getContentLayout();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();

}
