/*
 * Shows one category of emoji faces as swipeable pages with dot indicators. initData uses the
 * "Type" argument to pick one of four face sets from FaceManager and splits that set into pages of
 * at most 12 for ForumNewForumFacePagerAdapter. Page indicator dots are added only when there is
 * more than one page, and onPageSelected moves the highlighted dot. A face tap travels from the
 * adapter through a lambda to the listener field, which is read at click time.
 */
package com.tortatix.a9vg.forum.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.obvadex.base.utils.DimensionUtils;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.forum.adapters.ForumNewForumFacePagerAdapter;
import com.tortatix.a9vg.forum.utils.FaceManager;
import com.tortatix.a9vg.forum.beans.FaceBeans;

import java.util.ArrayList;
import java.util.List;

public class NewForumFaceFragment extends BaseFragment {

    @BindView(R.id.vp_new_forum_face)
    ViewPager vpNewForumFace;
    @BindView(R.id.ll_new_forum_face_bottom)
    LinearLayout llNewForumFaceBottom;

    /**
     * The face set chosen by Type; it stays null for any Type outside 1 to 4.
     */
    private List<FaceBeans> faces;
    /**
     * Public and read at click time, so setFaceClickListener may be called before or after
     * initData.
     */
    public FaceClickListener listener;
    /**
     * Selects the face set and is also passed to the pager adapter.
     */
    private int type;
    /**
     * One indicator per page; it stays null when there is only a single page.
     */
    private ArrayList<ImageView> dotViews;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_new_forum_face;
    }

    public static NewForumFaceFragment newInstance(Bundle bundle) {
        NewForumFaceFragment fragment = new NewForumFaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt("Type", 0);
        }
        showLayoutStatus(1);
        ForumNewForumFacePagerAdapter adapter = new ForumNewForumFacePagerAdapter(getActivity(), type);
        if (type == 1) {
            faces = FaceManager.getType1Faces();
        } else if (type == 2) {
            faces = FaceManager.getType2Faces();
        } else if (type == 3) {
            faces = FaceManager.getType3Faces();
        } else if (type == 4) {
            faces = FaceManager.getType4Faces();
        }
        if (!ListUtils.isEmpty(faces)) {
            // Split the faces into pages of 12
            List<List<FaceBeans>> faceLists = new ArrayList<>();
            List<FaceBeans> list = null;
            // A set of exactly 12 faces or fewer becomes a single page without splitting.
            if (faces.size() > 12) {
                for (FaceBeans b : faces) {
                    if (ListUtils.isEmpty(list)) {
                        list = new ArrayList<>();
                    }
                    // When the current page is full, it is closed and a new one starts. For
                    // example, 30 faces give pages of 12, 12 and 6, and 13 faces give 12 and 1.
                    if (list.size() == 12) {
                        faceLists.add(list);
                        list = new ArrayList<>();
                    }
                    list.add(b);
                }
                // Adds the final page, which may be partial and always holds at least one face.
                faceLists.add(list);
            } else {
                faceLists.add(faces);
            }
            adapter.setFaceLists(faceLists);
            if (faceLists.size() > 1) {
                addDots(faceLists);
            }
        }
        vpNewForumFace.setAdapter(adapter);
        // The lambda checks listener on every tap, so a null listener makes taps do nothing.
        adapter.setFaceClickListener((faceBean, position, faceType) -> {
            if (listener != null) {
                listener.onFaceClick(faceBean, position, faceType);
            }
        });
    }
    /**
     * 添加圆点
     *
     * @param lists
     */
    private void addDots(List<List<FaceBeans>> lists) {
        // Each dot is 6dp square. The margins on the next lines are raw pixel values, because
        // LayoutParams.setMargins takes pixels.
        int dotSize = DimensionUtils.instance().dip2px(getActivity(), 6.0F);
        dotViews = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            // Page 0 shows first, so only the first dot starts in the focused state.
            if (i == 0) {
                iv.setImageResource(R.drawable.icon_dots_focus);
            } else {
                iv.setImageResource(R.drawable.icon_dots_normal);
            }
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.setMargins(5, 0, 5, 0);
            llNewForumFaceBottom.addView(iv, lp);
            dotViews.add(iv);
        }
    }

    /**
     * ViewPager 切换监听
     */
    @OnPageChange(R.id.vp_new_forum_face)
    public void onPageSelected(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            // Exactly one dot, the one matching the selected page, is set to focus, and all others
            // are reset. With three pages, selecting page 2 focuses dot 2.
            if (position % dotViews.size() == i) {
                dotViews.get(i).setImageResource(R.drawable.icon_dots_focus);
            } else {
                dotViews.get(i).setImageResource(R.drawable.icon_dots_normal);
            }
        }
    }

    public void setFaceClickListener(FaceClickListener listener) {
        this.listener = listener;
    }

    public interface FaceClickListener {
        void onFaceClick(FaceBeans faceBean, int position, int faceType);
    }
}
