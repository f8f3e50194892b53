/*
 * Shows a consent dialog that cannot be cancelled, with two tappable links in its body text, one
 * for the user agreement and one for the privacy policy, and reports every choice through a single
 * listener. initData builds the body by appending five fixed strings to a SpannableStringBuilder.
 * It then adds a ClickableSpan and a colour span to each link range, and each range is computed
 * from the lengths of the strings that come before it. A link tap calls onLinkClick with 1 or 2,
 * and the two buttons go through onViewClicked to onConfirmClick or onCancelClick and then dismiss
 * the dialog.
 */
package com.tortatix.a9vg.guide.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.BaseDialog;

/**
 * 用户协议与隐私政策
 */
public class UserAgreementAndPrivacyPolicyDialog extends BaseDialog {
    /**
     * 标题
     */
    @BindView(R.id.tv_dialog_user_agreement_and_privacy_policy_title)
    TextView tvDialogUserAgreementAndPrivacyPolicyTitle;
    /**
     * 内容
     */
    @BindView(R.id.tv_dialog_user_agreement_and_privacy_policy_content)
    TextView tvDialogUserAgreementAndPrivacyPolicyContent;
    /**
     * 提示
     */
    @BindView(R.id.tv_dialog_user_agreement_and_privacy_policy_tip)
    TextView tvDialogUserAgreementAndPrivacyPolicyTip;
    /**
     * 不同意
     */
    @BindView(R.id.tv_dialog_user_agreement_and_privacy_un_agree)
    TextView tvDialogUserAgreementAndPrivacyUnAgree;
    /**
     * 同意
     */
    @BindView(R.id.tv_dialog_user_agreement_and_privacy_agree)
    TextView tvDialogUserAgreementAndPrivacyAgree;

    /**
     * Stays null until setOnButtonClickListener is called, and every callback path checks it, so
     * taps made before a listener is set do nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public UserAgreementAndPrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_user_agreement_and_privacy_policy;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The back key and outside touches cannot close the dialog, so one of the two buttons is
        // the only way out.
        setCancelable(false);

        String message = "欢迎您使用“示例应用”，我们非常重视您的个人信息和隐私保护。在您使用本产品前，请务必仔细阅读";
        String protocol = "《用户协议》";
        String tips = "与";
        String privacy = "《隐私政策》";
        String dialogMessage = "\n如您同意以上协议内容，请点击下面的按钮以接受我们的服务。";

        // The append order fixes the offsets computed below, so inserting or reordering a piece
        // shifts every later range.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(message);
        spannableStringBuilder.append(protocol);
        spannableStringBuilder.append(tips);
        spannableStringBuilder.append(privacy);
        spannableStringBuilder.append(dialogMessage);

        ClickableSpan greementClickableSpan =  new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                if(onButtonClickListener != null){
                    onButtonClickListener.onLinkClick(1);
                }
            }
        };
        // The agreement link starts right after the intro text, which is 46 characters long, so
        // protocolStart is 46 and protocolEnd is 52, covering "《用户协议》".
        int protocolStart = message.length();
        int protocolEnd = protocolStart + protocol.length();
        spannableStringBuilder.setSpan(greementClickableSpan, protocolStart, protocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogUserAgreementAndPrivacyPolicyContent.setText(spannableStringBuilder);
        // Gives the agreement range a fixed text colour on top of its click span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor( "#01A0F1")),
                protocolStart, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyClickableSpan=  new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                if(onButtonClickListener != null){
                    onButtonClickListener.onLinkClick(2);
                }
            }
        };

        // The joining word between the links gets no span. privacyStart = protocolEnd + 1, and
        // privacyEnd adds 6 for "《隐私政策》".
        int tipsStart = protocolEnd;
        int tipsEnd = tipsStart + tips.length();
        int privacyStart = tipsEnd;
        // With the counts above, tipsEnd and privacyStart are 53 and privacyEnd is 59.
        int privacyEnd = privacyStart + privacy.length();

        spannableStringBuilder.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogUserAgreementAndPrivacyPolicyContent.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor( "#01A0F1")),
                privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the two
        // links would not respond to taps.
        tvDialogUserAgreementAndPrivacyPolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText runs after all four spans are attached, so the displayed text carries
        // both links and both colours.
        tvDialogUserAgreementAndPrivacyPolicyContent.setText(spannableStringBuilder);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Handles both buttons, but dismiss runs only inside the listener check, so with no listener
     * set the dialog stays on screen after a tap.
     */
    @OnClick({R.id.tv_dialog_user_agreement_and_privacy_un_agree, R.id.tv_dialog_user_agreement_and_privacy_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_user_agreement_and_privacy_agree:
                if(onButtonClickListener != null){
                    onButtonClickListener.onConfirmClick();
                    dismiss();
                }
                break;
            case R.id.tv_dialog_user_agreement_and_privacy_un_agree:
                if(onButtonClickListener != null){
                    onButtonClickListener.onCancelClick();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Callbacks the host supplies for the two links and the two buttons.
     */
    public interface OnButtonClickListener{
        /**
         * 用户协议跟隐私政策
         * @param index 1为用户协议,2为隐私政策
         */
        void onLinkClick(int index);

        /**
         * 确定
         */
        void onConfirmClick();

        /**
         * 取消
         */
        void onCancelClick();
    }
}
