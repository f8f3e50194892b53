/*
 * Binds the left chat row's date text, avatar and content views into LeftTextHolder's fields,
 * looking each one up from the row's root view. unbind clears those fields, and calling it a
 * second time throws IllegalStateException.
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

public class ChatListAdapter$LeftTextHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.LeftTextHolder holder;

  @UiThread
  public ChatListAdapter$LeftTextHolder_ViewBinding(ChatListAdapter.LeftTextHolder holder, View source) {
    this.holder = holder;
    // Each lookup throws if the id is missing from the row layout or names a view of another
    // class; the quoted text names the field in that error.
    holder.tvItemChatLeftTextDate = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_left_text_date, "field 'tvItemChatLeftTextDate'", TextView.class);
    holder.civItemChatLeftTextAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_chat_left_text_avatar, "field 'civItemChatLeftTextAvatar'", CircleImageView.class);
    holder.tvItemChatLeftTextContent = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_left_text_content, "field 'tvItemChatLeftTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.LeftTextHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before clearing fields marks the binding as spent even if clearing
    // fails.
    this.holder = null;

    holder.tvItemChatLeftTextDate = null;
    holder.civItemChatLeftTextAvatar = null;
    holder.tvItemChatLeftTextContent = null;
  }
}
