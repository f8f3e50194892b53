/*
 * Shows the images picked for a new forum post in a three-column grid and lets the user add or
 * remove them. Item clicks from the adapter go to handleImageAction. Type 1 opens
 * PhotoAlbumListActivity with the number of free slots, and type 2 removes the tapped image at
 * once. Paths picked in the album come back through onActivityResult, are appended to the adapter
 * and are reported to the listener. The host must call setListener first, because every click is
 * ignored while the listener is null.
 */
package com.tortatix.a9vg.forum.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.forum.adapters.NewForumUploadImgListAdapter;
import com.tortatix.a9vg.news.activitys.PhotoAlbumListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表界面里面显示图片的布局
 */
public class NewForumUploadImgFragment extends BaseFragment implements BaseRecycleViewAdapter.OnItemClickListener {

    /**
     * Request code passed to intent2Activity when opening the album; onActivityResult only accepts
     * results that carry this same code.
     */
    private static final int REQUEST_PHOTO_ALBUM = 201;

    @BindView(R.id.rcv_fragment_new_forum_photo_list)
    RecyclerView rcvFragmentNewForumPhotoList;

    /**
     * Set through setListener. Add and remove actions both do nothing while this is null.
     */
    public ImageSelectionListener listener;
    private NewForumUploadImgListAdapter adapter;

    @Override
    public void onItemClick(Object item, int position, int type) {
        // Casts the clicked item to String, so every item the adapter holds must be an image path
        // string.
        handleImageAction((String) item, position, type);
    }

    public interface ImageSelectionListener {
        void onImagesChanged(List<String> images, int position, int type);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_new_forum_uoload_img;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    public static NewForumUploadImgFragment newInstance(Bundle bundle) {
        NewForumUploadImgFragment fragment = new NewForumUploadImgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        // Three columns. The bound RecyclerView must exist before initData runs, or
        // setLayoutManager is called on null.
        rcvFragmentNewForumPhotoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new NewForumUploadImgListAdapter(getActivity());
        rcvFragmentNewForumPhotoList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void handleImageAction(String imgPath, int position, int type) {
        // With no listener the method returns without doing anything, so even the add action is
        // skipped.
        if (listener != null) {
            // 1：添加图片，2：删除图片
            if (type == 1) {
                if (adapter != null) {
                    List items;
                    if (ListUtils.isEmpty(adapter.items)) {
                        items = new ArrayList<>();
                    } else {
                        items = adapter.items;
                    }
                    Bundle bundle = new Bundle();
                    // Caps a post at six images by asking the album for only the remaining slots.
                    // With 2 images already shown MAX_COUNT is 4, and with an empty or null list
                    // it is 6.
                    bundle.putInt("MAX_COUNT", 6 - items.size());
                    intent2Activity(PhotoAlbumListActivity.class, bundle, REQUEST_PHOTO_ALBUM);
                }
            } else if (adapter != null && type == 2) {
                // Removes the image from the adapter first, then reports a null list with the
                // removed position and type 2, so the listener must work out the change from
                // position alone.
                adapter.removeItem(position);
                listener.onImagesChanged(null, position, type);
            }
        }
    }

    public void setListener(ImageSelectionListener listener) {
        this.listener = listener;
    }

   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the album request is handled. data is read without a null
        // check whenever the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PHOTO_ALBUM) {
            ArrayList<String> imgPathList = data.getStringArrayListExtra("IMG_LIST");
            if (!ListUtils.isEmpty(imgPathList) && adapter != null) {
                adapter.addData(imgPathList);
                if (listener != null) {
                    // Passes only the newly added paths, with position 0 and type 0, which tells
                    // the listener this is an addition rather than a removal (type 2).
                    listener.onImagesChanged(imgPathList, 0, 0);
                }
            }
        }
    }
}
