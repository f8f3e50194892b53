// Stand-in for the older app version's server, its user area: account, messages, friends, favourites: routes under /old/, added to OldForum's.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Raw;
import stubserver.AppServer.Request;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Its seed lines are in old-users.txt beside old-forum.txt (OldForum.seed): more users and their
 * profiles, friends and friend requests, a forum with threads and replies, private letters, system messages,
 * favourites and the phone countries. Lists come PAGE a page, newest first.
 * Profiles (user_info, relation: 0 friend, 1 none, 2 asked), a new avatar (upload_avatar), PSN
 * unbinding (deauthentication); SMS codes (verify_code, written to the log) for registering
 * (regist), binding a phone (bind_phone) and setting a new password (veri_account,
 * reset_password); friend requests (add_friend, request_friend_list, add_friend_agree) and
 * delete_friend; conversations of private letters (private_msg_list, private_msg_detail, msg_send,
 * msg_reply) and the system messages (system_msg_list, all of them, system_msg_detail); the
 * replies to the user's threads (notify_list; OldHome's news_collection tells of new ones, of
 * unread letters and of friend requests); a user's threads (my_post_list) and replies
 * (my_reply_post_list); a page of the favourite threads, and clearing them (OldThreads keeps
 * them and the favourite forums).
 * Kept in each user's "more": sex, phone, email, qq, avatar_version, friend_requests (uids),
 * unread_messages (conversation ids), notices_read (system message ids), replies_seen (the last
 * reply pid the user has seen), favorite_threads and favorite_forums (id → favourite id, oldest
 * first, as OldThreads keeps them).
 */
class OldUsers {
    static final int PAGE = 5;
    private final OldForum forum;
    private final AppServer server;
    private final List<String[]> countries = new ArrayList<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    /** phone → the code last sent to it. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    /** Private letters between two users. */
    private static class Conversation {
        String did, a, b;
        final List<Map<String, Object>> letters = new ArrayList<>();
    }

    OldUsers(OldForum forum) throws IOException {
        this.forum = forum;
        this.server = forum.server;
        try {
            for (String[] f : forum.seed("users")) {
                load(f);
            }
        } catch (Fail fail) {
            throw new IOException("old-users.txt: " + fail.getMessage());
        }
        forum.route("user_info", this::userInfo);
        forum.route("upload_avatar", this::uploadAvatar);
        forum.route("deauthentication", this::unbindPsn);
        forum.route("country_list", r -> Json.object("country_list", countryList()));
        forum.route("verify_code", this::sendCode);
        forum.route("regist", this::register);
        forum.route("bind_phone", this::bindPhone);
        forum.route("veri_account", r -> byPhone(r.need("phone_num", "手机号")) == null ? fail("该手机号未绑定账号") : null);
        forum.route("reset_password", this::resetPassword);
        forum.route("add_friend", this::addFriend);
        forum.route("delete_friend", this::deleteFriend);
        forum.route("request_friend_list", this::friendRequests);
        forum.route("add_friend_agree", this::agree);
        forum.route("private_msg_list", this::conversations);
        forum.route("private_msg_detail", this::letters);
        forum.route("msg_send", r -> write(r, conversation(forum.user(r).uid, target(r).uid)));
        forum.route("msg_reply", r -> write(r, mine(r)));
        forum.route("system_msg_list", this::noticeList);
        forum.route("system_msg_detail", this::notice);
        forum.route("notify_list", this::repliesToMe);
        forum.route("my_post_list", this::threadsOf);
        forum.route("my_reply_post_list", this::myReplies);
        forum.route("favorite_subject_get", this::favoriteThreads);
        forum.route("favorite_subject_clear", this::clearFavoriteThreads);
    }

    private void load(String[] f) throws Fail {
        switch (f[0]) {
            case "user": {
                OldForum.User u = new OldForum.User();
                u.uid = f[1];
                u.name = f[2];
                setPassword(u, f[3]);
                u.points = f[4];
                u.posts = f[5];
                u.psnId = f.length > 6 && !f[6].isEmpty() ? f[6] : null;
                add(u);
                break;
            }
            case "profile": {
                OldForum.User u = user(f[1]);
                u.more.put("sex", f[2]);
                u.more.put("phone", f[3]);
                u.more.put("email", f[4]);
                u.more.put("qq", f[5]);
                break;
            }
            case "forum":
                forum.forums.add(f);
                break;
            case "friend":
                befriend(f[1], f[2]);
                break;
            case "request":
                set(user(f[2]), "friend_requests").add(f[1]);
                break;
            case "thread":
            case "post":
                forum.seedThread(f);
                break;
            case "letter":
                letter(conversation(f[1], f[2]), user(f[1]), f[3]);
                break;
            case "notice":
                notices.add(Json.object("did", forum.nextId(), "title", f[1],
                        "text", f[2].replace("{host}", server.baseUrl()), "time", now()));
                break;
            case "favorite":
                favorites(user(f[1]), f[2].equals("forum") ? "favorite_forums" : "favorite_threads").put(f[3], forum.nextId());
                break;
            case "country":
                countries.add(f);
                break;
            default:
                break;
        }
    }

