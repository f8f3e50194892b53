package com.tortatix.a9vg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The older version's text box (its search and sign-up fields).
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
