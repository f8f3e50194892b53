/*
 * Lists the user's favorite subjects and lets them open one, delete one or clear them all. When
 * logged out, fetchPage reads local favorites from the database; when logged in, it moves
 * currentPage by the requested direction and calls requestPage for that page of the server list.
 * Delete and clear are confirmed in a dialog whose listeners receive this fragment. Results return
 * through updateViewForSuccess and updateViewForFailed, which rewrite subjects and the page
 * numbers. No loading flag is kept, so long presses are accepted while a request is running.
 */
package com.tortatix.a9vg.activity.user.favorite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.activity.subject.SubjectAdapter;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.FavoriteSubjectlistBean;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFavoriteSubjectFragment extends CommonListFragment implements
        AdapterView.OnItemLongClickListener {
    protected List<Subject> subjects = new ArrayList<Subject>();
    /**
     * Index in subjects of the row a delete request targets; it is package-visible, not set in
     * this class, read when the delete succeeds and reset to -1 afterwards.
     */
    int selectedPosition = -1;
    /**
     * The 1-based current page and the server-reported total page count.
     */
    private int currentPage = 1;
    private int totalPages = 1;

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Long presses on rows open the delete dialog handled by this fragment.
        pullListView.getRefreshableView().setOnItemLongClickListener(this);
    }

    @Override
    protected void fetchPage(int direction) {
        // Only the tab on screen is the current one: the pager also loads the tab beside it.
        if (getUserVisibleHint()) {
            ((MyFavoriteActivity) getActivity()).setCurrentTab(0);
        }
        showContent();
        // When logged out, the list is replaced by the locally stored subjects on each call and
        // direction is ignored; an empty table shows the tip without calling stopRefreshing.
        if (!UserManager.getInstance(getActivity()).isLoggedIn()) {
            // Not logged in: show the favorites stored locally
            subjects.clear();

            List<Subject> favoriteSubjects = DbManager.getInstance(getActivity()).getFavoriteSubjects();

            if (favoriteSubjects.size() <= 0) {
                showError(getString(R.string.no_favorite_subject_tip));
            } else {
                subjects.addAll(favoriteSubjects);
                adapter.notifyDataSetChanged();
                stopRefreshing();
            }
        } else {
            // direction 1 = previous page, 2 = next page
            if (direction == 1) {
                // Paging stays within 1..totalPages, with a toast at either edge. For example,
                // page 1 with direction 1 shows the first-page toast and requests page 1 again.
                // Direction 0 reloads the current page, which the delete handler relies on.
                if (currentPage > 1) {
                    currentPage--;
                } else {
                    ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
                    currentPage = 1;
                }
            } else if (direction == 2) {
                if (currentPage < totalPages) {
                    currentPage++;
                } else {
                    ToastUtil.getInstance(getActivity()).show(getString(R.string.last_page));
                    currentPage = totalPages;
                }
            }

            requestPage();
        }
    }

    private void showConfirmDialog(final int position, final boolean isClear) {
        // + binds tighter than the ternary, so a clear gets the bare clear title and a delete gets
        // delete plus fav_subject; the clear message ignores position.
        String title = isClear ? getString(R.string.clear) : getString(R.string.delete)
                + getString(R.string.fav_subject);
        String content = isClear ? "是否" + getString(R.string.clear) + getString(R.string.fav_subject)
                : subjects.get(position).getSubject();
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)

                .setPositiveButton(getString(R.string.ensure), new SubjectDialogConfirmListener(this, position, isClear))
                .setNegativeButton(getString(R.string.cancel), new SubjectDialogCancelListener(this))
                .create();

        dialog.show();
    }

    public void requestPage() {
        Map<String, String> params = new HashMap<String, String>();
        // The page is sent as it is, without clamping to totalPages and without turning the
        // spinner on here.
        params.put("page", String.valueOf(currentPage));
        RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[0]);
        sendRequest(Parsing.FAVORITE_SUBJECT_GET, params,
                new SubjectListResponseListener(this), this, true, 1);
    }

    public void deleteSubject(String tid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        // The tid goes both into the params and into the extra-argument array of prepareParams.
        RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[]{tid});
        sendRequest(Parsing.FAVORITE_SUBJECT_DELETE, params,
                new SubjectDeleteResponseListener(this), this,
                true, 1);
    }

    public void clearSubjects() {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[0]);
        sendRequest(Parsing.FAVORITE_SUBJECT_CLEAR, params,
                new SubjectClearResponseListener(this), this, true, 1);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new SubjectAdapter(getActivity(), subjects);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Positions run one ahead of subjects indexes, so the row at position 1 maps to
        // subjects[0]; item clicks use the same shift.
        showConfirmDialog(position - 1, false);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
        // The whole Subject object travels in the intent under the key "subject".
        intent.putExtra("subject", subjects.get(position - 1));
        startActivity(intent);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result,
                                         String key) {
        switch (parsing) {
            case FAVORITE_SUBJECT_GET:
                FavoriteSubjectlistBean favoriteSubjectList = (FavoriteSubjectlistBean) result;
                // The server's current and total page numbers replace the local ones before the
                // list is swapped for this page's subjects.
                currentPage = Integer
                        .valueOf(favoriteSubjectList.getCurrent_page());
                totalPages = Integer
                        .valueOf(favoriteSubjectList.getTotal_page());
                subjects.clear();
                subjects.addAll(favoriteSubjectList.getSubject_list());

                if (subjects != null && subjects.size() == 0) {
                    showError(getActivity().getString(
                            R.string.no_favorite_subject_tip));
                } else {
                    showContent();
                }
                break;
            case FAVORITE_SUBJECT_DELETE:
                PageTracker.trackEvent(getActivity(), "del_favorite_thread");
                // Removes the row at selectedPosition and then resets the index to -1.
                subjects.remove(selectedPosition);
                selectedPosition = -1;
                // When the last row of a later page goes, the fragment steps back a page and
                // reloads it through fetchPage(0), so emptying page 2 requests page 1. The early
                // return skips the tail below, which the reload's own success pass reaches. On
                // page 1 the empty tip shows instead.
                if (subjects != null && subjects.size() == 0) {
                    if (currentPage > 1) {
                        currentPage--;
                        fetchPage(0);
                        return;
                    } else {
                        showError(getActivity().getString(
                                R.string.no_favorite_subject_tip));
                    }
                }
                break;
            case FAVORITE_SUBJECT_CLEAR:
                PageTracker.trackEvent(getActivity(), "clear_favorite_thread");
                // Clearing empties the list, so the empty tip always shows.
                subjects.clear();
                if (subjects != null && subjects.size() == 0) {
                    showError(getActivity().getString(
                            R.string.no_favorite_subject_tip));
                }
                break;
            default:
                break;
        }
        // Every success path except the page-back reload ends here: the spinner and pull list stop
        // and the adapter redraws.
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String message) {
        // The empty tip appears on failure only when nothing is listed yet, so loaded rows stay
        // visible.
        if (subjects.isEmpty()) {
            showError(getActivity().getString(R.string.no_favorite_subject_tip));
        }

        super.updateViewForFailed(parsing, message);
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case CLEAR_SUBJECT_FAVORITE:
                // A clear request from the bus opens the dialog only when the list has rows.
                if (!subjects.isEmpty()) {
                    showConfirmDialog(0, true);
                }
                break;
            case MODE_CHANGE:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
