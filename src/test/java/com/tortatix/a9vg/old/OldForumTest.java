package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.model.Category;
import com.tortatix.a9vg.model.CommonDataBean;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.model.Post;
import com.tortatix.a9vg.model.SubjectListBean;
import com.tortatix.a9vg.model.ThreadDetailDataBean;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.DataCallback;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older version's jobs over its server (the app-server stand-in, /old/): forum list, a
 * forum's threads, a thread; sign-in, then a reply (refused before sign-in).
 */
@RunWith(RobolectricTestRunner.class)
public class OldForumTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private CommonDataBean send(Parsing type, Map<String, String> params, TypeToken token) throws Exception {
        final CommonDataBean[] answer = new CommonDataBean[1];
        final String[] error = new String[1];
        RequestManager manager = RequestManager.getInstance(app);
        manager.addCommonParams(params, 3, new String[0]);
        manager.addRequest(manager.createRequest(type, params, token, new DataCallback() {
            @Override
            public <T> void onResponse(Parsing parsingType, T response, String key) {
                answer[0] = (CommonDataBean) response;
            }

            @Override
            public void onError(Parsing parsingType, String e) {
                error[0] = e;
            }
        }, 1));
        TestServer.await(() -> answer[0] != null || error[0] != null);
        assertEquals(null, error[0]);
        return answer[0];
    }

    private ThreadDetailDataBean thread(String tid) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        return (ThreadDetailDataBean) send(Parsing.THREAD_DETAIL, params,
                new TypeToken<ThreadDetailDataBean>() { }).getResult();
    }

    @Test
    public void forumListThenThread() throws Exception {
        List<Category> groups = (List<Category>) send(Parsing.CATEGORY, new HashMap<String, String>(),
                new TypeToken<List<Category>>() { }).getResult();
        assertEquals("主机讨论", groups.get(0).getName());
        Forum forum = groups.get(0).getCategory().get(0);
        assertEquals("PS4综合讨论", forum.getTitle());

        Map<String, String> params = new HashMap<>();
        params.put("fid", String.valueOf(forum.getFid()));
        SubjectListBean list = (SubjectListBean) send(Parsing.SUBJECT_LIST, params,
                new TypeToken<SubjectListBean>() { }).getResult();
        String tid = list.getSubjectList().get(0).getTid();

        ThreadDetailDataBean detail = thread(tid);
        assertEquals("PS4国行首发入手心得", detail.getThreadName());
        assertEquals("PS4综合讨论", detail.getCategoryName());
        assertEquals(1, detail.getPosts().get(0).getLou());
    }

    @Test
    public void replyNeedsSignIn() throws Exception {
        UserManager.getInstance(app).setLoggedIn(false);
        Map<String, String> reply = new HashMap<>();
        reply.put("tid", "502");
        reply.put("content", "收藏了");
        assertEquals(6, send(Parsing.POST_REPLY, new HashMap<>(reply), null).getCode());

        Map<String, String> login = new HashMap<>();
        login.put("username", "奖杯猎人");
        login.put("password", "wrong");
        assertEquals(1, send(Parsing.LOGIN, new HashMap<>(login), new TypeToken<User>() { }).getCode());
        login.put("password", "trophy99");
        User user = (User) send(Parsing.LOGIN, login, new TypeToken<User>() { }).getResult();
        assertEquals("7002", user.getUid());
        UserManager.getInstance(app).saveUser(user);
        UserManager.getInstance(app).setLoggedIn(true);

        int before = thread("502").getCount();
        assertEquals(0, send(Parsing.POST_REPLY, reply, null).getCode());
        ThreadDetailDataBean detail = thread("502");
        assertEquals(before + 1, detail.getCount());
        Post last = detail.getPosts().get(detail.getPosts().size() - 1);
        assertEquals("收藏了", last.getContent());
        assertTrue(TestServer.logged("old reply pid=" + last.getPid() + " tid=502 uid=7002"));
    }
}
