// Stand-in for the older app version's server (paths /old/<request type>): forum groups, threads, sign-in, posting, friends, PSN id binding, feedback;
// the other areas (OldHome, OldThreads, OldUsers, OldPsn) add their routes through the shared access below.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Raw;
import stubserver.AppServer.Request;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older version's API: answers {"code":0,"msg":"","result":…} (code 6: sign in first).
 * Groups, forums, users, friends and threads come from stubs/server/old-forum.txt (system property
 * old_forum_file) and live in memory; passwords are kept as salted hashes (Accounts.hash), tokens in memory.
 * Threads have pages of PAGE posts. Each other area is a class of this package that takes the
 * OldForum in its constructor: it adds routes with route(), finds the signed-in user with user(),
 * signs a new user in with newToken(), reads an upload's parts with multipart(), adds a seed
 * line's thread or reply with seedThread(), answers as another route does through handlers, reads its own
 * seed lines from old-AREA.txt beside the seed file with seed("AREA"), and reads the groups,
 * forums, users, friends and threads here.
 */
class OldForum {
    static final int PAGE = 10;
    final AppServer server;
    private final Path file;
    final List<String[]> groups = new ArrayList<>();
    final List<String[]> forums = new ArrayList<>();
    /** name → user. */
    final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    final List<Thread> threads = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    /** uid → the uids of that user's friends. */
    final Map<String, List<String>> friends = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    /** type → its route's handler, for an area that answers with another's. */
    final Map<String, AppServer.Handler> handlers = new ConcurrentHashMap<>();

    static class User {
        String uid, name, points, posts, psnId, psnCode, psnCodeFor;
        byte[] salt, hash;
        /** What the other areas keep of a user, by name. */
        final Map<String, Object> more = new ConcurrentHashMap<>();
    }

    static class Thread {
        String tid, fid, subject, author;
        int views;
        final List<Map<String, Object>> posts = new ArrayList<>();
    }

    OldForum(AppServer server) throws IOException {
        this.server = server;
        file = Paths.get(System.getProperty("old_forum_file", "stubs/server/old-forum.txt"));
        load();
        route("category", this::category);
        route("login", this::login);
        route("feedback", this::feedback);
        route("friend_list", this::friendList);
        route("psn_id_bind", this::psnIdBind);
        route("authentication", this::authenticate);
        for (User u : users.values()) {
            server.route("/old/avatar/" + u.uid + ".png", r -> avatar(u));
        }
        new OldHome(this);
        new OldThreads(this);
        new OldUsers(this);
        new OldPsn(this);
    }

