/*
 * Opens the app's SQLite database through OrmLite, creates one table per stored model class when
 * the database is first made, and hands out DAOs for those tables. Each getter checks its cached
 * field, calls getDao on the first request and returns that same DAO afterwards, so callers share
 * one DAO per model. close shuts the helper and clears the group and forum DAO fields so those two
 * getters fetch again. The private addColumn probes for a column with a select and adds it with
 * alter table when the probe throws.
 */
package com.tortatix.a9vg.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.model.Attach;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.model.FavoriteForum;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.model.Group;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.model.ThreadDetailDataBean;
import com.tortatix.a9vg.model.User;

import java.sql.SQLException;

/**
 * Extends OrmLite's Android open helper, so the platform calls onCreate for a new database and
 * onUpgrade when the stored version differs from DATABASE_VERSION.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String TAG = "DatabaseHelper";
	// 数据库名
	private static final String DATABASE_NAME = "A9VgDBInstance.db";

	// 数据库版本
	private static final int DATABASE_VERSION = 1;

	// 存储论坛分类组列表
	private Dao<Group, Integer> mForumGroupDao = null;
	// 存储论坛分类具体栏目
	private Dao<Forum, Integer> mForumObjDao = null;
	
	// 会话
	private Dao<Dialog,Integer> mDialogDao = null;
	
	// 好友
	private Dao<User,Integer> mUserDao = null;
	
    //帖子附件
    private Dao<Attach,String> mAttachDao = null;
	
	//草稿箱
    private Dao<Drafts,Integer> mDraftsDao = null;

    /**
     * Cached DAO for Subject rows, keyed by a String id; set on the first getSubjectDao call.
     */
    private Dao<Subject,String> mSubjectDao = null;
    
    // 保存收藏栏目
  	private Dao<FavoriteForum, Integer> mFavoriteDao = null;
  	
    //帖子详情
    private Dao<ThreadDetailDataBean,String> mOfflineBeanDao = null;

	public DatabaseHelper(Context context) {
		// A null cursor factory makes SQLite use its default cursor.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 建立数据库表格对应的类
	 */
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		// createTableIfNotExists skips tables that already exist, so a rerun only adds missing
		// ones; an exception jumps to the catch, and classes later in the list get no table.
		try {
			TableUtils.createTableIfNotExists(connectionSource, Group.class);
			TableUtils.createTableIfNotExists(connectionSource, Forum.class);
			TableUtils.createTableIfNotExists(connectionSource, Dialog.class);
			TableUtils.createTableIfNotExists(connectionSource, User.class);
			TableUtils.createTableIfNotExists(connectionSource, FavoriteForum.class);
			TableUtils.createTableIfNotExists(connectionSource, Subject.class);
			TableUtils.createTableIfNotExists(connectionSource, Attach.class);
			TableUtils.createTableIfNotExists(connectionSource, Drafts.class);
            TableUtils.createTableIfNotExists(connectionSource, ThreadDetailDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is only logged, so onCreate returns normally and the database opens with
			// whatever tables were made.
			Logger.error(DatabaseHelper.class.getName(), "创建数据库失败");
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Only the two version numbers are logged; no table is changed here, so raising
		// DATABASE_VERSION alone leaves existing tables as they are.
		Logger.error(TAG, "[oldVersion][" + oldVersion + "], [newVersion][" + newVersion + "]");
	}
	
	  /*添加字段*/
    private void addColumn(SQLiteDatabase database, String tableName, String columnName, String columnParam){
    	Cursor cursor = null;
    	try{
	        // The select reads at most one row and only checks whether SQLite accepts the column
	        // name; a missing column makes rawQuery throw.
	        String sql = "select " + columnName + " from " + tableName + " limit 0,1";
	        cursor = database.rawQuery(sql, new String[0]);
	        // Reaching this point means the select compiled, so the column exists and nothing is
	        // altered.
	        if (cursor != null) {
	            return;
	        }
	    }
	    catch(Exception e){     
	    	try{
		        // With tableName drafts, columnName title and columnParam TEXT this builds "alter
		        // table drafts add title TEXT".
		        String sql = "alter table " + tableName + " add " + columnName + " " + columnParam;
		        // A failing alter is swallowed, so the caller gets no sign of whether the column
		        // was added.
		        database.execSQL(sql);
	    	}
		    catch(Exception e1) {
		    	
		    }
	    } 
	    finally {
	    	// Runs on every path, including the early return, so the probe cursor is always closed
	    	// when it was opened.
	    	if(cursor != null) cursor.close();
	    }
    }
	

	/**
	 * 关闭数据库，给成员变量置空
	 */
	@Override
	public void close() {
		super.close();
		// After these are cleared, getmForumGroupDao and getmForumObjDao call getDao again on
		// their next use.
		mForumGroupDao = null;
		mForumObjDao = null;

	}

	/**
	 * 获得表格对应的dao类,核心代码（获得表格的dao）
	 * 
	 * 获得该表格的操作对象
	 */
	public Dao<Group, Integer> getmForumGroupDao() throws SQLException {
		// Calls getDao only while the field is null and keeps the result, so later calls return
		// the same DAO until close clears it.
		if (null == mForumGroupDao) {
			mForumGroupDao = getDao(Group.class);
		}
		return mForumGroupDao;
	}
	
    //获取离线bean操作对象
    public Dao<ThreadDetailDataBean, String> getmOfflineBeanDao() throws SQLException {
        // Same lazy caching, for ThreadDetailDataBean rows keyed by a String id.
        if (null == mOfflineBeanDao) {
            mOfflineBeanDao = getDao(ThreadDetailDataBean.class);
        }
        return mOfflineBeanDao;
    }
	
	public Dao<Subject, String> getSubjectDao() throws SQLException {
	    if (mSubjectDao == null) {
	        mSubjectDao = getDao(Subject.class);
	    }
	    return mSubjectDao;
	}

	/**
	 * Same lazy caching, for FavoriteForum rows keyed by fid.
	 */
	public Dao<FavoriteForum, Integer> getFavoritForumDao() throws SQLException {
		if (null == mFavoriteDao) {
			mFavoriteDao = getDao(FavoriteForum.class);
		}
		return mFavoriteDao;
	}
	
	public Dao<Forum, Integer> getmForumObjDao() throws SQLException {
		if (null == mForumObjDao) {
			mForumObjDao = getDao(Forum.class);
		}
		return mForumObjDao;
	}
	
	public Dao<Dialog,Integer> getmDialogDao() throws SQLException{
		if(null == mDialogDao){
			mDialogDao = getDao(Dialog.class);
		}
		return mDialogDao;
	}
	
	/**
	 * Returns the DAO for User rows, cached after the first call.
	 */
	public Dao<User,Integer> getFriendsDao() throws SQLException{
		if(null == mUserDao){
			mUserDao = getDao(User.class);
		}
		return mUserDao;
	}
	
	public Dao<Drafts,Integer> getmDraftsDao() throws SQLException{
		if(null == mDraftsDao){
			mDraftsDao = getDao(Drafts.class);
		}
		return mDraftsDao;
	}
	
	/**
	 * Attach rows are keyed by a String, unlike the Integer keys of most other DAOs here.
	 */
	public Dao<Attach,String> getmAttachDao() throws SQLException{
		if(null == mAttachDao){
			mAttachDao = getDao(Attach.class);
		}
		return mAttachDao;
	}
}