    /** A new user, with his picture. */
    private void add(OldForum.User u) {
        forum.users.put(u.name, u);
        server.route("/old/avatar/" + u.uid + ".png", q -> OldForum.avatar(u));
    }

    private OldForum.User user(String uid) throws Fail {
        OldForum.User u = forum.userById(uid);
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return u;
    }

    /** The user named by "user_id". */
    private OldForum.User target(Request r) throws Fail {
        return user(r.need("user_id", "用户"));
    }

    private static Object fail(String message) throws Fail {
        throw new Fail(1, message);
    }

    private static String more(OldForum.User u, String key) {
        Object v = u.more.get(key);
        return v == null ? "" : v.toString();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(OldForum.User u, String key) {
        return (Set<String>) u.more.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    /** One of the user's favourite collections: id → favourite id, oldest first. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> favorites(OldForum.User u, String key) {
        return (Map<String, String>) u.more.computeIfAbsent(key, k -> Collections.synchronizedMap(new LinkedHashMap<String, String>()));
    }

    private void setPassword(OldForum.User u, String password) {
        u.salt = new byte[16];
        forum.random.nextBytes(u.salt);
        u.hash = Accounts.hash(password, u.salt);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static int page(Request r, int pages) {
        String p = r.get("page");
        return p.isEmpty() ? 1 : Math.max(1, Math.min(pages, Integer.parseInt(p)));
    }

    private static int pages(int count) {
        return Math.max(1, (count + PAGE - 1) / PAGE);
    }

    private static <T> List<T> pageOf(List<T> items, int page) {
        return new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * PAGE), Math.min(items.size(), page * PAGE)));
    }

    private String avatar(OldForum.User u) {
        String version = more(u, "avatar_version");
        return server.baseUrl() + "/old/avatar/" + u.uid + ".png" + (version.isEmpty() ? "" : "?v=" + version);
    }

    // Profiles

    /** relation: 0 friend of the signed-in user, 2 asked by him, 1 else. */
    private Object userInfo(Request r) throws Fail {
        OldForum.User me = forum.userOrNull(r);
        OldForum.User u = r.get("user_id").isEmpty() ? forum.user(r) : target(r);
        int relation = me == null ? 1 : forum.friends.getOrDefault(me.uid, new ArrayList<>()).contains(u.uid) ? 0
                : set(u, "friend_requests").contains(me.uid) ? 2 : 1;
        return Json.object("uid", u.uid, "userName", u.name, "group", OldForum.group(u), "avatar", avatar(u),
                "sex", more(u, "sex"), "points", u.points, "posts", u.posts, "psn_id", u.psnId,
                "relation", relation, "email", more(u, "email"), "qq", more(u, "qq"),
                "is_binding", more(u, "phone").isEmpty() ? "0" : "1", "phone", more(u, "phone"));
    }

    /** The picture of the "Filedata" part becomes the user's avatar, at its address with a new version. */
    private Object uploadAvatar(Request r) throws Fail {
        byte[] file = OldForum.multipart(r).get("Filedata");
        OldForum.User u = forum.user(r);
        if (file == null || file.length < 3 || (file[0] & 0xFF) != 0xFF || (file[1] & 0xFF) != 0xD8) {
            throw new Fail(1, "请上传JPG图片");
        }
        server.route("/old/avatar/" + u.uid + ".png", q -> new Raw("image/jpeg", file));
        u.more.put("avatar_version", forum.nextId());
        server.log("old avatar uid=" + u.uid + " bytes=" + file.length);
        return Json.object("bigUrl", avatar(u));
    }

    private Object unbindPsn(Request r) throws Fail {
        OldForum.User u = forum.user(r);
        if (u.psnId == null || !u.psnId.equals(r.need("psn_id", "PSN ID"))) {
            throw new Fail(1, "未绑定该PSN ID");
        }
        u.psnId = null;
        server.log("old psn unbound uid=" + u.uid);
        return null;
    }

    // Phone codes, registering, binding and passwords

    private List<Object> countryList() {
        List<Object> out = Json.list();
        for (String[] c : countries) {
            out.add(Json.object("c_code", c[1], "full_name", c[2], "c_name", c[3]));
        }
        return out;
    }

    private OldForum.User byPhone(String phone) {
        for (OldForum.User u : forum.users.values()) {
            if (phone.equals(u.more.get("phone"))) {
                return u;
            }
        }
        return null;
    }

    /**
     * A code to the phone: the signed-in user's own without phone_num, else for category
     * register or bind_phone (a number no account holds) or back_password (an account's number).
     */
    private Object sendCode(Request r) throws Fail {
        String category = r.get("category");
        String phone = r.get("phone_num");
        if (phone.isEmpty() && category.isEmpty()) {
            phone = more(forum.user(r), "phone");
            if (phone.isEmpty()) {
                throw new Fail(1, "请先绑定手机");
            }
        } else if (!phone.matches("[0-9]{5,15}")) {
            throw new Fail(1, "手机号格式不正确");
        } else if ("back_password".equals(category) ? byPhone(phone) == null : byPhone(phone) != null) {
            throw new Fail(1, "back_password".equals(category) ? "该手机号未绑定账号" : "该手机号已被绑定");
        }
        String code = String.format("%06d", forum.random.nextInt(1000000));
        codes.put(phone, code);
        server.log("old code to=" + phone + " category=" + category + " code=" + code);
        return null;
    }

    /** The code sent to the phone, used once. */
    private void checkCode(Request r, String phone) throws Fail {
        String typed = r.need("veri_code", "验证码");
        if (!typed.equals(codes.get(phone))) {
            throw new Fail(1, "验证码错误");
        }
        codes.remove(phone);
    }

    private Object register(Request r) throws Fail {
        String phone = r.need("phone_num", "手机号");
        String name = r.need("username", "用户名");
        String password = r.need("password", "密码");
        if (forum.users.containsKey(name)) {
            throw new Fail(1, "用户名已被注册");
        }
        checkCode(r, phone);
        OldForum.User u = new OldForum.User();
        u.uid = forum.nextId();
        u.name = name;
        setPassword(u, password);
        u.points = "0";
        u.posts = "0";
        u.more.put("phone", phone);
        add(u);
        server.log("old register uid=" + u.uid + " phone=" + phone);
        return Json.object("uid", u.uid, "userName", u.name, "token", forum.newToken(u), "points", u.points,
                "posts", u.posts, "group", OldForum.group(u), "avatar", avatar(u), "phone", phone, "is_binding", "1");
    }

    private Object bindPhone(Request r) throws Fail {
        OldForum.User u = forum.user(r);
        String phone = r.need("phone_num", "手机号");
        checkCode(r, phone);
        u.more.put("phone", phone);
        server.log("old phone bound uid=" + u.uid + " phone=" + phone);
        return null;
    }

    private Object resetPassword(Request r) throws Fail {
        String phone = r.need("phone_num", "手机号");
        String password = r.need("password", "密码");
        OldForum.User u = byPhone(phone);
        if (u == null) {
            throw new Fail(1, "该手机号未绑定账号");
        }
        checkCode(r, phone);
        setPassword(u, password);
        server.log("old password uid=" + u.uid);
        return null;
    }

    // Friends

    private void befriend(String a, String b) {
        forum.friends.computeIfAbsent(a, k -> new ArrayList<>()).add(b);
        forum.friends.computeIfAbsent(b, k -> new ArrayList<>()).add(a);
    }

    private Object addFriend(Request r) throws Fail {
        OldForum.User me = forum.user(r);
        OldForum.User u = target(r);
        if (me == u || forum.friends.getOrDefault(me.uid, new ArrayList<>()).contains(u.uid)) {
            throw new Fail(1, "已经是好友了");
        }
        set(u, "friend_requests").add(me.uid);
        server.log("old friend request from=" + me.uid + " to=" + u.uid);
        return null;
    }

    private Object deleteFriend(Request r) throws Fail {
        OldForum.User me = forum.user(r);
        OldForum.User u = target(r);
        if (!forum.friends.getOrDefault(me.uid, new ArrayList<>()).remove(u.uid)) {
            throw new Fail(1, "不是好友");
        }
        forum.friends.getOrDefault(u.uid, new ArrayList<>()).remove(me.uid);
        server.log("old friend deleted uid=" + me.uid + " friend=" + u.uid);
        return null;
    }

    private Object friendRequests(Request r) throws Fail {
        List<Object> list = Json.list();
        for (String uid : set(forum.user(r), "friend_requests")) {
            OldForum.User u = user(uid);
            list.add(Json.object("uid", u.uid, "userName", u.name, "points", u.points, "posts", u.posts,
                    "group", OldForum.group(u), "relation", 2));
        }
        return Json.object("userList", list, "currentPage", "1", "totalPage", "1");
    }

    private Object agree(Request r) throws Fail {
        OldForum.User me = forum.user(r);
        OldForum.User u = target(r);
        if (!set(me, "friend_requests").remove(u.uid)) {
            throw new Fail(1, "没有该好友请求");
        }
        befriend(me.uid, u.uid);
        server.log("old friend agreed uid=" + me.uid + " friend=" + u.uid);
        return null;
    }

    // Messages

    private synchronized Conversation conversation(String a, String b) {
        for (Conversation c : conversations) {
            if (c.a.equals(a) && c.b.equals(b) || c.a.equals(b) && c.b.equals(a)) {
                return c;
            }
        }
        Conversation c = new Conversation();
        c.did = forum.nextId();
        c.a = a;
        c.b = b;
        conversations.add(c);
        return c;
    }

    /** The signed-in user's conversation named by "did". */
    private Conversation mine(Request r) throws Fail {
        String me = forum.user(r).uid;
        String did = r.need("did", "did");
        for (Conversation c : conversations) {
            if (c.did.equals(did) && (c.a.equals(me) || c.b.equals(me))) {
                return c;
            }
        }
        throw new Fail(1, "对话不存在");
    }

    /** Adds the letter, read for its writer and unread for the other one, and moves the conversation to the top. */
    private synchronized Map<String, Object> letter(Conversation c, OldForum.User from, String text) {
        Map<String, Object> letter = Json.object("mid", forum.nextId(), "fromUser", from.uid, "fromName", from.name,
                "summary", text, "time", now());
        c.letters.add(letter);
        conversations.remove(c);
        conversations.add(c);
        set(from, "unread_messages").remove(c.did);
        set(forum.userById(from.uid.equals(c.a) ? c.b : c.a), "unread_messages").add(c.did);
        return letter;
    }

    private Object write(Request r, Conversation c) throws Fail {
        OldForum.User me = forum.user(r);
        Map<String, Object> letter = letter(c, me, r.need("content", "内容"));
        server.log("old letter did=" + c.did + " from=" + me.uid + " text=" + letter.get("summary"));
        return letter;
    }

    /** The user's conversations, the latest letter's sender and words on each; totalPage pages. */
    private Object conversations(Request r) throws Fail {
        OldForum.User me = forum.user(r);
        List<Object> all = Json.list();
        synchronized (this) {
            for (int i = conversations.size() - 1; i >= 0; i--) {
                Conversation c = conversations.get(i);
                if (c.a.equals(me.uid) || c.b.equals(me.uid)) {
                    Map<String, Object> last = c.letters.get(c.letters.size() - 1);
                    all.add(Json.object("did", Integer.parseInt(c.did), "fromUser", last.get("fromUser"),
                            "fromName", last.get("fromName"), "summary", last.get("summary"),
                            "is_readed", set(me, "unread_messages").contains(c.did) ? 0 : 1));
                }
            }
        }
        int pages = pages(all.size());
        int page = page(r, pages);
        return Json.object("dialogList", pageOf(all, page), "currentPage", page, "totalPage", pages);
    }

    private Object letters(Request r) throws Fail {
        Conversation c = mine(r);
        set(forum.user(r), "unread_messages").remove(c.did);
        synchronized (this) {
            return new ArrayList<Object>(c.letters);
        }
    }

    /** All of them: the list's answer has no page count to page by. */
    private Object noticeList(Request r) throws Fail {
        Set<String> read = set(forum.user(r), "notices_read");
        List<Object> out = Json.list();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Map<String, Object> n = notices.get(i);
            String text = String.valueOf(n.get("text"));
            out.add(Json.object("did", Integer.parseInt((String) n.get("did")), "fromName", n.get("title"),
                    "summary", text.replaceAll("\\[image].*?\\[/image]", ""),
                    "is_readed", read.contains(n.get("did")) ? 1 : 0));
        }
        return out;
    }

    private Object notice(Request r) throws Fail {
        for (Map<String, Object> n : notices) {
            if (n.get("did").equals(r.need("did", "did"))) {
                set(forum.user(r), "notices_read").add(r.get("did"));
                List<Object> out = Json.list();
                out.add(Json.object("mid", n.get("did"), "fromName", n.get("title"), "summary", n.get("text"),
                        "time", n.get("time")));
                return out;
            }
        }
        throw new Fail(1, "消息不存在");
    }

    /** The replies of others to the user's threads, newest first. */
    private List<Map<String, Object>> repliesTo(OldForum.User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (OldForum.Thread t : forum.threads) {
            for (Map<String, Object> post : t.posts) {
                if (t.author.equals(me.uid) && !me.uid.equals(post.get("author_id"))) {
                    out.add(post);
                }
            }
        }
        out.sort((x, y) -> Long.compare(pid(y), pid(x)));
        return out;
    }

    private static long pid(Map<String, Object> post) {
        return Long.parseLong((String) post.get("pid"));
    }

    /** A page of the replies to the user's threads; they count as seen. */
    private Object repliesToMe(Request r) throws Fail {
        OldForum.User me = forum.user(r);
        List<Map<String, Object>> replies = repliesTo(me);
        if (!replies.isEmpty()) {
            me.more.put("replies_seen", String.valueOf(pid(replies.get(0))));
        }
        return replyPage(r, replies, true);
    }

    // Threads, replies, favourites

    private Map<String, Object> subject(OldForum.Thread t) {
        Map<String, Object> first = t.posts.get(0);
        Map<String, Object> last = t.posts.get(t.posts.size() - 1);
        OldForum.User author = forum.userById(t.author);
        OldForum.User poster = forum.userById(String.valueOf(last.get("author_id")));
        return Json.object("tid", t.tid, "subject", t.subject, "fid", t.fid, "f_name", forum.forumName(t.fid),
                "author", author == null ? "" : author.name, "author_id", t.author,
                "summary", String.valueOf(first.get("content")).replaceAll("\\[[^]]*]", ""),
                "replies", String.valueOf(t.posts.size() - 1), "views", String.valueOf(t.views),
                "last_poster", poster == null ? "" : poster.name);
    }

    /** A page of the user's threads ("user_id", or the signed-in user's), newest first. */
    private Object threadsOf(Request r) throws Fail {
        OldForum.User u = r.get("user_id").isEmpty() ? forum.user(r) : target(r);
        List<Object> all = Json.list();
        for (int i = forum.threads.size() - 1; i >= 0; i--) {
            if (forum.threads.get(i).author.equals(u.uid)) {
                all.add(subject(forum.threads.get(i)));
            }
        }
        int pages = pages(all.size());
        int page = page(r, pages);
        return Json.object("subject_list", pageOf(all, page), "current_page", String.valueOf(page),
                "total_page", String.valueOf(pages));
    }

    private Object myReplies(Request r) throws Fail {
        OldForum.User me = forum.user(r);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (OldForum.Thread t : forum.threads) {
            for (Map<String, Object> post : t.posts.subList(1, t.posts.size())) {
                if (me.uid.equals(post.get("author_id"))) {
                    replies.add(post);
                }
            }
        }
        replies.sort((x, y) -> Long.compare(pid(y), pid(x)));
        return replyPage(r, replies, false);
    }

    /** A page of replies, each with its thread; by whom, with the writer's name first. */
    private Object replyPage(Request r, List<Map<String, Object>> replies, boolean byWhom) throws Fail {
        int pages = pages(replies.size());
        int page = page(r, pages);
        List<Object> list = Json.list();
        for (Map<String, Object> post : pageOf(replies, page)) {
            OldForum.User author = forum.userById(String.valueOf(post.get("author_id")));
            String text = String.valueOf(post.get("content")).replaceAll("\\[[^]]*]", "");
            list.add(Json.object("pid", post.get("pid"), "reply_summary",
                    (byWhom && author != null ? author.name + "：" : "") + text,
                    "subject", subject(forum.thread(String.valueOf(post.get("tid"))))));
        }
        return Json.object("current_page", page, "total_page", pages, "reply_list", list);
    }

    /** A page of the user's favourite threads (OldThreads keeps them), newest first. */
    private Object favoriteThreads(Request r) throws Fail {
        List<String> tids = new ArrayList<>(favorites(forum.user(r), "favorite_threads").keySet());
        Collections.reverse(tids);
        int pages = pages(tids.size());
        int page = page(r, pages);
        List<Object> list = Json.list();
        for (String tid : pageOf(tids, page)) {
            list.add(subject(forum.thread(tid)));
        }
        return Json.object("subject_list", list, "current_page", String.valueOf(page), "total_page", String.valueOf(pages));
    }

    private Object clearFavoriteThreads(Request r) throws Fail {
        OldForum.User u = forum.user(r);
        favorites(u, "favorite_threads").clear();
        server.log("old favorite threads cleared uid=" + u.uid);
        return null;
    }
}
