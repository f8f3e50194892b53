package com.tortatix.a9vg.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.search.fragments.SearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.support.v4.app.FragmentActivity;

/** Search results: games, news and users for a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static View results(String type, String keyword) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("keyword", keyword);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.getWindow().getDecorView();
    }

    @Test
    public void findsGameNewsAndUser() throws Exception {
        TestServer.register("13900000104", "secret4", "搜索达人");
        Screens.await(results("1", "星海"), "星海远征");
        Screens.await(results("0", "销量"), "主机销量周报");
        Screens.await(results("3", "达人"), "搜索达人");
    }
}
