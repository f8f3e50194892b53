/*
 * Builds the forum screen as a two-tab page, with all forums first and favorite forums second.
 * Each tab comes from the inherited createTab, given a localized title, the class name of the
 * fragment to show, the Parsing.LOGIN request type and an empty parameter map.
 */
package com.tortatix.a9vg.activity.home;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.DefaultTabData;
import com.tortatix.a9vg.activity.common.DefaultTabFragment;
import com.tortatix.a9vg.activity.forum.AllForumFragment;
import com.tortatix.a9vg.activity.forum.FavoriteForumFragment;
import com.tortatix.a9vg.server.net.Parsing;

import java.util.HashMap;

public class ForumFragment extends DefaultTabFragment {
    public static ForumFragment newInstance() {
        return new ForumFragment();
    }

    @Override protected void initTabs() {
        // Clearing first means repeated calls rebuild the two tabs rather than append duplicates.
        tabs.clear();
        tabs.add(createAllTab());
        tabs.add(createFavoriteTab());
    }

    private DefaultTabData createFavoriteTab() {
        return createTab(getString(R.string.favorite_forum), FavoriteForumFragment.class.getName(), Parsing
                .LOGIN, new HashMap<String, String>());
    }

    private DefaultTabData createAllTab() {
        return createTab(getString(R.string.all_forum), AllForumFragment.class.getName(), Parsing.LOGIN, new
                HashMap<String, String>
                ());
    }
}
