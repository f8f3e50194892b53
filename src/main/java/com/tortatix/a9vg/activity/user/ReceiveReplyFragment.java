/*
 * List fragment built on CommonListFragment that supplies its page fetch, adapter factory and item
 * click hooks, and keeps a subjectList field that subclasses and classes in this package can
 * reach.
 */
package com.tortatix.a9vg.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.model.Subject;

import java.util.ArrayList;
import java.util.List;

public class ReceiveReplyFragment extends CommonListFragment {

    protected List<Subject> subjectList = new ArrayList<Subject>();


    @Override
    protected void fetchPage(int page) {

    }

    @Override
    protected BaseAdapter createAdapter() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
