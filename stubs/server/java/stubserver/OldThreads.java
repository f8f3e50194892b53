// Stand-in for the older app version's server, its forum, threads and posting: routes under /old/, added to OldForum's.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Raw;
import stubserver.AppServer.Request;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A forum's threads (subject_list: SUBJECTS a page in four orders, with its sub-forums), a thread's
 * pages (thread_detail: PAGE posts, all or the author's, oldest or newest first, or the page of a
 * post), posting (post_new, post_reply with quotes, post_edit_context, post_edit; pictures
 * uploaded first with upload_image and named in "attach"), favourite forums and threads of the
 * signed-in user (kept in his "more" as "favorite_forums" and "favorite_threads": id → favourite
 * id), forum search (search_category) and the address a video page plays at (video_transfer).
 * Pictures: /old/picture/N.png (a rectangle in a colour of its own) and the uploaded ones at
 * /old/attachment/AID; a thread's web page (its threadUrl) at /old/thread/TID.
 * Seed lines in old-threads.txt ("{host}" stands for the server's address): sub-forums, threads,
 * replies and marks (digest, top).
 */
class OldThreads {
    static final int SUBJECTS = 5;
    private static final Pattern ATTACH_ID = Pattern.compile("\"id\"\\s*:\\s*\"?(\\w+)");
    private final OldForum forum;
    private final AppServer server;
    /** parent fid → its sub-forums' fids. */
    private final Map<String, List<String>> subForums = new HashMap<>();
    /** tid → its marks ("digest", "top"). */
    private final Map<String, Set<String>> marks = new ConcurrentHashMap<>();
    /** attachment id → uploader uid and the picture's bytes. */
    private final Map<String, Object[]> uploads = new ConcurrentHashMap<>();

    OldThreads(OldForum forum) throws IOException {
        this.forum = forum;
        this.server = forum.server;
        String host = server.baseUrl();
        for (String[] f : forum.seed("threads")) {
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].replace("{host}", host);
            }
            switch (f[0]) {
                case "sub":
                    subForums.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f[2]);
                    // No group: the forum list leaves it out, its parent's page shows it.
                    forum.forums.add(new String[]{"forum", f[2], "", f[3]});
                    break;
                case "thread":
                case "post":
                    try {
                        forum.seedThread(f);
                    } catch (Fail fail) {
                        throw new IOException("old-threads.txt: no thread " + f[1]);
                    }
                    break;
                case "mark":
                    marks.computeIfAbsent(f[1], k -> ConcurrentHashMap.newKeySet()).add(f[2]);
                    break;
                default:
                    break;
            }
        }
        forum.route("subject_list", this::subjectList);
        forum.route("thread_detail", this::threadDetail);
        forum.route("post_new", this::newThread);
        forum.route("post_reply", this::reply);
        forum.route("post_edit_context", this::editContext);
        forum.route("post_edit", this::edit);
        forum.route("upload_image", this::upload);
        forum.route("favorite_forum_add", r -> addFavorite(r, "favorite_forums", forumId(r)));
        forum.route("favorite_forum_delete", r -> deleteFavorite(r, "favorite_forums", r.need("fid", "fid")));
        forum.route("favorite_forum_check", r -> checkFavorite(r, "favorite_forums", r.need("fid", "fid")));
        forum.route("favorite_forum_clear", r -> {
            favorites(forum.user(r), "favorite_forums").clear();
            return null;
        });
        forum.route("favorite_forum_get", this::favoriteForums);
        forum.route("favorite_subject_add", r -> addFavorite(r, "favorite_threads", forum.thread(r.need("tid", "tid")).tid));
        forum.route("favorite_subject_delete", r -> deleteFavorite(r, "favorite_threads", r.need("tid", "tid")));
        forum.route("favorite_subject_check", r -> checkFavorite(r, "favorite_threads", r.need("tid", "tid")));
        forum.route("search_category", this::searchForums);
        forum.route("video_transfer", this::videoTransfer);
        for (OldForum.Thread t : forum.threads) {
            servePage(t);
        }
        for (int n = 1; n <= 9; n++) {
            int number = n;
            server.route("/old/picture/" + n + ".png", r -> new Raw("image/png", picture(number)));
        }
    }

    private static int page(Request r, int pages) {
        return r.get("page").isEmpty() ? 1 : Math.max(1, Math.min(pages, Integer.parseInt(r.get("page"))));
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    /** The last post's pid, as a number (later posts have larger ones). */
    private static long lastPid(OldForum.Thread t) {
        return Long.parseLong((String) t.posts.get(t.posts.size() - 1).get("pid"));
    }

    private boolean marked(OldForum.Thread t, String mark) {
        return marks.getOrDefault(t.tid, Collections.emptySet()).contains(mark);
    }

    /**
     * A forum's threads (with its sub-forums' when contain_sub is 1) in an order: 0 the last reply
     * first, 1 the newest first, 2 the digest ones, 3 the topped ones.
     */
    private Object subjectList(Request r) throws Fail {
        String fid = r.need("fid", "fid");
        String name = forum.forumName(fid);
        if (name.isEmpty()) {
            throw new Fail(1, "版块不存在");
        }
        List<String> fids = new ArrayList<>(Collections.singletonList(fid));
        if ("1".equals(r.get("contain_sub"))) {
            fids.addAll(subForums.getOrDefault(fid, Collections.emptyList()));
        }
        String order = r.get("order");
        List<OldForum.Thread> list = new ArrayList<>();
        for (int i = forum.threads.size() - 1; i >= 0; i--) {
            OldForum.Thread t = forum.threads.get(i);
            if (fids.contains(t.fid) && (!"2".equals(order) || marked(t, "digest"))
                    && (!"3".equals(order) || marked(t, "top"))) {
                list.add(t);
            }
        }
        if ("0".equals(order) || order.isEmpty()) {
            list.sort((a, b) -> Long.compare(lastPid(b), lastPid(a)));
        }
        int pages = pages(list.size(), SUBJECTS);
        int page = page(r, pages);
        List<Object> subjects = Json.list();
        for (OldForum.Thread t : list.subList(Math.min(list.size(), (page - 1) * SUBJECTS), Math.min(list.size(), page * SUBJECTS))) {
            subjects.add(subject(t));
        }
        List<Object> subs = Json.list();
        for (String sub : subForums.getOrDefault(fid, Collections.emptyList())) {
            subs.add(forumItem(sub, ""));
        }
        String parent = "";
        for (Map.Entry<String, List<String>> e : subForums.entrySet()) {
            parent = e.getValue().contains(fid) ? e.getKey() : parent;
        }
        return Json.object("fid", fid, "forum_name", name, "sup_forum", parent, "sub_forum", subs,
                "current_page", String.valueOf(page), "total_page", String.valueOf(pages), "subject_list", subjects);
    }

    /** A thread as the lists show it. */
    Map<String, Object> subject(OldForum.Thread t) {
        Map<String, Object> first = t.posts.get(0), last = t.posts.get(t.posts.size() - 1);
        OldForum.User author = forum.userById(t.author);
        String content = String.valueOf(first.get("content"));
        return Json.object("tid", t.tid, "subject", t.subject, "fid", t.fid, "f_name", forum.forumName(t.fid),
                "author_id", t.author, "author", author == null ? "" : author.name,
                "summary", content.replaceAll("(?s)\\[(image|video)].*?\\[/\\1]", "").replaceAll("\\[[^]]*]", ""), "replies", String.valueOf(t.posts.size() - 1),
                "views", String.valueOf(t.views), "last_poster", last.get("author_id"),
                "is_recommend", marked(t, "digest") ? "1" : "0", "has_image", content.contains("[image]") ? "1" : "0",
                "has_video", content.contains("[video]") ? "1" : "0");
    }

    private Map<String, Object> forumItem(String fid, String gid) {
        return Json.object("fid", Integer.parseInt(fid), "from_gid", gid.isEmpty() ? 0 : Integer.parseInt(gid),
                "icon", server.baseUrl() + "/old/icon/" + fid + ".png", "name", forum.forumName(fid));
    }

    /**
     * A page of a thread: author_id 1 keeps the author's posts only, order 1 puts the newest first,
     * pid opens the page that holds that post. Each read counts a view.
     */
    private Object threadDetail(Request r) throws Fail {
        OldForum.Thread t = forum.thread(r.need("tid", "tid"));
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : t.posts) {
            if (!"1".equals(r.get("author_id")) || t.author.equals(post.get("author_id"))) {
                posts.add(post);
            }
        }
        if ("1".equals(r.get("order"))) {
            Collections.reverse(posts);
        }
        int pages = pages(posts.size(), OldForum.PAGE);
        int page = page(r, pages);
        for (int i = 0; i < posts.size() && !r.get("pid").isEmpty(); i++) {
            if (r.get("pid").equals(posts.get(i).get("pid"))) {
                page = i / OldForum.PAGE + 1;
            }
        }
        t.views++;
        OldForum.User me = forum.userOrNull(r);
        return Json.object("tid", t.tid, "views", t.views, "count", t.posts.size(),
                "isFavorite", me != null && favorites(me, "favorite_threads").containsKey(t.tid) ? 1 : 0,
                "categoryName", forum.forumName(t.fid), "iconUrl", server.baseUrl() + "/old/icon/" + t.fid + ".png",
                "threadName", t.subject, "threadUrl", server.baseUrl() + "/old/thread/" + t.tid,
                "totalPage", String.valueOf(pages), "currentPage", String.valueOf(page),
                "posts", new ArrayList<Object>(posts.subList((page - 1) * OldForum.PAGE, Math.min(posts.size(), page * OldForum.PAGE))));
    }

    /** The text with the user's uploaded pictures named in "attach" ([{"id":aid,…}]) after it. */
    private String withPictures(Request r, OldForum.User u, String content) throws Fail {
        StringBuilder out = new StringBuilder(content);
        Matcher m = ATTACH_ID.matcher(r.get("attach"));
        while (m.find()) {
            Object[] upload = uploads.get(m.group(1));
            if (upload == null || !u.uid.equals(upload[0])) {
                throw new Fail(1, "附件不存在");
            }
            out.append("\n[image]").append(server.baseUrl()).append("/old/attachment/").append(m.group(1)).append("[/image]");
        }
        return out.toString();
    }

    private Object newThread(Request r) throws Fail {
        OldForum.User u = forum.user(r);
        String fid = forumId(r);
        OldForum.Thread t = new OldForum.Thread();
        t.tid = forum.nextId();
        t.fid = fid;
        t.subject = r.need("title", "标题");
        t.author = u.uid;
        forum.addPost(t, t.subject, withPictures(r, u, r.need("content", "内容")), u.uid);
        forum.threads.add(t);
        servePage(t);
        server.log("old thread tid=" + t.tid + " fid=" + fid + " uid=" + u.uid);
        return null;
    }

    /** A reply; with is_quote 1 it quotes the post reply_pid (its author and text, without its own quotes). */
    private Object reply(Request r) throws Fail {
        OldForum.User u = forum.user(r);
        OldForum.Thread t = forum.thread(r.need("tid", "tid"));
        String content = withPictures(r, u, r.need("content", "内容"));
        if ("1".equals(r.get("is_quote"))) {
            Map<String, Object> quoted = post(t, r.need("reply_pid", "reply_pid"));
            OldForum.User author = forum.userById((String) quoted.get("author_id"));
            content = "[quote]" + (author == null ? "" : author.name) + "："
                    + String.valueOf(quoted.get("content")).replaceAll("(?s)\\[quote\\].*?\\[/quote\\]\\n?", "")
                    + "[/quote]\n" + content;
        }
        Map<String, Object> post = forum.addPost(t, "", content, u.uid);
        server.log("old reply pid=" + post.get("pid") + " tid=" + t.tid + " uid=" + u.uid
                + ("1".equals(r.get("is_quote")) ? " quote=" + r.get("reply_pid") : ""));
        return null;
    }

    private static Map<String, Object> post(OldForum.Thread t, String pid) throws Fail {
        for (Map<String, Object> post : t.posts) {
            if (pid.equals(post.get("pid"))) {
                return post;
            }
        }
        throw new Fail(1, "回复不存在");
    }

    /** A post of the signed-in user, to edit. */
    private Map<String, Object> ownPost(Request r, OldForum.User u) throws Fail {
        Map<String, Object> post = post(forum.thread(r.need("tid", "tid")), r.need("pid", "pid"));
        if (!u.uid.equals(post.get("author_id"))) {
            throw new Fail(1, "只能编辑自己的帖子");
        }
        return post;
    }

    private Object editContext(Request r) throws Fail {
        return ownPost(r, forum.user(r));
    }

    /** A new text for a post; a subject also renames the thread when the post is its first. */
    private Object edit(Request r) throws Fail {
        OldForum.User u = forum.user(r);
        Map<String, Object> post = ownPost(r, u);
        synchronized (forum) {
            post.put("content", withPictures(r, u, r.need("content", "内容")));
            if (!r.get("subject").isEmpty() && Integer.valueOf(1).equals(post.get("lou"))) {
                post.put("title", r.get("subject"));
                forum.thread(r.get("tid")).subject = r.get("subject");
            }
        }
        server.log("old edit pid=" + post.get("pid") + " uid=" + u.uid);
        return null;
    }

    /**
     * A picture for a post (multipart: the signed-in user's uid and token, fid and the file in
     * "Filedata"); the answer is the attachment's id, the picture is served at /old/attachment/ID.
     */
    private Object upload(Request r) throws Fail {
        Map<String, byte[]> parts = OldForum.multipart(r);
        OldForum.User u = forum.user(r);
        byte[] file = parts.get("Filedata");
        if (file == null || file.length == 0) {
            throw new Fail(1, "请选择图片");
        }
        boolean png = file.length > 4 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
        boolean jpeg = file.length > 2 && (file[0] & 0xFF) == 0xFF && (file[1] & 0xFF) == 0xD8;
        if (!png && !jpeg) {
            throw new Fail(1, "图片格式不支持");
        }
        String aid = forum.nextId();
        uploads.put(aid, new Object[]{u.uid, file});
        server.route("/old/attachment/" + aid, q -> new Raw(png ? "image/png" : "image/jpeg", file));
        server.log("old upload aid=" + aid + " uid=" + u.uid + " bytes=" + file.length);
        return aid;
    }

    private String forumId(Request r) throws Fail {
        String fid = r.need("fid", "fid");
        if (forum.forumName(fid).isEmpty()) {
            throw new Fail(1, "版块不存在");
        }
        return fid;
    }

    /** One of the user's favourite collections: id → favourite id, newest first. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> favorites(OldForum.User u, String key) {
        return (Map<String, String>) u.more.computeIfAbsent(key, k -> Collections.synchronizedMap(new LinkedHashMap<String, String>()));
    }

    private Object addFavorite(Request r, String key, String id) throws Fail {
        Map<String, String> favorites = favorites(forum.user(r), key);
        if (favorites.containsKey(id)) {
            throw new Fail(1, "已经收藏过了");
        }
        favorites.put(id, forum.nextId());
        return null;
    }

    private Object deleteFavorite(Request r, String key, String id) throws Fail {
        if (favorites(forum.user(r), key).remove(id) == null) {
            throw new Fail(1, "没有收藏");
        }
        return null;
    }

    /** favid: the favourite's id, "0" when it is none. */
    private Object checkFavorite(Request r, String key, String id) throws Fail {
        return Json.object("favid", favorites(forum.user(r), key).getOrDefault(id, "0"));
    }

    /** The user's favourite forums, newest first: count of them, or a page of SUBJECTS. */
    private Object favoriteForums(Request r) throws Fail {
        List<String> fids = new ArrayList<>(favorites(forum.user(r), "favorite_forums").keySet());
        Collections.reverse(fids);
        int size = r.get("count").isEmpty() ? SUBJECTS : Integer.parseInt(r.get("count"));
        int pages = pages(fids.size(), size);
        int page = page(r, pages);
        List<Object> list = Json.list();
        for (String fid : fids.subList(Math.min(fids.size(), (page - 1) * size), Math.min(fids.size(), page * size))) {
            list.add(forumItem(fid, gid(fid)));
        }
        return Json.object("category_list", list, "current_page", String.valueOf(page), "total_page", String.valueOf(pages));
    }

    private String gid(String fid) {
        for (String[] f : forum.forums) {
            if (f[1].equals(fid)) {
                return f[2];
            }
        }
        return "";
    }

    /** Forums (and sub-forums) whose name holds the words, in either case; none is an error. */
    private Object searchForums(Request r) throws Fail {
        String words = r.need("category_name", "版块名称").toLowerCase(Locale.ROOT);
        List<Object> list = Json.list();
        for (String[] f : forum.forums) {
            if (f[3].toLowerCase(Locale.ROOT).contains(words)) {
                list.add(forumItem(f[1], f[2]));
            }
        }
        if (list.isEmpty()) {
            throw new Fail(1, "没有找到相关版块");
        }
        return list;
    }

    /**
     * Where a video page plays: one of this server's (/old/video/N) as its MP4 in the page
     * (parsed 1); any other is left to the browser (parsed 0, html: the page).
     */
    private Object videoTransfer(Request r) throws Fail {
        String url = r.need("url", "视频地址");
        Matcher m = Pattern.compile(Pattern.quote(server.baseUrl() + "/old/video/") + "(\\d+)").matcher(url);
        if (!m.matches()) {
            return Json.object("parsed", 0, "html", url, "videoType", "", "url", "", "iframe", "", "mobile", "");
        }
        String mp4 = server.baseUrl() + "/old/video/" + m.group(1) + ".mp4";
        return Json.object("parsed", 1, "html", url, "videoType", "mobile", "url", mp4,
                "iframe", "<iframe src=\"" + mp4 + "\"></iframe>", "mobile", mp4);
    }

    /** A thread's web page (its threadUrl, the link shared): the title and the posts' text. */
    private void servePage(OldForum.Thread t) {
        server.route("/old/thread/" + t.tid, r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(t.subject).append("</title></head><body><h1>").append(t.subject).append("</h1>");
            for (Map<String, Object> post : new ArrayList<>(t.posts)) {
                html.append("<p>").append(post.get("lou")).append("楼 ")
                        .append(String.valueOf(post.get("content")).replace("<", "&lt;")).append("</p>");
            }
            return new Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Picture N: a 320 x 240 rectangle in a colour of its own. */
    private static byte[] picture(int n) {
        return Captcha.plain(320, 240, Color.HSBtoRGB(n / 9f, 0.6f, 0.85f));
    }
}
