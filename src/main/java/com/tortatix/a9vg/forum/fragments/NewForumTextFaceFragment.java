/*
 * Shows text faces from FaceManager in a two-column grid. Each tap on a row arrives through
 * onItemClick and is passed to the shared NewForumFaceFragment.FaceClickListener with face type 1.
 * The listener may be null, in which case taps have no effect.
 */
package com.tortatix.a9vg.forum.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.forum.adapters.NewForumTextFaceListAdapter;
import com.tortatix.a9vg.forum.utils.FaceManager;
import com.tortatix.a9vg.forum.beans.FaceBeans;

import java.util.List;

public class NewForumTextFaceFragment extends BaseFragment implements BaseRecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.fg_new_forum_text_face_list)
    RecyclerView fgNewForumTextFaceList;
    /**
     * Uses the same listener interface as NewForumFaceFragment, so one handler can serve both face
     * pickers.
     */
    public NewForumFaceFragment.FaceClickListener listener;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_new_forum_text_face;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    public static NewForumTextFaceFragment newInstance(Bundle bundle) {
        NewForumTextFaceFragment fragment = new NewForumTextFaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        fgNewForumTextFaceList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        List<FaceBeans> list = FaceManager.getTextFaces();
        NewForumTextFaceListAdapter adapter = new NewForumTextFaceListAdapter(getActivity());
        fgNewForumTextFaceList.setAdapter(adapter);
        // The data is set after the adapter is attached, and the click listener is registered
        // afterwards.
        adapter.setData(list);
        adapter.setOnItemClickListener(this);
    }

    public void onFaceSelected(FaceBeans itemInfo, int position, int outPosition) {
        if (listener != null) {
            // The face type is always 1 here, whatever outPosition is.
            listener.onFaceClick(itemInfo, position, 1);
        }
    }

    public void setFaceListener(NewForumFaceFragment.FaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(Object itemInfo, int position, int outPosition) {
        onFaceSelected((FaceBeans) itemInfo, position, outPosition);
    }
}
