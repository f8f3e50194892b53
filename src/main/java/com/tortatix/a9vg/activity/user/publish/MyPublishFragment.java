/*
 * Declares the two tabs of the user's published content, one listing started subjects and one
 * listing replies. Each tab goes through the inherited createTab with a title, the class name of
 * the fragment that fills it, a Parsing type and an empty parameter map.
 */
package com.tortatix.a9vg.activity.user.publish;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.DefaultTabData;
import com.tortatix.a9vg.activity.common.DefaultTabFragment;
import com.tortatix.a9vg.server.net.Parsing;

import java.util.HashMap;

public class MyPublishFragment extends DefaultTabFragment {

    @Override
    protected void initTabs() {
        // The order of the adds is the order of the tabs, so the subject tab comes first.
        tabs.add(createSubjectTab());
        tabs.add(createReplyTab());
    }

    private DefaultTabData createSubjectTab() {
        HashMap<String, String> params = new HashMap<String, String>();

        return createTab(getString(R.string.subject_publish), MyPublishSubjectFragment.class.getName(), Parsing.SUBJECT_LIST, params);
    }

    private DefaultTabData createReplyTab() {
        HashMap<String, String> params = new HashMap<String, String>();

        return createTab(getString(R.string.reply), MyPublishReplyFragment.class.getName(), Parsing.CATEGORY, params);
    }
}
