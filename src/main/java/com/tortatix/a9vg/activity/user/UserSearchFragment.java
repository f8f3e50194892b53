/*
 * Lists users from the local database for a search screen and hands the chosen one back to the
 * host activity. fetchPage fills searchResults with the current user's stored friends and turns
 * pull-to-refresh off. search(word) replaces searchResults with matches, wraps the matched text in
 * a font tag and pushes the list into the adapter. onItemClick strips that tag, puts the user's id
 * and name into a Dialog under the "dialog" extra, sets RESULT_OK and finishes the activity.
 */
package com.tortatix.a9vg.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;

import java.util.List;

public class UserSearchFragment extends CommonListFragment  {
    private int pageNumber;
    private int pageCount;
    private List<User> searchResults = null;


    @Override
    protected void fetchPage( int page) {
        stopRefreshing();
        String userId = UserManager.getInstance(getActivity()).getCurrentUser().getUid();
        // The page argument is not used; the whole friend list is read at once, which is why
        // paging is disabled below.
        searchResults = DbManager.getInstance(getActivity()).getFriends(userId);
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new UserListAdapter(getActivity(), searchResults);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent   =new Intent();
        // Row positions are one ahead of list indexes: the first user, at position 1, is index 0.
        User user  = searchResults.get(position - 1 );
        user.setUserName(user.getUserName().replaceAll("<font color=\"#e7326b\">", "").replaceAll("</font>", ""));
        Dialog dialog = new Dialog();
        dialog.setFromUser(user.getUid());
        dialog.setFromName(user.getUserName());
        intent.putExtra("dialog", dialog);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    public void search(String word){
        showContent();
        if ( StringUtils.isEmpty(word) ){
            searchResults  = null ;
        } else {
            searchResults = DbManager.getInstance(getActivity()).searchUsers(word);
            // A trimmed word holding _ or % throws away whatever the query returned, so such input
            // always ends in the empty state.
            if (word.trim().contains("_") || word.trim().contains("%") ){
                searchResults = null;
            }
            if (searchResults == null || searchResults.isEmpty() || searchResults.size() <= 0) {
                showEmptyState();
            } else {
                for (User user : searchResults) {
                    // Only the upper-cased word is matched, case-sensitively: for word " ab " a
                    // name "XABY" becomes X, then AB inside the font tag, then Y, while "xaby" is
                    // left unchanged.
                    user.setUserName(user.getUserName().replace(word.trim().toUpperCase(),"<font color=\"#e7326b\">"+ word.trim().toUpperCase() + "</font>"));
                }
            }
        }

        ((UserListAdapter)adapter).setData(searchResults);
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    @Override
    protected void updateViewForFailed(Parsing cacheParsing, String errorMessage) {
        super.updateViewForFailed(cacheParsing, errorMessage);

    }



}
