package com.tortatix.a9vg.common.views.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obvadex.base.views.BaseToast;
import com.tortatix.a9vg.R;

/**
 * The type Custom tip toast.
 *
 */
public class CustomTipToast extends BaseToast {
    /**
     * The Tv toast tip msg.
     */
    @BindView(R.id.tv_toast_tip_msg)
    TextView tvToastTipMsg;
    /**
     * The constant TYPE_ERROR.
     */
    public static final int TYPE_ERROR = 1;
    /**
     * The constant TYPE_SUCCESS.
     */
    public static final int TYPE_SUCCESS = 2;

    /**
     * Private, so instances come only from makeText, which always sets type, text and duration.
     */
    private CustomTipToast(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Make text toast.
     *
     * @param context  the context
     * @param type  the icon type
     * @param text the text
     * @return the toast
     */
    public static CustomTipToast makeText(Context context, int type, String text) {
        CustomTipToast customTipToast = new CustomTipToast(context);
        customTipToast.setType(type,text);
        customTipToast.setDuration(Toast.LENGTH_SHORT);
        return customTipToast;
    }

    /**
     * 设置弹窗文案
     * @param text 文案
     */
    public void setText(int type, String text){
        // Skips both icon and text while the view is unbound, so calls made before binding or
        // after unbinding do nothing.
        if(tvToastTipMsg != null){
            setType(type,text);
        }
    }

    /**
     * 设置弹窗类型
     * @param type 类型
     */
    private void setType(int type,String text){
        // Only TYPE_ERROR and TYPE_SUCCESS set a top icon. Any other type keeps whatever icon the
        // view already shows but still updates the text. tvToastTipMsg must already be bound here.
        switch (type){
            case TYPE_ERROR:
                tvToastTipMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toast_error, 0, 0);
                break;
            case TYPE_SUCCESS:
                tvToastTipMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toast_success, 0, 0);
                break;
        }
        tvToastTipMsg.setText(text);
    }

    @Override
    protected int getContentViews() {
        return R.layout.toast_custom_tip;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }
}
