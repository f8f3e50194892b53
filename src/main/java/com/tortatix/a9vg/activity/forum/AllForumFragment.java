/*
 * Shows every forum category fetched from the server and mirrors it into the local database.
 * loadData sends a CATEGORY request. On success the shared categories list is replaced, the base
 * class redraws and expands the list, and a background task rewrites the stored forums. On failure
 * with nothing loaded yet, the empty view is shown before the base class's error handling.
 */
package com.tortatix.a9vg.activity.forum;

import android.os.AsyncTask;

import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Category;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有板块
 */
public class AllForumFragment extends ForumFragment {
    /**
     * Holds the task that last wrote categories to the database, so that a newer CATEGORY result
     * can cancel it before starting another.
     */
    private AsyncTask<Void, Void, Void> saveTask;

    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        RequestManager.getInstance(getActivity()).addParams(params, 3, new String[0]);
        sendRequest(Parsing.CATEGORY, params, new ForumResponseListener(this), this, true, 1);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        switch (parsing) {
            case CATEGORY:
                if (saveTask != null) {
                    saveTask.cancel(true);
                }
                categories.clear();
                categories.addAll((List<? extends Category>) result);

                super.updateViewForSuccess(parsing, result, key);
                // Must come after categories is refilled, because the task copies the list when it
                // is constructed here.
                requestData();

                break;
        }
    }

    private void requestData() {
        saveTask = new SaveCategoriesTask().execute();
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String msg) {
        switch (parsing) {
            case CATEGORY:
                if (categories.isEmpty()) {
                    showEmptyView();
                }
                break;
        }
        super.updateViewForFailed(parsing, msg);
    }

    /**
     * Runs off the main thread and reads a copy of the fragment's categories list, taken on the
     * main thread when the task is created.
     */
    private class SaveCategoriesTask extends AsyncTask<Void, Void, Void> {
        private final List<Category> snapshot = new ArrayList<Category>(categories);

        @Override
        protected Void doInBackground(Void... params) {
            // Stored forums are wiped first and then rewritten one category at a time, so after
            // the task completes the table matches the latest server result.
            DbManager.getInstance(getActivity()).clearForums();
            for (Category category : snapshot) {
                for (Forum forum : category.getCategory()) {
                    // Tags each forum with its category's id before saving. For example, every
                    // forum under a category with id 5 is stored with from_gid 5.
                    forum.from_gid = category.getId();
                }
                DbManager.getInstance(getActivity()).saveForums(category.getCategory());
            }
            return null;
        }

    }
}
