/*
 * A composite search bar that inflates a layout holding an edit field and a cancel label. It turns
 * the keyboard's search action into a listener callback and forwards every text edit to that same
 * listener. Fields shared with the inner text watcher (lock, voice, suppression flags and the last
 * keyword) steer what each edit and search does. The view also shows and hides the soft keyboard
 * and owns a dropdown popup anchored below itself, which is closed when a search runs or the text
 * empties.
 */
package com.tortatix.a9vg.search.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.TimerUtils;

import java.util.TimerTask;

/**
 * Implementing OnClickListener lets the cancel label use this view itself as its click handler.
 */
public class MySearchView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private EditText editText;
    private TextView cancelView;
    private InputMethodManager inputMethodManager;
    LinearLayout popupLayout;
    PopupWindow popupWindow;
    private SearchViewListener listener;
    /**
     * Only lockSearch writes this, so once locked, no code here unlocks it and searches stop
     * reaching the listener.
     */
    private boolean searchLocked;
    private boolean imagine = true;
    /**
     * Set around the programmatic setText in setVoiceEditText so the text watcher, which runs
     * synchronously, can see that the change came from voice input.
     */
    private boolean voiceInput = false;
    String keyword = "";
    /**
     * One-shot flag: the watcher clears it on the next text change after acting on it.
     */
    boolean suppressChange=false;

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mysearchview_layout, this);
        initViews(context);
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    private void initViews(final Context context) {
        editText = findViewById(R.id.et_search);
        cancelView = findViewById(R.id.tv_search_cancel);

        // Returns true for every editor action, so the keyboard's default handling is consumed
        // even when the action is not a search.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Surrounding spaces are dropped, so "  zelda " is searched as "zelda".
                    performSearch(editText.getText().toString().trim());
                }
            return true;
        });
        editText.addTextChangedListener(new SearchTextWatcher());
        cancelView.setOnClickListener(this);
    }

    public void lockSearch() {
        searchLocked = true;
    }

    public void setEditText(String text) {
        editText.setText(text);
        // text must not be null; the cursor goes to the end of the new text.
        editText.setSelection(text.length());
    }

    public void setVoiceEditText(String text) {
        voiceInput = true;
        editText.setText(text);
        editText.setSelection(text.length());
        voiceInput = false;
    }

    public void setImagine(boolean imagine) {
        this.imagine = imagine;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the view to be created with an Activity context, otherwise it throws
        // ClassCastException.
        if (v.getId() == R.id.tv_search_cancel) {
            ((Activity) context).finish();
        }
    }

    public void startVoiceInput() {
        voiceInput = true;
    }

    private void performSearch(String query) {
        // When no listener is set or the search is locked, no callback is made but the popup is
        // still dismissed.
        if (listener != null && !searchLocked) {
            listener.onSearch(false, query);
        }
        dismissPopup();
    }

    public void hideKeyboard() {
        // The service is looked up on first use and cached in the field for later calls.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }else {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        // After a 200 ms delay the service is fetched and the keyboard is toggled, not forced, so
        // calling this while it is already visible can hide it.
        TimerUtils.runOnce(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200L);

    }

    private void dismissPopup() {
        if (popupWindow != null) {
            // Any exception from dismiss is ignored, so closing a popup whose window is already
            // gone does not crash.
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void showPopup() {
        popupWindow = new PopupWindow(context);
        // INPUT_METHOD_NEEDED keeps the keyboard usable while the popup covers the area below the
        // field.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupLayout = new LinearLayout(context);
        popupLayout.setOrientation(LinearLayout.VERTICAL);
        popupWindow.setContentView(popupLayout);
        Drawable whiteBackground = new ColorDrawable(Color.parseColor("#FFFFFFFF"));
        popupWindow.setBackgroundDrawable(whiteBackground);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Anchored directly below this view with no offset, at full width and content height.
        popupWindow.showAsDropDown(this, 0, 0);
        popupWindow.setOnDismissListener(() -> {
        });
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //为空，或被抑制则关闭提示
            if (TextUtils.isEmpty(s.toString()) || suppressChange) {
                dismissPopup();
                suppressChange = false;
            } else {
                // Only non-empty text updates keyword, so clearing the field leaves the last typed
                // word in place.
                keyword = s.toString();
                if(imagine){
                    boolean input = voiceInput;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, including programmatic ones from setEditText, and uses the
            // listener without a null check, so a listener must be set before any text is entered.
            listener.onTextChanged(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

    }

    public interface SearchViewListener {
        void onSearch(boolean isVoice, String content);
        void onTextChanged(Editable s);
        void onClear();
    }

}
