/*
 * Binds the right chat row's date, avatar and content views into RightTextHolder's fields from the
 * row's root view. unbind releases those fields exactly once, using the holder reference as the
 * flag.
 */
package com.tortatix.a9vg.mine.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class ChatListAdapter$RightTextHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.RightTextHolder holder;

  @UiThread
  public ChatListAdapter$RightTextHolder_ViewBinding(ChatListAdapter.RightTextHolder holder, View source) {
    this.holder = holder;
    // A missing id or a view of the wrong class makes this throw, and the quoted field name
    // appears in the error.
    holder.tvItemChatRightTextDate = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_right_text_date, "field 'tvItemChatRightTextDate'", TextView.class);
    holder.civItemChatRightTextAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_chat_right_text_avatar, "field 'civItemChatRightTextAvatar'", CircleImageView.class);
    holder.tvItemChatRightTextContent = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_right_text_content, "field 'tvItemChatRightTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.RightTextHolder holder = this.holder;
    // holder is null only when unbind already ran, so repeating the call is rejected.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvItemChatRightTextDate = null;
    holder.civItemChatRightTextAvatar = null;
    holder.tvItemChatRightTextContent = null;
  }
}
