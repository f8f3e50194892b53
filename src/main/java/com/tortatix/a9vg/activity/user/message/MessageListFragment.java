/*
 * Builds a two-tab message screen through the inherited tab machinery. The public tab is shown by
 * PublicDialogFragment and the private tab by PrivateDialogFragment. Each tab is made by createTab
 * with an empty parameter map, and the tabs appear in the order initTabs adds them.
 */
package com.tortatix.a9vg.activity.user.message;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.DefaultTabData;
import com.tortatix.a9vg.activity.common.DefaultTabFragment;
import com.tortatix.a9vg.server.net.Parsing;

import java.util.HashMap;

public class MessageListFragment extends DefaultTabFragment {

    @Override
    protected void initTabs() {
        tabs.add(createPublicTab());
        tabs.add(createPrivateTab());
    }

    private DefaultTabData createPublicTab() {
        final HashMap<String, String> parameters = new HashMap<String, String>();
        return createTab(getString(R.string.message_public), PublicDialogFragment.class.getName(), Parsing.SUBJECT_LIST, parameters);
    }

    private DefaultTabData createPrivateTab() {
        final HashMap<String, String> parameters = new HashMap<String, String>();
        return createTab(getString(R.string.message_private), PrivateDialogFragment.class.getName(), Parsing.CATEGORY, parameters);
    }

}
