/*
 * Shows system dialogs with previous and next paging, using the same page logic as the private
 * list but requesting SYSTEM_MSG_LIST. Results replace the contents of the dialogs list that the
 * adapter reads. An empty result shows the no-public-message tip. totalPages is assigned only its
 * initial 1 in this class, so a next request shows the last-page toast and reloads page 1. Tapping
 * a row marks it read, opens SystemDetailActivity with that dialog's id, and posts a NOTIFICATION
 * event.
 */
package com.tortatix.a9vg.activity.user.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicDialogFragment extends CommonListFragment {
    private final String TAG = "PublicDialogFragment";
    /**
     * The adapter is bound to this list object, so it is refilled in place.
     */
    private List<Dialog> dialogs = new ArrayList<Dialog>();
    private DialogAdapter dialogAdapter = null;
    private int page = 1;
    private int totalPages = 1;
    @Override
    protected void fetchPage(int page) {
        // 1 = previous page, 2 = next page
        if (page == 1) {
            // At page 1 the counter stays at 1 with a toast, and page 1 is requested again. From
            // page 2 it moves to 1.
            if (this.page > 1) {
                this.page--;
            } else {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
                this.page = 1;
            }
        } else if (page == 2) {
            if (this.page < totalPages) {
                this.page++;
            } else {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.last_page));
                this.page = totalPages;
            }
        }
        final Map<String, String> paras = new HashMap<String, String>();
        // The page number is put in before the common parameters are added to the same map.
        paras.put("page", String.valueOf(this.page));
        RequestManager.getInstance(getActivity()).addParams(paras, 3);

        sendRequest(Parsing.SYSTEM_MSG_LIST, paras, new PublicDialogResponseListener(this), this);

    }

    @Override
    protected BaseAdapter createAdapter() {
        // Created on first use and then reused.
        if(dialogAdapter == null) {
            dialogAdapter = new DialogAdapter(getActivity(), dialogs, Parsing.SYSTEM_MSG_LIST);
        }
        return dialogAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is one ahead of the dialogs index. There is no click guard here, so every tap
        // opens a detail screen.
        dialogs.get(position - 1).setIs_readed(1);
        dialogAdapter.notifyDataSetChanged();
        // The dialog id is passed as a string and read back under "did" by SystemDetailActivity.
        startActivity(SystemDetailActivity.createIntent(getActivity(), String.valueOf(dialogs.get(position - 1).getDid())));
        EventBus.getDefault().post(new ActionEvent<String>(ActionType.NOTIFICATION));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        dialogs.clear();
        // The result must be a List of Dialog. Unlike the private list, no total page count is
        // read from it.
        dialogs.addAll((List<Dialog>)result);
        if (dialogs != null && dialogs.size() == 0) {
            showError(getActivity().getString(R.string.no_public_message_tip));
        } else {
            showContent();
        }
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();
        // The rows are redrawn after the refresh indicators stop.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        // The empty tip is shown only when nothing has been loaded. Otherwise the base class
        // reports the error.
        if (dialogs != null && dialogs.size() == 0) {
            showError(getActivity().getString(R.string.no_public_message_tip));
        } else {
            super.updateViewForFailed(parsing, error);
        }
    }
}
