/*
 * Placeholder list page used by generated tabs. In fetchPage it reads its tab description from the
 * arguments and logs it, sending no request, over an adapter backed by items.
 */
package com.tortatix.a9vg.activity.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.model.CommonDataBean;
import com.tortatix.a9vg.server.net.Parsing;

import java.util.ArrayList;
import java.util.List;

public class DefaultListFragment extends CommonListFragment {


    protected DefaultTabData tabData = new DefaultTabData();

    protected List<CommonDataBean> items = new ArrayList<>();


    @Override
    protected void fetchPage(int data) {
        // Needs arguments holding a DefaultTabData under "data", as DefaultTabAdapter.getItem
        // supplies; the page number is ignored.
        tabData = (DefaultTabData) getArguments().getSerializable("data");
        LogUtils.e(tabData.className,tabData.title);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new DefaultListAdapter(items);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    protected void updateViewForSuccess(Parsing parsingType, Object dataSet, String key) {
        super.updateViewForSuccess(parsingType, dataSet, key);
    }
}