    /** Answers /old/TYPE with the handler's result, or its Fail's code and message; the last handler of a type is kept in handlers. */
    void route(String type, AppServer.Handler handler) {
        handlers.put(type, handler);
        server.route("/old/" + type, r -> {
            Map<String, Object> out;
            try {
                out = Json.object("code", 0, "msg", "", "result", handler.handle(r));
            } catch (Fail fail) {
                out = Json.object("code", fail.code, "msg", fail.getMessage(), "result", null);
            }
            return new Raw("application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The lines of old-AREA.txt beside the seed file (none when it is missing), fields split by |. */
    List<String[]> seed(String area) throws IOException {
        return lines(file.resolveSibling("old-" + area + ".txt"));
    }

    private static List<String[]> lines(Path path) throws IOException {
        List<String[]> out = new ArrayList<>();
        if (!Files.exists(path)) {
            return out;
        }
        for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\\|", -1));
            }
        }
        return out;
    }

    private void load() throws IOException {
        for (String[] f : lines(file)) {
            switch (f[0]) {
                case "group":
                    groups.add(f);
                    break;
                case "forum":
                    forums.add(f);
                    break;
                case "user": {
                    User u = new User();
                    u.uid = f[1];
                    u.name = f[2];
                    u.salt = new byte[16];
                    random.nextBytes(u.salt);
                    u.hash = Accounts.hash(f[3], u.salt);
                    u.points = f[4];
                    u.posts = f[5];
                    u.psnId = f.length > 6 && !f[6].isEmpty() ? f[6] : null;
                    users.put(u.name, u);
                    break;
                }
                case "friend":
                    friends.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f[2]);
                    friends.computeIfAbsent(f[2], k -> new ArrayList<>()).add(f[1]);
                    break;
                case "thread":
                    try {
                        seedThread(f);
                    } catch (Fail fail) {
                        throw new IOException(fail);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** A seed line of a thread (thread|tid|fid|subject|author uid|content) or of a reply to one (post|tid|author uid|content). */
    void seedThread(String[] f) throws Fail {
        if (f[0].equals("post")) {
            addPost(thread(f[1]), "", f[3], f[2]);
            return;
        }
        Thread t = new Thread();
        t.tid = f[1];
        t.fid = f[2];
        t.subject = f[3];
        t.author = f[4];
        threads.add(t);
        addPost(t, f[3], f[5], f[4]);
    }

    synchronized String nextId() {
        return String.valueOf(++nextId);
    }

    synchronized Map<String, Object> addPost(Thread t, String title, String content, String uid) {
        Map<String, Object> post = Json.object("pid", nextId(), "tid", t.tid, "fid", t.fid,
                "lou", t.posts.size() + 1, "title", title, "content", content, "author_id", uid);
        t.posts.add(post);
        return post;
    }

    private Object category(Request r) {
        List<Object> out = Json.list();
        for (String[] g : groups) {
            List<Object> list = Json.list();
            for (String[] f : forums) {
                if (f[2].equals(g[1])) {
                    list.add(Json.object("fid", Integer.parseInt(f[1]), "from_gid", Integer.parseInt(g[1]),
                            "icon", server.baseUrl() + "/old/icon/" + f[1] + ".png", "name", f[3]));
                }
            }
            out.add(Json.object("cid", Integer.parseInt(g[1]), "name", g[2], "list", list));
        }
        return out;
    }

    Thread thread(String tid) throws Fail {
        for (Thread t : threads) {
            if (t.tid.equals(tid)) {
                return t;
            }
        }
        throw new Fail(1, "帖子不存在");
    }

    String forumName(String fid) {
        for (String[] f : forums) {
            if (f[1].equals(fid)) {
                return f[3];
            }
        }
        return "";
    }

    private Object login(Request r) throws Fail {
        User u = users.get(r.need("username", "用户名"));
        if (u == null || !MessageDigest.isEqual(u.hash, Accounts.hash(r.need("password", "密码"), u.salt))) {
            throw new Fail(1, "用户名或密码错误");
        }
        String token = newToken(u);
        server.log("old login uid=" + u.uid);
        return Json.object("uid", u.uid, "userName", u.name, "token", token,
                "points", u.points, "posts", u.posts, "psn_id", u.psnId, "group", group(u),
                "avatar", server.baseUrl() + "/old/avatar/" + u.uid + ".png");
    }

    /** A user's rank, by points. */
    static String group(User u) {
        int points = Integer.parseInt(u.points);
        return points >= 1000 ? "高级玩家" : points >= 500 ? "中级玩家" : "新手上路";
    }

    /** A user's picture: a square in a colour of its own. */
    static Raw avatar(User u) {
        return new Raw("image/png", Captcha.plain(96, 96, Color.HSBtoRGB((u.uid.hashCode() & 0xFF) / 255f, 0.5f, 0.8f)));
    }

    /** The signed-in user (by the request's token), or null. */
    User userOrNull(Request r) {
        return tokens.get(r.get("token"));
    }

    /** The signed-in user; code 6 when there is none. */
    User user(Request r) throws Fail {
        User u = userOrNull(r);
        if (u == null) {
            throw new Fail(6, "请先登录");
        }
        return u;
    }

    User userById(String uid) {
        for (User u : users.values()) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** Signs the user in, as login does: a new token for him. */
    String newToken(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), u);
        return token.toString();
    }

    /**
     * A multipart form's parts by field name (the boundary is the body's first line); its text
     * fields also go to the request's parameters, as a form's would.
     */
    static Map<String, byte[]> multipart(Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(r.body == null ? new byte[0] : r.body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (eol < 0) {
            return parts;
        }
        for (String part : ("\r\n" + text).split(Pattern.quote("\r\n" + text.substring(0, eol)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                byte[] value = part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name.group(1), value);
                if (!part.substring(0, head).contains("filename=")) {
                    r.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
        return parts;
    }

    /** The signed-in user's friends, PAGE a page. */
    private Object friendList(Request r) throws Fail {
        User me = user(r);
        List<String> ids = friends.getOrDefault(me.uid, new ArrayList<>());
        int pages = Math.max(1, (ids.size() + PAGE - 1) / PAGE);
        int page = r.get("page").isEmpty() ? 1 : Math.max(1, Math.min(pages, Integer.parseInt(r.get("page"))));
        List<Object> list = Json.list();
        for (String id : ids.subList((page - 1) * PAGE, Math.min(ids.size(), page * PAGE))) {
            User u = userById(id);
            if (u != null) {
                list.add(Json.object("uid", u.uid, "userName", u.name, "points", u.points, "posts", u.posts,
                        "group", group(u), "relation", 0));
            }
        }
        return Json.object("userList", list, "currentPage", String.valueOf(page), "totalPage", String.valueOf(pages));
    }

    /**
     * Binding a PSN id, step 1: a code for the user to put in his PSN profile text. There is no
     * PSN here to read that text back, so step 2 (authentication) accepts the id the code was
     * given for.
     */
    private Object psnIdBind(Request r) throws Fail {
        User u = user(r);
        String psnId = r.need("psn_id", "PSN ID");
        u.psnCodeFor = psnId;
        u.psnCode = String.format("A9%06d", random.nextInt(1000000));
        server.log("old psn code uid=" + u.uid + " psn_id=" + psnId + " code=" + u.psnCode);
        return Json.object("code", u.psnCode);
    }

    private Object authenticate(Request r) throws Fail {
        User u = user(r);
        String psnId = r.need("psn_id", "PSN ID");
        if (u.psnCode == null || !psnId.equals(u.psnCodeFor)) {
            throw new Fail(1, "请先获取认证码");
        }
        u.psnId = psnId;
        u.psnCode = null;
        server.log("old psn bound uid=" + u.uid + " psn_id=" + psnId);
        return null;
    }

    /** Kept in memory and written to the log, with the sender's uid when signed in. */
    private Object feedback(Request r) throws Fail {
        User u = userOrNull(r);
        String text = r.need("content", "反馈内容");
        feedback.add(text);
        server.log("old feedback uid=" + (u == null ? "" : u.uid) + " version=" + r.get("version_code") + " text=" + text);
        return null;
    }
}
