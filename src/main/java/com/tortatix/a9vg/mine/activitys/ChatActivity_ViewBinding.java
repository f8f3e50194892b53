/*
 * Binds ChatActivity's list, input and send views, forwards each text change in the input to its
 * onTextChanged, and routes send clicks to onViewClicked through a DebouncingOnClickListener. The
 * input and send views are looked up once and cast for their fields, and also serve as listener
 * hosts. unbind nulls the three fields, removes the same TextWatcher it added and clears the click
 * listener; a second call throws.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View sendView;

  private View editContentView;

  /**
   * Kept so unbind can remove exactly this watcher, since removeTextChangedListener needs the
   * instance that was added.
   */
  private TextWatcher editContentTextWatcher;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.rcvChatList = Utils.findRequiredViewAsType(source, R.id.rcv_chat_list, "field 'rcvChatList'", YRecyclerView.class);
    // One lookup serves both the field and the listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.et_chat_edit_content, "field 'etChatEditContent' and method 'onTextChanged'");
    target.etChatEditContent = Utils.castView(view, R.id.et_chat_edit_content, "field 'etChatEditContent'", EditText.class);
    editContentView = view;
    // Only onTextChanged forwards, so ChatActivity.onTextChanged runs once per edit, including the
    // setText("") in appendMessage.
    editContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "field 'tvChatSend' and method 'onViewClicked'");
    target.tvChatSend = Utils.castView(view, R.id.tv_chat_send, "field 'tvChatSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A null target means unbind already ran; the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvChatList = null;
    target.etChatEditContent = null;
    target.tvChatSend = null;

    ((TextView) editContentView).removeTextChangedListener(editContentTextWatcher);
    editContentTextWatcher = null;
    editContentView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
