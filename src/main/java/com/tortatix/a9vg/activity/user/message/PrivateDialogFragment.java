/*
 * Shows private dialogs one page at a time. The fragment keeps its own page counter, and
 * totalPages is refreshed from every successful response. fetchPage moves the counter, builds the
 * request, and hands the result to updateViewForSuccess or updateViewForFailed. Those methods
 * replace the contents of the dialogs list that the adapter reads. Tapping a row marks it read,
 * opens MessageDetailActivity and posts a NOTIFICATION event, and clickEnabled blocks repeat taps
 * until onResume runs. An MSG_SEND_SUCCESSFUL event reloads the current page.
 */
package com.tortatix.a9vg.activity.user.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.model.DialogList;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateDialogFragment extends CommonListFragment {

    private final String TAG = "PrivateDialogFragment";
    /**
     * The adapter reads this same list object, so results are swapped in with clear and addAll
     * rather than by assigning a new list.
     */
    private List<Dialog> dialogs = new ArrayList<Dialog>();
    private DialogAdapter dialogAdapter = null;
    private int page = 1;
    private int totalPages = 1;
    /**
     * Set to false by the first tap so a second tap cannot open another detail screen, and set
     * back to true in onResume.
     */
    private boolean clickEnabled = true;

    @Override
    protected void fetchPage(int page) {
        // 1 = previous page, 2 = next page
        if (page == 1) {
            // At the first page the counter stays at 1 and a toast is shown, but the request below
            // is still sent, so page 1 reloads. From page 3, a previous request loads page 2.
            if (this.page > 1) {
                this.page--;
            } else {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
                this.page = 1;
            }
        } else if (page == 2) {
            // With page 2 of 2 the counter stays at totalPages, the last-page toast is shown, and
            // page 2 is fetched again.
            if (this.page < totalPages) {
                this.page++;
            } else {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.last_page));
                this.page = totalPages;
            }
        }
        final Map<String, String> paras = new HashMap<String, String>();
        // The common request parameters go in first, then the page number.
        RequestManager.getInstance(getActivity()).addParams(paras, 3);
        paras.put("page", String.valueOf(this.page));
        sendRequest(Parsing.PRIVATE_MSG_LIST, paras, new PrivateDialogResponseListener(this), this);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Created once and reused, always bound to the same dialogs list.
        if(dialogAdapter == null){
            dialogAdapter = new DialogAdapter(getActivity(), dialogs, Parsing.PRIVATE_MSG_LIST);
        }
        return dialogAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickEnabled) {
            clickEnabled = false;
            Intent intent = new Intent(getActivity(),MessageDetailActivity.class);
            // List positions are one ahead of dialogs indexes, so position 1 maps to
            // dialogs.get(0).
            intent.putExtra("dialog", dialogs.get(position - 1));
            // The row is marked read locally so the refresh below draws it as read without a new
            // request.
            dialogs.get(position - 1).setIs_readed(1);
            Logger.log(TAG,"userid:"+dialogs.get(position - 1).getFromUser()+";myuid:"+ UserManager.getInstance(getActivity()).getUser().getUid());
            // private_msg is 0 when the current user sent the dialog and 1 otherwise.
            if(dialogs.get(position - 1).getFromUser().equals(UserManager.getInstance(getActivity()).getUser().getUid())) {
                intent.putExtra("private_msg",0);
            }
            else
            {
                intent.putExtra("private_msg",1);
            }
            startActivity(intent);

            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new ActionEvent<String>(ActionType.NOTIFICATION));
        }
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        dialogs.clear();
        dialogs.addAll(((DialogList)result).getDialogList());
        // This is the upper bound that fetchPage checks before moving to the next page.
        totalPages = ((DialogList) result).getTotalPage();
        refreshAdapter();
        // An empty page shows the no-private-message tip in place of the list.
        if (dialogs != null && dialogs.size() == 0) {
            showError(getActivity().getString(R.string.no_private_message_tip));
        } else {
            showContent();
        }
        // Both the swipe indicator and the pull-to-refresh indicator are stopped after every
        // successful load.
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();
    }

    private void refreshAdapter(){
        if(dialogAdapter == null){
            dialogAdapter = new DialogAdapter(getActivity(), dialogs, Parsing.PRIVATE_MSG_LIST);
        }
        dialogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        clickEnabled = true;
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        // If nothing has been loaded yet, the failure shows the empty tip. Otherwise the base
        // class handles the error and keeps the current rows.
        if (dialogs != null && dialogs.size() == 0) {
            showError(getActivity().getString(R.string.no_private_message_tip));
        } else {
            super.updateViewForFailed(parsing, error);
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        // Any other event type is ignored.
        switch (event.getType()) {
            case MSG_SEND_SUCCESSFUL:
                // fetchPage(0) reloads the current page without moving or toasting.
                fetchPage(0);
                break;
            default:
                break;
        }
    }
}
