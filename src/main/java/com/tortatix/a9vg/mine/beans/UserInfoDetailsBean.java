/*
 * Response wrapping the user info of a details request in one UserInfoBean.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

/**
 * 获取用户信息
 */
public class UserInfoDetailsBean extends BaseBean {

    public UserInfoBean data;

}
