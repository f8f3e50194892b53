package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;
import com.tortatix.a9vg.db.DatabaseHelper;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.model.Forum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older version's local tables: forums saved by fid (a second save of a fid replaces it)
 * and drafts that get their id on saving.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDatabaseTest {

    @Test
    public void forumsAndDraftsAreKept() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Dao<Forum, Integer> forums = helper.getmForumObjDao();
        Forum forum = new Forum();
        forum.setFid(7);
        forum.setTitle("PS5");
        forums.createOrUpdate(forum);
        forum.setTitle("PS5 综合");
        forums.createOrUpdate(forum);
        assertEquals(1, forums.countOf());
        assertEquals("PS5 综合", forums.queryForId(7).getTitle());

        Dao<Drafts, Integer> drafts = helper.getmDraftsDao();
        Drafts draft = new Drafts();
        draft.setActionType("post_reply");
        draft.setTid("42");
        draft.setContent("hello");
        drafts.create(draft);
        assertTrue(draft.getDraftId() > 0);
        assertEquals("hello", drafts.queryForId(draft.getDraftId()).getContent());
        helper.close();
    }
}
