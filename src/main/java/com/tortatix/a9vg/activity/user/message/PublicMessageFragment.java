/*
 * Lists system messages from a single request with no paging. fetchPage ignores its argument, adds
 * the common parameters and sends SYSTEM_MSG_LIST. Each successful result replaces the contents of
 * the messages list that the adapter reads, and the base class then updates the view. Item clicks
 * do nothing.
 */
package com.tortatix.a9vg.activity.user.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.model.Message;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicMessageFragment extends CommonListFragment {
    private List<Message> messages = new ArrayList<Message>();
    /**
     * The adapter is made once, at construction, and it stays bound to the messages list.
     */
    private MessageAdapter messageAdapter = new MessageAdapter(getActivity(), messages, Parsing.SYSTEM_MSG_LIST);
    @Override
    protected void fetchPage(int page) {
        final Map<String, String> paras = new HashMap<String, String>();
        RequestManager.getInstance(getActivity()).addParams(paras, 3);
        sendRequest(Parsing.SYSTEM_MSG_LIST, paras, new PublicMessageResponseListener(this), this);

    }

    @Override
    protected BaseAdapter createAdapter() {
        return messageAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        // Each fetch replaces the list with its results. The result must
        // be an ArrayList of Message.
        messages.clear();
        messages.addAll((ArrayList<Message>)result);
        super.updateViewForSuccess(parsing, result, key);
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        // Failures are handled entirely by the base class.
        super.updateViewForFailed(parsing, error);
    }
}
