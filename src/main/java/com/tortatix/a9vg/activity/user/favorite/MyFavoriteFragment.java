/*
 * Sets up the favorites pager with two tabs in order, subjects at index 0 and forums at index 1,
 * each built with an empty parameter map. When the user selects a page, it stores that index in
 * MyFavoriteActivity through setCurrentTab before the base pager handling runs.
 */
package com.tortatix.a9vg.activity.user.favorite;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.DefaultTabData;
import com.tortatix.a9vg.activity.common.DefaultTabFragment;
import com.tortatix.a9vg.server.net.Parsing;

import java.util.HashMap;

public class MyFavoriteFragment extends DefaultTabFragment {
    @Override
    protected void initTabs() {
        tabs.add(createSubjectTab());
        tabs.add(createForumTab());
    }

    private DefaultTabData createSubjectTab() {
        HashMap<String, String> params = new HashMap<String, String>();
        return createTab(getString(R.string.subject),
                MyFavoriteSubjectFragment.class.getName(), Parsing.SUBJECT_LIST,
                params);
    }

    private DefaultTabData createForumTab() {
        HashMap<String, String> params = new HashMap<String, String>();
        return createTab(getString(R.string.forum),
                MyFavoriteForumFragment.class.getName(), Parsing.CATEGORY,
                params);
    }

    @Override
    public void onPageSelected(int position) {

        // Only positions 0 and 1 exist, matching the order in which initTabs adds the tabs.
        if (position == 0) {
            ((MyFavoriteActivity) getActivity()).setCurrentTab(0);
        } else if (position == 1) {
            ((MyFavoriteActivity) getActivity()).setCurrentTab(1);
        }

        super.onPageSelected(position);
    }
}
