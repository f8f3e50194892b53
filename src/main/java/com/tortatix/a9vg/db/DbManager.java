package com.tortatix.a9vg.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.SelectArg;
import com.tortatix.a9vg.model.Attach;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.model.FavoriteForum;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.model.ThreadDetailDataBean;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The older version's local data over DatabaseHelper's tables: all forums, favourite forums and
 * threads kept while signed out, threads cached for offline reading, drafts with their pictures,
 * and friends. A failed query is logged and answers an empty result.
 */
public class DbManager {
	private static final String TAG = "DbManager";
	private static DbManager instance;
	private final Context context;
	private final DatabaseHelper helper;

	private DbManager(Context context) {
		this.context = context;
		helper = new DatabaseHelper(context);
	}

	public static synchronized DbManager getInstance(Context context) {
		// A new application (as each test has) gets a new one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DbManager(context.getApplicationContext());
		}
		return instance;
	}

	public void clearForums() {
		try {
			helper.getmForumObjDao().deleteBuilder().delete();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	public void saveForums(List<Forum> forums) {
		try {
			for (Forum forum : forums) {
				helper.getmForumObjDao().createOrUpdate(forum);
			}
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	public List<Forum> getAllForums() {
		try {
			return helper.getmForumObjDao().queryForAll();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	public Forum getForum(int fid) {
		try {
			return helper.getmForumObjDao().queryForId(fid);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return null;
		}
	}

	public List<FavoriteForum> getFavoriteForums() {
		try {
			return helper.getFavoritForumDao().queryForAll();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	public List<FavoriteForum> getFavorites() {
		return getFavoriteForums();
	}

	public void deleteFavoriteForum(int fid) {
		try {
			helper.getFavoritForumDao().deleteById(fid);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	public void clearFavoriteForums() {
		try {
			helper.getFavoritForumDao().deleteBuilder().delete();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	public boolean isFavoriteForum(String fid) {
		try {
			return helper.getFavoritForumDao().idExists(Integer.valueOf(fid));
		} catch (SQLException | NumberFormatException e) {
			Logger.error(TAG, e.toString());
			return false;
		}
	}

	public List<Subject> getFavoriteSubjects() {
		try {
			return helper.getSubjectDao().queryForAll();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	public boolean isFavorite(String tid) {
		try {
			return helper.getSubjectDao().idExists(tid);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return false;
		}
	}

	/** Keeps a thread as a favourite while signed out. */
	public void saveFavoriteSubject(Subject subject) {
		try {
			helper.getSubjectDao().createOrUpdate(subject);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	public void deleteFavoriteSubject(String tid) {
		try {
			helper.getSubjectDao().deleteById(tid);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	/** Keeps a forum as a favourite while signed out. */
	public void saveFavoriteForum(FavoriteForum forum) {
		try {
			helper.getFavoritForumDao().createOrUpdate(forum);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	/** Whether threads were cached for the recommendations of that date. */
	public boolean isRecommendOffline(String date) {
		try {
			return helper.getmOfflineBeanDao().queryBuilder().where().eq("date", new SelectArg(date)).countOf() > 0;
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return false;
		}
	}

	/** Keeps a thread page for offline reading, its posts as JSON text. */
	public void saveThreadDetail(ThreadDetailDataBean detail) {
		if (detail.getPosts() != null) {
			detail.setPostString(new Gson().toJson(detail.getPosts()));
		}
		try {
			helper.getmOfflineBeanDao().createOrUpdate(detail);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	public List<ThreadDetailDataBean> queryOfflineThreads(String tid) {
		try {
			List<ThreadDetailDataBean> list = helper.getmOfflineBeanDao().queryBuilder().where()
					.eq("tid", new SelectArg(tid)).query();
			for (ThreadDetailDataBean detail : list) {
				if (detail.getPostString() != null) {
					detail.setPosts(new Gson().fromJson(detail.getPostString(),
							new TypeToken<List<com.tortatix.a9vg.model.Post>>() { }.getType()));
				}
			}
			return list;
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	public int queryDraftCount() {
		try {
			return (int) helper.getmDraftsDao().countOf();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return 0;
		}
	}

	/** The drafts, without their pictures: the draft list adds each one's (getAttaches). */
	public List<Drafts> getDrafts() {
		try {
			return helper.getmDraftsDao().queryForAll();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	public List<Attach> getAttaches(int draftId) {
		try {
			return helper.getmAttachDao().queryForEq("draftId", draftId);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	/** Saves a new draft (it gets its id) or a changed one, with its pictures. */
	public void saveDraft(Drafts draft) {
		try {
			helper.getmDraftsDao().createOrUpdate(draft);
			helper.getmAttachDao().delete(getAttaches(draft.getDraftId()));
			for (Attach attach : draft.getAttaches()) {
				attach.setDraftId(draft.getDraftId());
				helper.getmAttachDao().createOrUpdate(attach);
			}
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	public void deleteDraft(int draftId) {
		try {
			helper.getmAttachDao().delete(getAttaches(draftId));
			helper.getmDraftsDao().deleteById(draftId);
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	/** The friends kept for the signed-in user uid. */
	public List<User> getFriends(String uid) {
		try {
			return helper.getFriendsDao().queryForEq("myUid", Integer.valueOf(uid));
		} catch (SQLException | NumberFormatException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	/** The signed-in user's friends whose name holds the keyword. */
	public List<User> searchUsers(String keyword) {
		try {
			return helper.getFriendsDao().queryBuilder().where()
					.like("userName", new SelectArg("%" + keyword + "%")).and().eq("myUid", myUid()).query();
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
			return new ArrayList<>();
		}
	}

	/** Each friend replaces the row kept for the same uid under the same signed-in user (myUid). */
	public void saveUsers(List<User> users) {
		try {
			for (User user : users) {
				deleteFriend(user.getUid(), user.getMyUid());
				helper.getFriendsDao().create(user);
			}
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	/** Drops the friend from the signed-in user's friends. */
	public void deleteFriend(String uid) {
		try {
			deleteFriend(uid, myUid());
		} catch (SQLException e) {
			Logger.error(TAG, e.toString());
		}
	}

	private void deleteFriend(String uid, int myUid) throws SQLException {
		com.j256.ormlite.stmt.DeleteBuilder<User, Integer> delete = helper.getFriendsDao().deleteBuilder();
		delete.where().eq("uid", new SelectArg(uid)).and().eq("myUid", myUid);
		delete.delete();
	}

	/** The signed-in user's uid, 0 when signed out. */
	private int myUid() {
		try {
			return Integer.parseInt(UserManager.getInstance(context).getCurrentUser().getUid());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
