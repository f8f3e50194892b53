/*
 * Wires up the consent dialog's views by looking up its five text views by id and storing them in
 * the dialog's fields. It also gives the agree and disagree views click listeners that forward to
 * the dialog's onViewClicked. Those two clickable views are kept here so that unbind can detach
 * their listeners and clear every field it set. Binding must happen before the dialog reads those
 * fields, and unbind may run only once.
 */
package com.tortatix.a9vg.guide.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class UserAgreementAndPrivacyPolicyDialog_ViewBinding implements Unbinder {
    private UserAgreementAndPrivacyPolicyDialog target;

    private View view2131231536;
    private View view2131231532;

    @UiThread
    public UserAgreementAndPrivacyPolicyDialog_ViewBinding(UserAgreementAndPrivacyPolicyDialog target) {
        // Looks views up from the dialog window's decor view, so the content layout must already
        // be on the window or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementAndPrivacyPolicyDialog_ViewBinding(final UserAgreementAndPrivacyPolicyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the source or the view is not a
        // TextView, and the quoted text names the field in that error.
        target.tvDialogUserAgreementAndPrivacyPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_user_agreement_and_privacy_policy_title, "field 'tvDialogUserAgreementAndPrivacyPolicyTitle'", TextView.class);
        target.tvDialogUserAgreementAndPrivacyPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_user_agreement_and_privacy_policy_content, "field 'tvDialogUserAgreementAndPrivacyPolicyContent'", TextView.class);
        target.tvDialogUserAgreementAndPrivacyPolicyTip = Utils.findRequiredViewAsType(source, R.id.tv_dialog_user_agreement_and_privacy_policy_tip, "field 'tvDialogUserAgreementAndPrivacyPolicyTip'", TextView.class);
        // The disagree view is found once, then both stored in its field and hooked to the click
        // handler, which is why the error text names the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_dialog_user_agreement_and_privacy_un_agree, "field 'tvDialogUserAgreementAndPrivacyUnAgree' and method 'onViewClicked'");
        target.tvDialogUserAgreementAndPrivacyUnAgree = Utils.castView(view, R.id.tv_dialog_user_agreement_and_privacy_un_agree, "field 'tvDialogUserAgreementAndPrivacyUnAgree'", TextView.class);
        // Kept so that unbind can remove this view's listener later.
        view2131231536 = view;
        // Butter Knife's debouncing listener drops a click that follows another too closely, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_user_agreement_and_privacy_agree, "field 'tvDialogUserAgreementAndPrivacyAgree' and method 'onViewClicked'");
        target.tvDialogUserAgreementAndPrivacyAgree = Utils.castView(view, R.id.tv_dialog_user_agreement_and_privacy_agree, "field 'tvDialogUserAgreementAndPrivacyAgree'", TextView.class);
        view2131231532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementAndPrivacyPolicyDialog target = this.target;
        // After the first call target is null, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogUserAgreementAndPrivacyPolicyTitle = null;
        target.tvDialogUserAgreementAndPrivacyPolicyContent = null;
        target.tvDialogUserAgreementAndPrivacyPolicyTip = null;
        target.tvDialogUserAgreementAndPrivacyUnAgree = null;
        target.tvDialogUserAgreementAndPrivacyAgree = null;

        // Removing each listener breaks the link from the view back to the dialog through the
        // anonymous listener.
        view2131231536.setOnClickListener(null);
        view2131231536 = null;
        view2131231532.setOnClickListener(null);
        view2131231532 = null;
    }
}
