/*
 * Pages a face picker in which faceLists holds one list of faces per page. Each page is an
 * inflated layout whose RecyclerView shows its list in a six-column grid through its own
 * ForumNewForumFaceListAdapter. Taps from any page go to the single faceClickListener, which is
 * read at tap time. setFaceLists supplies the data and refreshes the pager. With faceType 5, pages
 * are created but their grids stay hidden.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.forum.beans.FaceBeans;

import java.util.List;

public class ForumNewForumFacePagerAdapter extends PagerAdapter {

    public FaceClickListener faceClickListener;
    private List<List<FaceBeans>> faceLists;
    private Context context;
    private int faceType;//1 静态图片，5 隐藏列表，其余为 gif

    public ForumNewForumFacePagerAdapter(Context context, int faceType) {
        this.context = context;
        this.faceType = faceType;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount reports zero while faceLists is null or empty, so the pager asks for no pages
        // then.
        if (faceLists == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_forum_new_froum_face_page, container, false);
        bindFaceList(position, view);
        // The view itself is the page key returned to the pager, and isViewFromObject and
        // destroyItem depend on that.
        container.addView(view);
        return view;
    }

    private void bindFaceList(int position, View view) {
        RecyclerView rcvItemNewForumFaceList = view.findViewById(R.id.rcv_item_new_forum_face_list);
        // With faceType 5 the page never reads faceLists and shows none of the faces.
        if (faceType == 5) {
            rcvItemNewForumFaceList.setVisibility(View.GONE);
        } else {
            List<FaceBeans> faceList = faceLists.get(position);
            rcvItemNewForumFaceList.setVisibility(View.VISIBLE);
            rcvItemNewForumFaceList.setLayoutManager(new GridLayoutManager(context, 6));
            // Each instantiated page gets its own adapter. Clicks are forwarded with positionInPage,
            // the index within that page, not across all pages.
            ForumNewForumFaceListAdapter newForumFaceListAdapter = new ForumNewForumFaceListAdapter(context, faceType);
            rcvItemNewForumFaceList.setAdapter(newForumFaceListAdapter);
            newForumFaceListAdapter.setData(faceList);
            // faceClickListener is checked when a face is tapped, so a listener set after pages
            // exist is still used.
            newForumFaceListAdapter.setItemClickListener((BaseRecycleViewAdapter.OnItemClickListener<FaceBeans>) (data, positionInPage, oparation) -> {
                if (faceClickListener != null) {
                    faceClickListener.onFaceClick(data, positionInPage, oparation);
                }
            });
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(faceLists)) {
            return 0;
        }
        return faceLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default keeps existing pages in place when notifyDataSetChanged runs, so they keep
        // the list they were built with. Only pages created later read the new faceLists.
        return super.getItemPosition(object);
    }


    public void setFaceLists(List<List<FaceBeans>> faceLists) {
        this.faceLists = faceLists;
        notifyDataSetChanged();
    }

    public void setFaceClickListener(FaceClickListener faceClickListener) {
        this.faceClickListener = faceClickListener;
    }

    public interface FaceClickListener {
        void onFaceClick(FaceBeans faceBeans, int position, int oparation);
    }
}
