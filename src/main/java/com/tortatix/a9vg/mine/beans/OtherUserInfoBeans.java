/*
 * Response wrapping another user's profile as a single UserInfoBean.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

public class OtherUserInfoBeans extends BaseBean {


    public UserInfoBean data;
}
