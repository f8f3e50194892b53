/*
 * Lets the user pick up to nine photos from one album and returns the choice to the caller.
 * onCreate reads the album and any items chosen earlier from the intent. onClick toggles an item's
 * select flag, keeps selectedItems and selectedCount in step and refreshes the send button label.
 * finishWithResult packs the list, the album and a send flag into the result; the back key returns
 * with the flag false, and in avatar mode a single tap returns with it true.
 */
package com.tortatix.a9vg.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Album;
import com.tortatix.a9vg.model.Item;
import com.tortatix.a9vg.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity implements View.OnClickListener {

    Album album;
    ArrayList<Item> selectedItems = new ArrayList<Item>();
    /**
     * Mirrors the size of selectedItems and is checked against MAX_SELECT before any item is
     * added.
     */
    int selectedCount = 0;

    private GridView photoGridView;

    private Button sendButton;
    private TextView goBackButton;

    private PhotoAdapter adapter;

    private TextView titleText;

    private boolean fromAvatar = false;

    private static final int MAX_SELECT = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_album_gridview);
        findViews();
        bindListeners();
        // Starts from an empty list, so only the caller's preselected items count.
        selectedItems.clear();
        fromAvatar = getIntent().getBooleanExtra("is_avatar", false);

        // The album extra must be present, since the title, the adapter and every toggle read from
        // it.
        album = (Album) getIntent().getExtras().get("album");
        titleText.setText(album.getName() + "-相册");
        adapter = new PhotoAdapter(PhotoActivity.this, album);
        photoGridView.setAdapter(adapter);
        // Items chosen on an earlier visit come in under fileNames, the same key finishWithResult
        // writes back, so the count and the label resume from them.
        ArrayList<Item> preSelectItems = getIntent().getParcelableArrayListExtra("fileNames");
        selectedItems.addAll(preSelectItems);
        selectedCount = selectedItems.size();
        if (selectedCount > 0) {
            // With three items chosen the label reads send(3/9).
            sendButton.setText(getString(R.string.send) + "(" + selectedCount + "/9)");
        } else {
            sendButton.setText(R.string.send);

        }

        sendButton.setOnClickListener(new PhotoSendClickListener(this));
    }

    /**
     * Always returns RESULT_OK; the caller tells a send from a back press by the isSend extra.
     */
    void finishWithResult(boolean isSend) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("fileNames", selectedItems);
        intent.putExtra("album", album);
        intent.putExtra("isSend", isSend);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Appends each album item whose select flag is set to selectedItems, in album order.
     */
    private void collectSelected() {
        for (int i = 0; i < album.getBitList().size(); i++) {
            if (album.getBitList().get(i).isSelect()) {
                selectedItems.add(album.getBitList().get(i));
            }
        }
    }

    private void bindListeners() {
        goBackButton.setOnClickListener(new PhotoBackClickListener(this));

    }

    private void findViews() {
        photoGridView = (GridView) findViewById(R.id.photo_gridview);
        sendButton = (Button) findViewById(R.id.send_image);
        goBackButton = (TextView) findViewById(R.id.go_back_btn);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(R.string.album_view_title);
    }

    /**
     * Rebuilds the list without any entry that shares the item's photo ID, so a duplicate entry is
     * dropped too.
     */
    private void removeItem(Item item) {
        List<Item> tempItems = new ArrayList<Item>();
        for (Item temp : selectedItems) {
            if (temp.getPhotoID() != item.getPhotoID()) {
                tempItems.add(temp);
            }
        }
        selectedItems.clear();
        selectedItems.addAll(tempItems);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                finishWithResult(false);
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View view) {

        // Only views whose tag starts with select toggle a selection. The index begins after the
        // first seven characters, so a tag of select_4 picks album item 4.
        if (null != view.getTag() && view.getTag().toString().startsWith("select")) {
            String index = view.getTag().toString().substring(7);
            if (album.getBitList().get(Integer.parseInt(index)).isSelect()) {
                album.getBitList().get(Integer.parseInt(index)).setSelect(false);
                removeItem(album.getBitList().get(Integer.parseInt(index)));
                selectedCount -= 1;
            } else {
                // At the limit a new selection is refused with a toast and nothing else changes;
                // removing a selection is always allowed.
                if (selectedCount == MAX_SELECT) {
                    ToastUtil.getInstance(PhotoActivity.this).show(getResources().getString(R.string.photo_album_max_count));
                    return;
                }
                album.getBitList().get(Integer.parseInt(index)).setSelect(true);
                selectedItems.add(album.getBitList().get(Integer.parseInt(index)));
                selectedCount += 1;

            }
            if (selectedCount > 0) {
                sendButton.setText(getString(R.string.send) + "(" + selectedCount + "/9)");
            } else {
                sendButton.setText(R.string.send);

            }

            adapter.notifyDataSetChanged();
            // In avatar mode, the first tap that gets past the limit check returns at once as a
            // send.
            if (fromAvatar) {
                finishWithResult(true);
            }
        }

    }

}
