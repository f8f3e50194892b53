/*
 * Displays a chat as a RecyclerView list, using the right-hand row when a message's author matches
 * the logged-in user and the left-hand row otherwise. setData installs the messages and two user
 * profiles, while prependHistory and addMessage grow the list and refresh every row. Each bind
 * decides whether to show its timestamp by replaying the date-gap rule from the first message up
 * to its own position. Because of that replay, the result does not depend on which rows were bound
 * earlier. setData is the only method that skips the refresh, so the caller must notify after it.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.mine.beans.ChatListBeans;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat message list. Rows by the current user use the right layout and all others the left. Both
 * holder types share lastDisplayTime, which each bind recomputes from the rows before it.
 */
public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * getItemViewType returns only these two codes, and onCreateViewHolder inflates one layout for
   * each.
   */
  private static final int TYPE_LEFT_TEXT = 301;
  private static final int TYPE_RIGHT_TEXT = 302;

  private Context context;
  private List<ChatListBeans.MessageBean> messages;
  /**
   * Profiles are read by index: index 0 supplies the right-row avatar and index 1 the left-row
   * avatar.
   */
  private List<UserInfoBean> userInfos;
  /**
   * Scratch value written by both holder types during bind; it is recomputed from the list on
   * every bind, so no stale value carries over between rows.
   */
  private long lastDisplayTime;

  public ChatListAdapter(Context mContext) {
    this.context = mContext;
  }

  @Override
  public int getItemViewType(int position) {
    ChatListBeans.MessageBean msg = messages.get(position);
    // The author id, passed through formartEmptyString, is compared with UserManager's current
    // user id; a match selects the right layout.
    if (StringUtils.instance().formartEmptyString(msg.authorid).equals(UserManager.getInstance().getUserId())) {
      return TYPE_RIGHT_TEXT;
    }
    return TYPE_LEFT_TEXT;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    if (viewType == TYPE_LEFT_TEXT) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_left_text, parent, false);
      holder = new LeftTextHolder(itemView);
    } else if (viewType == TYPE_RIGHT_TEXT) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_right_text, parent, false);
      holder = new RightTextHolder(itemView);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LeftTextHolder) {
      ((LeftTextHolder) holder).bind(position);
    } else if (holder instanceof RightTextHolder) {
      ((RightTextHolder) holder).bind(position);
    }
  }

  /**
   * Replaces both lists by reference and does not notify the adapter, so the caller must trigger a
   * refresh.
   */
  public void setData(ChatListBeans.DataBean dataBean) {
    this.messages = dataBean.message;
    this.userInfos = dataBean.userinfo;
  }

  public void prependHistory(ChatListBeans.DataBean dataBean) {
    if (ListUtils.isEmpty(messages)) {
      messages = new ArrayList<>();
    }
    if (!ListUtils.isEmpty(dataBean.message)) {
      // Inserting at index 0 shifts every position and changes which earlier rows count for date
      // display, so the whole list is refreshed rather than a range; an empty incoming batch
      // refreshes nothing.
      messages.addAll(0, dataBean.message);
      notifyDataSetChanged();
    }
  }

  public void addMessage(ChatListBeans.MessageBean message) {
    if (ListUtils.isEmpty(messages)) {
      messages = new ArrayList<>();
    }
    messages.add(message);
    // A full refresh rather than an insert notification, since the new row's date visibility
    // depends on every earlier row.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return ListUtils.isEmpty(messages) ? 0 : messages.size();
  }

  /**
   * Returns the minimum gap between shown timestamps from how old the message is now: under 1 hour
   * gives 20 minutes, under 12 hours gives 1 hour, under 24 hours gives 4 hours, under 48 hours
   * gives 8 hours, and anything older gives 12 hours. Because it reads the current time, the same
   * two messages can show or hide a date depending on when the list is bound.
   */
  private long dateGap(long createdAt) {
    long age = System.currentTimeMillis() - createdAt;
    if (age < DateUtils.instance().ONE_HOUR) {
      return 20 * DateUtils.instance().ONE_MINUTES;
    } else if (age < 12 * DateUtils.instance().ONE_HOUR) {
      return DateUtils.instance().ONE_HOUR;
    } else if (age < 24 * DateUtils.instance().ONE_HOUR) {
      return 4 * DateUtils.instance().ONE_HOUR;
    } else if (age < 48 * DateUtils.instance().ONE_HOUR) {
      return 8 * DateUtils.instance().ONE_HOUR;
    }
    return 12 * DateUtils.instance().ONE_HOUR;
  }

  /**
   * Replays the display rule over rows 1 to position-1, starting from row 0, which always shows
   * its time, and returns the time of the latest row that showed one. Example, all within the last
   * hour, with times 0, 10 and 35 minutes at position 3: row 1 is skipped (10-0 is not over 20),
   * row 2 is taken (35-0=35), so 35 is returned. Positions 0 and 1 return row 0's time.
   */
  private long lastShownTimeBefore(int position) {
    long last = messages.get(0).created_at;
    for (int i = 1; i < position; i++) {
      long t = messages.get(i).created_at;
      if (t - last > dateGap(t)) {
        last = t;
      }
    }
    return last;
  }

  class LeftTextHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_chat_left_text_date)
    TextView tvItemChatLeftTextDate;
    @BindView(R.id.civ_item_chat_left_text_avatar)
    CircleImageView civItemChatLeftTextAvatar;
    @BindView(R.id.tv_item_chat_left_text_content)
    TextView tvItemChatLeftTextContent;

    LeftTextHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(int position) {
      // The peer's avatar comes from the second profile; with fewer than two profiles loaded the
      // avatar view is not touched and keeps whatever image it already had.
      if (!ListUtils.isEmpty(userInfos) && userInfos.size() > 1) {
        UserInfoBean userInfoBean = userInfos.get(1);
        String url = "";
        if (userInfoBean != null && userInfoBean.avatar != null
                && !TextUtils.isEmpty(userInfoBean.avatar.img_host) && !TextUtils.isEmpty(userInfoBean.avatar.img_path)) {
          // The URL is the host, a fixed size segment, then the path; it stays empty when the
          // profile, its avatar, host or path is missing, and the default avatar serves as both
          // placeholder and error image.
          url = userInfoBean.avatar.img_host + "/img_1-1_small" + userInfoBean.avatar.img_path;
        }
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(civItemChatLeftTextAvatar, url)
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .isCircle()
                .build();
        ImageLoaderManager.instance().showImage(context, options);
      }
      ChatListBeans.MessageBean message = messages.get(position);
      tvItemChatLeftTextContent.setText(StringUtils.instance().formartEmptyString(message.content));
      // Hidden first so a recycled row does not keep a date it showed for another message.
      tvItemChatLeftTextDate.setVisibility(View.GONE);
      // Seeded from the earlier rows so this row's decision matches the one lastShownTimeBefore
      // derived for them.
      lastDisplayTime = lastShownTimeBefore(position);
      if (position != 0) {
        long currTime = System.currentTimeMillis();
        // Uses the same brackets as dateGap: the message's age picks the required gap, and the
        // date shows only when the message is more than that gap after the last shown time.
        // Example: a message 3 hours old that sits 90 minutes after the last shown time needs more
        // than 1 hour, so its date appears.
        if (currTime - message.created_at < DateUtils.instance().ONE_HOUR) {
          // 一个小时以内
          if (message.created_at - lastDisplayTime > 20 * DateUtils.instance().ONE_MINUTES) {
            lastDisplayTime = message.created_at;
            tvItemChatLeftTextDate.setVisibility(View.VISIBLE);
          }
        } else if (currTime - message.created_at < 12 * DateUtils.instance().ONE_HOUR) {
          // 十二小时以内
          if (message.created_at - lastDisplayTime > DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatLeftTextDate.setVisibility(View.VISIBLE);
          }
        } else if (currTime - message.created_at < 24 * DateUtils.instance().ONE_HOUR) {
          // 一天以内
          if (message.created_at - lastDisplayTime > 4 * DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatLeftTextDate.setVisibility(View.VISIBLE);
          }
        } else if (currTime - message.created_at < 48 * DateUtils.instance().ONE_HOUR) {
          // 两天以内
          if (message.created_at - lastDisplayTime > 8 * DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatLeftTextDate.setVisibility(View.VISIBLE);
          }
        } else {
          if (message.created_at - lastDisplayTime > 12 * DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatLeftTextDate.setVisibility(View.VISIBLE);
          }
        }
      } else {
        // The first row always shows its date and becomes the reference time.
        lastDisplayTime = message.created_at;
        tvItemChatLeftTextDate.setVisibility(View.VISIBLE);
      }
      // The text is set even when the date view stays hidden.
      tvItemChatLeftTextDate.setText(TimeFormatter.getInstance().formatTime(message.created_at));

    }
  }

  class RightTextHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_chat_right_text_date)
    TextView tvItemChatRightTextDate;
    @BindView(R.id.civ_item_chat_right_text_avatar)
    CircleImageView civItemChatRightTextAvatar;
    @BindView(R.id.tv_item_chat_right_text_content)
    TextView tvItemChatRightTextContent;

    RightTextHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(int position) {
      // The user's own avatar comes from the first profile; with no profiles the avatar view is
      // left untouched.
      if (!ListUtils.isEmpty(userInfos)) {
        UserInfoBean userInfoBean = userInfos.get(0);
        String url = "";
        if (userInfoBean != null && userInfoBean.avatar != null
                && !TextUtils.isEmpty(userInfoBean.avatar.img_host) && !TextUtils.isEmpty(userInfoBean.avatar.img_path)) {
          url = userInfoBean.avatar.img_host + "/img_1-1_small" + userInfoBean.avatar.img_path;
        }
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(civItemChatRightTextAvatar, url)
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .isCircle()
                .build();
        ImageLoaderManager.instance().showImage(context, options);
      }
      ChatListBeans.MessageBean message = messages.get(position);
      tvItemChatRightTextContent.setText(StringUtils.instance().formartEmptyString(message.content));
      tvItemChatRightTextDate.setVisibility(View.GONE);
      // Uses the same rule as the left row through the shared lastShownTimeBefore, so left and
      // right rows together form one timestamp sequence.
      lastDisplayTime = lastShownTimeBefore(position);
      if (position != 0) {
        long currTime = System.currentTimeMillis();
        if (currTime - message.created_at < DateUtils.instance().ONE_HOUR) {
          // 一个小时以内
          if (message.created_at - lastDisplayTime > 20 * DateUtils.instance().ONE_MINUTES) {
            lastDisplayTime = message.created_at;
            tvItemChatRightTextDate.setVisibility(View.VISIBLE);
          }
        } else if (currTime - message.created_at < 12 * DateUtils.instance().ONE_HOUR) {
          // 十二小时以内
          if (message.created_at - lastDisplayTime > DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatRightTextDate.setVisibility(View.VISIBLE);
          }
        } else if (currTime - message.created_at < 24 * DateUtils.instance().ONE_HOUR) {
          // 一天以内
          if (message.created_at - lastDisplayTime > 4 * DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatRightTextDate.setVisibility(View.VISIBLE);
          }
        } else if (currTime - message.created_at < 48 * DateUtils.instance().ONE_HOUR) {
          // 两天以内
          if (message.created_at - lastDisplayTime > 8 * DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatRightTextDate.setVisibility(View.VISIBLE);
          }
        } else {
          if (message.created_at - lastDisplayTime > 12 * DateUtils.instance().ONE_HOUR) {
            lastDisplayTime = message.created_at;
            tvItemChatRightTextDate.setVisibility(View.VISIBLE);
          }
        }
      } else {
        lastDisplayTime = message.created_at;
        tvItemChatRightTextDate.setVisibility(View.VISIBLE);
      }
      tvItemChatRightTextDate.setText(TimeFormatter.getInstance().formatTime(message.created_at));
    }
  }
}
