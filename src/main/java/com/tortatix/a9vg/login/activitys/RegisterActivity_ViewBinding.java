/*
 * Connects RegisterActivity's fields and handler methods to its layout. The constructor looks up
 * each view by id, casts it, assigns it to the activity field and attaches focus, text and click
 * listeners that forward to the activity's methods. Every view that got a listener, and each text
 * watcher, is also kept here, because unbind needs those exact references to detach them. The
 * constructor must run after the layout is inflated, since a missing id throws. unbind works once,
 * nulling the activity's fields and all listeners, and a second call throws.
 */
package com.tortatix.a9vg.login.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a repeated call.
     */
    private RegisterActivity target;

    /**
     * Each view with a listener is kept so unbind can detach it; each TextWatcher is kept because
     * removeTextChangedListener needs the same instance that was added.
     */
    private View phoneView;
    private TextWatcher phoneTextWatcher;
    private View verificationCodeView;
    private TextWatcher verificationCodeTextWatcher;
    private View getVerificationCodeView;
    private View pwdView;
    private TextWatcher pwdTextWatcher;
    private View nameView;
    private TextWatcher nameTextWatcher;
    private View phoneDeleteView;
    private View verificationDeleteView;
    private View pwdDeleteView;
    private View nameDeleteView;
    private View imgVerificationCodeView;
    private TextWatcher imgVerificationCodeTextWatcher;
    private View getImgVerificationView;
    /**
     * The register and agreement buttons have no activity field, so these are the only references
     * to them.
     */
    private View registerNextView;
    private View userProtocolView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searching from the window's decor view covers the whole content layout, so this form
        // needs the activity's layout already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and methods in its
        // message; castView throws if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.et_register_activity_phone, "field 'etRegisterActivityPhone', method 'onFocusChange', and method 'onTextChanged'");
        target.etRegisterActivityPhone = Utils.castView(view, R.id.et_register_activity_phone, "field 'etRegisterActivityPhone'", EditText.class);
        phoneView = view;
        // Only hasFocus is passed on; the View argument is dropped, since each listener is tied to
        // one field and one handler.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(hasFocus);
            }
        });
        // Only onTextChanged forwards, so the activity reacts during each edit, including
        // setText(""); the before and after callbacks do nothing.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_register_activity_verification_code, "field 'etRegisterActivityVerificationCode', method 'onCodeFocusChange', and method 'onCodeTextChanged'");
        target.etRegisterActivityVerificationCode = Utils.castView(view, R.id.et_register_activity_verification_code, "field 'etRegisterActivityVerificationCode'", EditText.class);
        verificationCodeView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onCodeFocusChange(hasFocus);
            }
        });
        verificationCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCodeTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(verificationCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_register_activity_get_verification_code, "field 'ivRegisterActivityGetVerificationCode' and method 'onViewClicked'");
        target.ivRegisterActivityGetVerificationCode = Utils.castView(view, R.id.iv_register_activity_get_verification_code, "field 'ivRegisterActivityGetVerificationCode'", TextView.class);
        getVerificationCodeView = view;
        // DebouncingOnClickListener drops any click that arrives before the main thread has run
        // again after an accepted click, and this applies across all listeners of that type. A
        // rapid double tap on, say, the get-code button therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click lands in the same onViewClicked, which tells the buttons apart by
                // view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_register_activity_pwd, "field 'etRegisterActivityPwd', method 'onPasswordFocusChange', and method 'onPasswordTextChanged'");
        target.etRegisterActivityPwd = Utils.castView(view, R.id.et_register_activity_pwd, "field 'etRegisterActivityPwd'", EditText.class);
        pwdView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPasswordFocusChange(hasFocus);
            }
        });
        pwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(pwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_register_activity_name, "field 'etRegisterActivityName', method 'onNameFocusChange', and method 'onNameTextChanged'");
        target.etRegisterActivityName = Utils.castView(view, R.id.et_register_activity_name, "field 'etRegisterActivityName'", EditText.class);
        nameView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onNameFocusChange(hasFocus);
            }
        });
        nameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNameTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_register_activity_phone_delete, "field 'ivRegisterActivityPhoneDelete' and method 'onViewClicked'");
        target.ivRegisterActivityPhoneDelete = Utils.castView(view, R.id.iv_register_activity_phone_delete, "field 'ivRegisterActivityPhoneDelete'", ImageView.class);
        phoneDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_register_activity_get_verification_delete, "field 'ivRegisterActivityGetVerificationDelete' and method 'onViewClicked'");
        target.ivRegisterActivityGetVerificationDelete = Utils.castView(view, R.id.iv_register_activity_get_verification_delete, "field 'ivRegisterActivityGetVerificationDelete'", ImageView.class);
        verificationDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_register_activity_pwd_delete, "field 'ivRegisterActivityPwdDelete' and method 'onViewClicked'");
        target.ivRegisterActivityPwdDelete = Utils.castView(view, R.id.iv_register_activity_pwd_delete, "field 'ivRegisterActivityPwdDelete'", ImageView.class);
        pwdDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_register_activity_name_delete, "field 'ivRegisterActivityNameDelete' and method 'onViewClicked'");
        target.ivRegisterActivityNameDelete = Utils.castView(view, R.id.iv_register_activity_name_delete, "field 'ivRegisterActivityNameDelete'", ImageView.class);
        nameDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image-code field gets a text watcher but no focus listener, matching the activity's
        // handlers, so unbind later removes only its watcher.
        view = Utils.findRequiredView(source, R.id.et_register_activity_img_verification_code, "field 'etRegisterActivityImgVerificationCode' and method 'onImgCodeTextChanged'");
        target.etRegisterActivityImgVerificationCode = Utils.castView(view, R.id.et_register_activity_img_verification_code, "field 'etRegisterActivityImgVerificationCode'", EditText.class);
        imgVerificationCodeView = view;
        imgVerificationCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onImgCodeTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(imgVerificationCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_register_activity_get_img_verification, "field 'ivRegisterActivityGetImgVerification' and method 'onViewClicked'");
        target.ivRegisterActivityGetImgVerification = Utils.castView(view, R.id.iv_register_activity_get_img_verification, "field 'ivRegisterActivityGetImgVerification'", ImageView.class);
        getImgVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for clicks only; nothing is written to the activity for this button or the
        // agreement link below.
        view = Utils.findRequiredView(source, R.id.tv_register_activity_register_next, "method 'onViewClicked'");
        registerNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_activity_user_protocol, "method 'onViewClicked'");
        userProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first marks the binding as released, so a second unbind throws
        // before doing any teardown.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity holds no view references, so its handlers and getters must not
        // run after unbind returns.
        target.etRegisterActivityPhone = null;
        target.etRegisterActivityVerificationCode = null;
        target.ivRegisterActivityGetVerificationCode = null;
        target.etRegisterActivityPwd = null;
        target.etRegisterActivityName = null;
        target.ivRegisterActivityPhoneDelete = null;
        target.ivRegisterActivityGetVerificationDelete = null;
        target.ivRegisterActivityPwdDelete = null;
        target.ivRegisterActivityNameDelete = null;
        target.etRegisterActivityImgVerificationCode = null;
        target.ivRegisterActivityGetImgVerification = null;

        // Each focus listener is cleared and each watcher removed using the instance stored at
        // bind time; the TextView casts hold because these views were bound as EditText.
        phoneView.setOnFocusChangeListener(null);
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        verificationCodeView.setOnFocusChangeListener(null);
        ((TextView) verificationCodeView).removeTextChangedListener(verificationCodeTextWatcher);
        verificationCodeTextWatcher = null;
        verificationCodeView = null;
        // Click-only views need just their click listener cleared before the reference is dropped.
        getVerificationCodeView.setOnClickListener(null);
        getVerificationCodeView = null;
        pwdView.setOnFocusChangeListener(null);
        ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
        pwdTextWatcher = null;
        pwdView = null;
        nameView.setOnFocusChangeListener(null);
        ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
        nameTextWatcher = null;
        nameView = null;
        phoneDeleteView.setOnClickListener(null);
        phoneDeleteView = null;
        verificationDeleteView.setOnClickListener(null);
        verificationDeleteView = null;
        pwdDeleteView.setOnClickListener(null);
        pwdDeleteView = null;
        nameDeleteView.setOnClickListener(null);
        nameDeleteView = null;
        ((TextView) imgVerificationCodeView).removeTextChangedListener(imgVerificationCodeTextWatcher);
        imgVerificationCodeTextWatcher = null;
        imgVerificationCodeView = null;
        getImgVerificationView.setOnClickListener(null);
        getImgVerificationView = null;
        // The two buttons without activity fields are released through these stored references
        // alone.
        registerNextView.setOnClickListener(null);
        registerNextView = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
    }
}
