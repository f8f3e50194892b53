/*
 * Lists the device's external images as albums in a grid and keeps track of which images the user
 * has picked. onCreate wires the views, runs loadAlbums once and hands the result to the grid
 * adapter. onActivityResult takes the album and selection returned for the album at clickedIndex
 * and updates the send button's count. When that result is flagged as a send, it passes the whole
 * result intent back to its own caller and closes.
 */
package com.tortatix.a9vg.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Album;
import com.tortatix.a9vg.model.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoAlbumActivity extends Activity {
	private GridView albumGridView=null;
	/**
	 * The same list object given to the grid adapter in onCreate; onActivityResult clears and
	 * refills it in place rather than assigning a new list.
	 */
	List<Album> albums=null;
	boolean isAvatar=false;
	/**
	 * Replaced wholesale on every OK result by the "fileNames" extra, so it always mirrors the
	 * latest selection returned.
	 */
	ArrayList<Item> selectedItems=new ArrayList<Item>();
	private Button sendButton;
	private TextView goBackButton;
	private TextView titleView;
	/**
	 * The grid position whose album is swapped out in onActivityResult; it stays 0 unless changed
	 * elsewhere.
	 */
	int clickedIndex=0;
	AdapterView.OnItemClickListener onItemClickListener=new AlbumItemClickListener(this);
	/**
	 * loadAlbums reads columns by position (3 to 7), so reordering or inserting entries here
	 * shifts the id, bucket, name, path and date it reads.
	 */
	private static final String[] PROJECTION= new String[] {
		MediaStore.Images.Media.DISPLAY_NAME,
		MediaStore.Images.ImageColumns.LATITUDE,
		MediaStore.Images.ImageColumns.LONGITUDE,
		MediaStore.Images.ImageColumns._ID,
		MediaStore.Images.ImageColumns.BUCKET_ID,
		MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
		MediaStore.Images.ImageColumns.DATA,
		MediaStore.Images.ImageColumns.DATE_TAKEN
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_album);
		isAvatar=getIntent().getBooleanExtra("is_avatar", false);
		sendButton=(Button)findViewById(R.id.send_image);
		sendButton.setText(R.string.send);
		goBackButton=(TextView)findViewById(R.id.go_back_btn);
		titleView=(TextView)findViewById(R.id.top_title);
		titleView.setText(R.string.album_view_title);
		albumGridView = (GridView) findViewById(R.id.album_gridview);
		bindListeners();
		albums=loadAlbums();
		albumGridView.setAdapter(new AlbumGridAdapter(albums, this));
		albumGridView.setOnItemClickListener(onItemClickListener);
	}
	private void bindListeners() {
		sendButton.setOnClickListener(new SendClickListener(this));
		goBackButton.setOnClickListener(new GoBackClickListener(this));
		
	}
	/**
	 * Groups image rows by bucket id into one Album each. For example, three images in bucket A
	 * and one in bucket B give two albums, with counts "3" and "1".
	 */
	private List<Album> loadAlbums() {
		List<Album> albumList = new ArrayList<Album>();
		// Sorting by date taken, newest first, makes the first row seen for each bucket its newest
		// image, and that row's id becomes the album's cover id.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "datetaken desc");
		Map<String, Album> albumMap = new HashMap<String, Album>();
		while (cursor.moveToNext()) {
			String _id = cursor.getString(3);
			String bucketId = cursor.getString(4); // 相册ID
			String name = cursor.getString(5); // 相册名称
			String data = cursor.getString(6); // 相片地址
			String date_taken = cursor.getString(7); // 获取相片拍摄时间
			if (!albumMap.containsKey(bucketId)) {
				Album album = new Album();
				album.setName(name);
				album.setBitmap(Integer.parseInt(_id));
				album.setCount("1");
				album.getBitList().add(new Item(Integer.valueOf(_id), data, date_taken));
				albumMap.put(bucketId, album);
			} else {
				Album album = albumMap.get(bucketId);
				// The count is kept as a String, so it is parsed, incremented and written back;
				// "2" becomes "3".
				album.setCount(String.valueOf(Integer.parseInt(album.getCount()) + 1));
				album.getBitList().add(new Item(Integer.valueOf(_id), data, date_taken));
			}
		}
		cursor.close();
		// HashMap iteration order is not the date order, so albums come out in no defined order.
		for (Iterator<String> iterator = albumMap.keySet().iterator(); iterator.hasNext();) {
			albumList.add(albumMap.get(iterator.next()));
		}
		return albumList;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();//强制回收资源
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result is handled, and its data intent is read without a null check.
		if(resultCode==Activity.RESULT_OK){
			Album curAlbum=(Album) data.getExtras().get("album");
			List<Album>newAlbums=new ArrayList<Album>();
			for(int i=0;i<albums.size();i++){
				if(i==clickedIndex){
					newAlbums.add(curAlbum);
				}else{
					newAlbums.add(albums.get(i));
				}
			}
			albums.clear();
			albums.addAll(newAlbums);
			selectedItems.clear();
			ArrayList<Item>items=data.getParcelableArrayListExtra("fileNames");
			selectedItems.addAll(items);
			if(selectedItems.size()>0){
				// With 3 items selected the label reads the send text followed by "(3/9)"; with
				// none it is the plain send text.
				sendButton.setText(getString(R.string.send) + "(" + selectedItems.size()+"/9)");
			}else{
				sendButton.setText(getString(R.string.send));
			}
			boolean isSend=data.getBooleanExtra("isSend", false);
			// The received intent, including "fileNames", is forwarded unchanged as this
			// activity's result.
			if(isSend){//点发送按钮
				this.setResult(Activity.RESULT_OK,data);
				finish();
			}
		}
	}
}
