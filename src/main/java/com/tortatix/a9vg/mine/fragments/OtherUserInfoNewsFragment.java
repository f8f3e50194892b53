/*
 * A fragment that loads no data: initData shows layout status 2 straight away. It uses
 * fragment_other_user_info_list as its content layout and other_user_info_nodata as its no-data
 * layout.
 */
package com.tortatix.a9vg.mine.fragments;

import android.os.Bundle;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;

/***
 * 他人资料
 */
public class OtherUserInfoNewsFragment extends BaseFragment {

    public static OtherUserInfoNewsFragment newInstance(Bundle bundle) {
        OtherUserInfoNewsFragment fragment = new OtherUserInfoNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs whatever savedInstanceState holds, and no request is made.
        showLayoutStatus(2);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_other_user_info_list;
    }

    @Override
    public int getNoDataLayout() {
        return R.layout.other_user_info_nodata;
    }

}
