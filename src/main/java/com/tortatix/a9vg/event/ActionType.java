/*
 * Lists the kinds of app events, such as login, friend requests, forum, draft and setting updates,
 * with the push-related constants grouped at the end.
 */
package com.tortatix.a9vg.event;

/**
 * Inserting a constant before others shifts the ordinal of every later one, which matters to any
 * code that stores or compares ordinals.
 */
public enum ActionType {
    MODE_CHANGE,
    // 登录
    LOGIN,
    // 注销
    LOGOUT,
    // 通知
    NOTIFICATION,
    PAGE_CHANGE,
    // 同意好友请求
    ADD_FRIEND_AGREE,
    ADD_FRIEND_IGNORE,
    UPDATE_FAVORITE_FORUM,
    UPDATE_USED_FORUM,
    // 更新常用版面的信息
    UPDATE_USED_INFO,
    UPDATE_LIST_BY_NEW_POST,
    // 消息发送成功
    MSG_SEND_SUCCESSFUL,
    // 绑定成功
    BIND_SUCCESS,
    CLEAR_FORUM,
    CLEAR_SUBJECT_FAVORITE,
    UPDATE_UI,
    LOGIN_CANCEL,
    OFF_LINE,
    CHANGE_FONT_SIZE,
    SETTING_CHANGE,
    DRAFT_UPDATE,
    REFURSH_FORUM,
    FINISH_FOINT,
    DATA_CHANGE,
    REFRESH_FRIEND_LIST,
    UPDATE_CARD,
    UPDATE_COMMENT_COUNT,
    JUMP_CATEGORY,
    JUMP_FROM,

    /*******************************************************Push*******************************************************/

    // 推荐推送
    RECOMMEND_PUSH,
    // 新消息提醒
    NEW_MSG_PUSH,

    START_PUSH_SERVER
}
