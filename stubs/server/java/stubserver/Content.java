// Stand-in for the app server's content areas: news, comments, forums and threads, games and reviews, game lists, search, likes, favourites and follows.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Request;
import stubserver.Accounts.Account;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything lives in memory, seeded from a small data file (stubs/server/content.txt, or the
 * system property content_file): news, games, reviews, game lists, boards, threads and posts.
 * Users' likes, favourites and follows are one set per user of "type:target" marks (the app's
 * action types), and their counts are counted from those sets.
 */
class Content {
    static final int PAGE = 10;
    /** Action types of /api/action. */
    static final int LIST_COLLECT = 1, NEWS_COLLECT = 2, LIST_LIKE = 3, FOLLOW = 4, REVIEW_LIKE = 5,
            REVIEW_REPORT = 6, NEWS_LIKE = 7, BOARD_FAVORITE = 8, THREAD_FAVORITE = 9;

    static class News {
        String id, title, source, tags, content;
        int channel, date;
        boolean banner, recommend, picture;
        String game;
    }

    static class Game {
        String id, zh, en, platforms, genres, language, developer;
        double score;
        long release;
    }

    static class Review {
        String id, game, uid, nickname, content;
        int score, played;
        long created = now();
    }

    static class GameList {
        String id, title, content, uid, games;
        long created = now();
    }

    static class Board {
        String fid, group, name, game;
    }

    static class Thread {
        String tid, fid, subject, author, authorId, flags = "";
        long posted = now(), lastPost = posted;
        String lastPoster;
        final List<Post> posts = new ArrayList<>();
    }

    static class Post {
        String pid, tid, author, authorId, content;
        long posted = now();
    }

    static class Comment {
        String id, module, target, parent, uid, nickname, content, images;
        long created = now();
        /** The users that the comment mentions. */
        final List<Account> called = new ArrayList<>();
    }

    static class Message {
        String id, from, fromName, content;
        int type;
        long created = now();
        /** The comment that a reply or mention notice is about, if any. */
        Comment comment;
    }

    private final AppServer server;
    private final Accounts accounts;
    private final List<News> news = new ArrayList<>();
    private final List<Game> games = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    private final List<GameList> gameLists = new ArrayList<>();
    private final List<Board> boards = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String[]> regions = new ArrayList<>();
    private final List<String[]> versions = new ArrayList<>();
    private final Map<String, Set<String>> marks = new ConcurrentHashMap<>();
    private final Map<String, List<Message>> messages = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> signs = new ConcurrentHashMap<>();
    private final Map<String, String> avatars = new ConcurrentHashMap<>();
    private final Map<String, String[]> userRegions = new ConcurrentHashMap<>();
    private final Set<String> reported = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Map<String, String> searches = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(5000);

    Content(AppServer server, Accounts accounts) throws IOException {
        this.server = server;
        this.accounts = accounts;
        load(System.getProperty("content_file", "stubs/server/content.txt"));
        for (String prefix : new String[]{"/upload/", "/news/", "/game/", "/board/", "/img_1-1_small/", "/img_16-9_small/",
                "/img_16-9_large/", "/img_3-4_medium/", "/img_auto_large/"}) {
            server.route(prefix, this::picture);
        }
        server.route("/api/user/info", r -> user(accounts.user(r), accounts.user(r)));
        server.route("/api/action", this::action);
        server.route("/api/view/record", r -> null);
        server.route("/api/news/list", r -> page(r, filter(news, n -> n.channel == num(r, "channel")), this::newsItem));
        server.route("/api/news/banner", r -> row(filter(news, n -> n.banner)));
        server.route("/api/news/recommend", r -> row(filter(news, n -> n.recommend)));
        server.route("/api/news/details", this::newsDetails);
        server.route("/api/comment/list", this::commentList);
        server.route("/api/comment/hot", r -> hotComments(r.get("module"), r.get("target_id")));
        server.route("/api/comment/send", this::sendComment);
        server.route("/api/comment/like", r -> mark(r, "comment", r.need("comment_id", "comment_id")));
        server.route("/api/comment/report", r -> {
            accounts.user(r);
            reported.add(r.need("comment_id", "comment_id"));
            return null;
        });
        server.route("/api/forum/plates", r -> plates(null));
        server.route("/api/forum/favorite_plates", r -> plates(accounts.user(r)));
        server.route("/api/forum/threads", this::threadList);
        server.route("/api/forum/details", this::threadDetails);
        server.route("/api/forum/publish", this::publish);
        server.route("/api/forum/reply", this::reply);
        server.route("/api/game/home", this::gameHome);
        server.route("/api/game/details", this::gameDetails);
        server.route("/api/game/reviews", r -> page(r, filter(reviews, v -> v.game.equals(r.get("game_id"))), v -> review(v, r)));
        server.route("/api/game/evaluations", r -> page(r, reviews, v -> review(v, r)));
        server.route("/api/game/review", this::sendReview);
        server.route("/api/game/review_details", this::reviewDetails);
        server.route("/api/game/library", r -> page(r, sorted(filter(games, g -> matches(g, r)), r.get("sort")), this::game));
        server.route("/api/game/sale_form", this::saleForm);
        server.route("/api/game/conditions", this::conditions);
        server.route("/api/game/lists", r -> page(r, gameLists, this::gameList));
        server.route("/api/game/list_details", this::gameListDetails);
        server.route("/api/game/news", r -> page(r, filter(news, n -> r.get("game_id").equals(n.game) && ofType(n, num(r, "type"))), this::gameNews));
        server.route("/api/search/hot", r -> hotKeywords());
        server.route("/api/search", this::search);
        server.route("/api/search/forum", this::searchForum);
        new Members(server, accounts, this);
    }

    // ---- data file ----

    private void load(String file) throws IOException {
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "news": {
                    News n = new News();
                    n.id = f[1];
                    n.channel = Integer.parseInt(f[2]);
                    n.banner = f[3].contains("b");
                    n.recommend = f[3].contains("r");
                    n.picture = f[3].contains("p");
                    n.title = f[4];
                    n.source = f[5];
                    n.date = Integer.parseInt(f[6]);
                    n.tags = f[7];
                    n.game = f[8];
                    n.content = f[9];
                    news.add(n);
                    break;
                }
                case "game": {
                    Game g = new Game();
                    g.id = f[1];
                    g.zh = f[2];
                    g.en = f[3];
                    g.score = Double.parseDouble(f[4]);
                    g.platforms = f[5];
                    g.genres = f[6];
                    g.release = Long.parseLong(f[7]);
                    g.language = f[8];
                    g.developer = f[9];
                    games.add(g);
                    break;
                }
                case "review": {
                    Review v = new Review();
                    v.id = f[1];
                    v.game = f[2];
                    v.uid = f[3];
                    v.nickname = f[4];
                    v.score = Integer.parseInt(f[5]);
                    v.played = 1;
                    v.content = f[6];
                    reviews.add(v);
                    break;
                }
                case "gamelist": {
                    GameList l = new GameList();
                    l.id = f[1];
                    l.title = f[2];
                    l.uid = f[3];
                    l.games = f[4];
                    l.content = f[5];
                    gameLists.add(l);
                    break;
                }
                case "board": {
                    Board b = new Board();
                    b.fid = f[1];
                    b.group = f[2];
                    b.name = f[3];
                    b.game = f.length > 4 ? f[4] : "";
                    boards.add(b);
                    break;
                }
                case "thread": {
                    Thread t = new Thread();
                    t.tid = f[1];
                    t.fid = f[2];
                    t.subject = f[3];
                    t.author = t.lastPoster = f[4];
                    t.authorId = "0";
                    t.posted = t.lastPost = Long.parseLong(f[5]);
                    t.flags = f[6];
                    Post first = post(t, f[4], "0", f[7]);
                    first.posted = t.posted;
                    t.posts.add(first);
                    threads.add(t);
                    break;
                }
                case "region":
                    regions.add(new String[]{f[1], f[2], f[3]});
                    break;
                case "version":
                    versions.add(new String[]{f[1], f[2], f[3]});
                    break;
                default:
                    throw new IOException("content file: unknown kind " + f[0]);
            }
        }
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A comment's time as the comment lists show it, which is as they get it. */
    static String shownDate(long seconds) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(java.time.ZoneId.systemDefault())
                .format(java.time.Instant.ofEpochSecond(seconds));
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static int num(Request r, String name) {
        try {
            return Integer.parseInt(r.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        synchronized (list) {
            for (T t : list) {
                if (keep.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    interface Render<T> {
        Object render(T t) throws Fail;
    }

    /** Page "page" (from 1) of the list, "size" (10) a page. */
    static <T> List<Object> page(Request r, List<T> list, Render<T> render) throws Fail {
        int page = Math.max(1, num(r, "page"));
        int size = num(r, "size") > 0 ? num(r, "size") : PAGE;
        List<Object> out = Json.list();
        List<T> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        for (int i = (page - 1) * size; i < copy.size() && i < page * size; i++) {
            out.add(render.render(copy.get(i)));
        }
        return out;
    }

    Map<String, Object> image(String path) {
        return Json.object("img_host", path.isEmpty() ? "" : server.baseUrl(), "img_path", path);
    }

    /**
     * A picture: an upload as it was sent, or a plain one of a news item, game or board in a shade of
     * its own, in the proportions that the size part of the address asks for (/img_16-9_small/...).
     */
    private Object picture(Request r) throws Fail {
        Matcher m = Pattern.compile("(?:/img_(\\d+)-(\\d+)_\\w+|/img_auto_\\w+)?(/(upload|news|game|board)/(\\d+)\\.\\w+)").matcher(r.path);
        if (!m.matches()) {
            throw new Fail(404, "no such picture: " + r.path);
        }
        if (uploads.containsKey(m.group(3))) {
            return new AppServer.Raw("image/jpeg", uploads.get(m.group(3)));
        }
        String id = m.group(5);
        boolean known = m.group(4).equals("news") ? news(id) != null : m.group(4).equals("game")
                ? !filter(games, g -> g.id.equals(id)).isEmpty() : !filter(boards, b -> b.fid.equals(id)).isEmpty();
        if (!known) {
            throw new Fail(404, "no such picture: " + r.path);
        }
        int height = m.group(1) == null ? 180 : 320 * Integer.parseInt(m.group(2)) / Integer.parseInt(m.group(1));
        return new AppServer.Raw("image/png", Captcha.plain(320, height, 0x808080 | m.group(3).hashCode() & 0x7f7f7f));
    }

    static Map<String, Object> names(String zh, String en) {
        return Json.object("zh", zh, "en", en);
    }

    boolean marked(Account a, int type, String target) {
        return a != null && marks.getOrDefault(String.valueOf(a.uid), Collections.emptySet()).contains(type + ":" + target);
    }

    int count(int type, String target) {
        int n = 0;
        for (Set<String> set : marks.values()) {
            if (set.contains(type + ":" + target)) {
                n++;
            }
        }
        return n;
    }

    /** The targets the user marked with the type, newest last. */
    List<String> targets(Account a, int type) {
        List<String> out = new ArrayList<>();
        for (String m : marks.getOrDefault(String.valueOf(a.uid), Collections.emptySet())) {
            if (m.startsWith(type + ":")) {
                out.add(m.substring(m.indexOf(':') + 1));
            }
        }
        return out;
    }

    /** The users who marked the target with the type. */
    List<String> markers(int type, String target) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : marks.entrySet()) {
            if (e.getValue().contains(type + ":" + target)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** action 1 sets the mark, 2 takes it away. */
    private Object action(Request r) throws Fail {
        Account a = accounts.user(r);
        int type = num(r, "type");
        String target = r.need("target_id", "target_id");
        if (type < LIST_COLLECT || type > THREAD_FAVORITE) {
            throw new Fail(Accounts.BAD_INPUT, "未知操作");
        }
        if (type == FOLLOW && target.equals(String.valueOf(a.uid))) {
            throw new Fail(Accounts.BAD_INPUT, "不能关注自己");
        }
        Set<String> set = marks.computeIfAbsent(String.valueOf(a.uid), k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
        boolean changed = num(r, "action") == 2 ? set.remove(type + ":" + target) : set.add(type + ":" + target);
        if (type == FOLLOW && changed && num(r, "action") != 2) {
            notify(target, 2, a, a.nickname + " 关注了你");
        }
        server.log("action uid=" + a.uid + " type=" + type + " target=" + target + " action=" + num(r, "action"));
        return null;
    }

    private Object mark(Request r, String kind, String target) throws Fail {
        Account a = accounts.user(r);
        Set<String> set = marks.computeIfAbsent(String.valueOf(a.uid), k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
        if (num(r, "action") == 2) {
            set.remove(kind + ":" + target);
        } else {
            set.add(kind + ":" + target);
        }
        return null;
    }

    Message notify(String uid, int type, Account from, String content) {
        Message m = new Message();
        m.id = newId();
        m.type = type;
        m.from = String.valueOf(from.uid);
        m.fromName = from.nickname;
        m.content = content;
        messages.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>())).add(m);
        return m;
    }

    List<Message> messages(String uid) {
        return messages.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A user's info with the counts the app shows. */
    Map<String, Object> user(Account a, Account viewer) {
        Map<String, Object> u = Accounts.userInfo(a);
        String uid = String.valueOf(a.uid);
        u.put("avatar", image(avatars.getOrDefault(uid, "")));
        String[] region = userRegions.get(uid);
        if (region != null) {
            u.put("region", Json.object("country", region[0], "province", region[1], "city", region[2]));
        }
        u.put("is_sign", signs.getOrDefault(uid, Collections.emptySet()).contains(today()) ? 1 : 0);
        u.put("is_fans", marked(viewer, FOLLOW, uid) ? 1 : 0);
        int collections = 0;
        for (String m : marks.getOrDefault(uid, Collections.emptySet())) {
            if (m.startsWith(NEWS_COLLECT + ":") || m.startsWith(THREAD_FAVORITE + ":") || m.startsWith(LIST_COLLECT + ":")) {
                collections++;
            }
        }
        u.put("total_collection", collections);
        u.put("total_follow", targets(a, FOLLOW).size());
        u.put("total_fans", count(FOLLOW, uid));
        u.put("total_message", messages(uid).size());
        return u;
    }

    Map<String, Object> author(String uid, String nickname) {
        Account a = accounts.byUid(uid);
        return a != null ? user(a, null) : Json.object("user_id", uid, "nickname", nickname, "avatar", image(""));
    }

    static String today() {
        return String.valueOf(System.currentTimeMillis() / 86_400_000L);
    }

    Set<String> signs(String uid) {
        return signs.computeIfAbsent(uid, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    void setAvatar(String uid, String path) {
        avatars.put(uid, path);
    }

    void setRegion(String uid, String country, String province, String city) {
        userRegions.put(uid, new String[]{country, province, city});
    }

    List<String[]> regions() {
        return regions;
    }

    List<String[]> versions() {
        return versions;
    }

    /** The app version with the highest code: code, name, what it changes; null when there is none. */
    String[] newestVersion() {
        String[] newest = null;
        for (String[] v : versions) {
            if (newest == null || Integer.parseInt(v[0]) > Integer.parseInt(newest[0])) {
                newest = v;
            }
        }
        return newest;
    }

    News news(String id) {
        for (News n : filter(news, n -> n.id.equals(id))) {
            return n;
        }
        return null;
    }

    Game game(String id) throws Fail {
        for (Game g : filter(games, g -> g.id.equals(id))) {
            return g;
        }
        throw new Fail(Accounts.BAD_INPUT, "游戏不存在");
    }

    Thread thread(String tid) throws Fail {
        for (Thread t : filter(threads, t -> t.tid.equals(tid))) {
            return t;
        }
        throw new Fail(Accounts.BAD_INPUT, "帖子不存在");
    }

    List<Comment> comments(Predicate<Comment> keep) {
        return filter(comments, keep);
    }

    List<Review> reviews(Predicate<Review> keep) {
        return filter(reviews, keep);
    }

    List<Thread> threads(Predicate<Thread> keep) {
        return filter(threads, keep);
    }

    List<GameList> gameLists(Predicate<GameList> keep) {
        return filter(gameLists, keep);
    }

    // ---- news ----

    Map<String, Object> newsItem(News n) {
        return Json.object("news_id", n.id, "title", n.title, "source", n.source, "date", n.date,
                "comment", comments(c -> c.module.equals("article") && c.target.equals(n.id)).size(),
                "pic", image("/news/" + n.id + ".jpg"), "tags", Arrays.asList(n.tags.split(";")),
                "type", n.tags.split(";")[0], "_type", 0, "_display", n.picture ? 1 : 0, "url", "", "_skip", 0);
    }

    /** One row whose items are the marked news (a banner or the editors' picks). */
    private List<Object> row(List<News> list) {
        List<Object> items = Json.list();
        for (News n : list) {
            items.add(Json.object("news_id", n.id, "title", n.title, "pic", image("/news/" + n.id + ".jpg"), "url", "", "_skip", 0));
        }
        List<Object> out = Json.list();
        if (!items.isEmpty()) {
            out.add(Json.object("type", "row", "data", items));
        }
        return out;
    }

    private Object newsDetails(Request r) throws Fail {
        News n = news(r.need("news_id", "news_id"));
        if (n == null) {
            throw new Fail(Accounts.BAD_INPUT, "文章不存在");
        }
        Account viewer = accounts.optionalUser(r);
        List<Object> related = Json.list();
        for (News o : filter(news, o -> !o.id.equals(n.id) && o.channel == n.channel)) {
            related.add(Json.object("news_id", o.id, "title", o.title, "date", o.date, "pic", image("/news/" + o.id + ".jpg")));
        }
        List<Object> relatedGames = Json.list();
        if (!n.game.isEmpty()) {
            relatedGames.add(game(game(n.game)));
        }
        return Json.object("news_id", n.id, "title", n.title, "content", "<p>" + n.content + "</p>",
                "content_image_host", server.baseUrl(), "source", n.source, "publish_date", n.date,
                "comment_count", comments(c -> c.module.equals("article") && c.target.equals(n.id)).size(),
                "is_collection", marked(viewer, NEWS_COLLECT, n.id) ? 1 : 0,
                "is_liked", marked(viewer, NEWS_LIKE, n.id) ? 1 : 0,
                "images", image("/news/" + n.id + ".jpg"),
                "author", Json.object("author_id", "0", "name", n.source, "avatar", image("")),
                "share", Json.object("title", n.title, "content", n.title, "url", server.baseUrl() + "/news/" + n.id, "img_path", "", "img_host", ""),
                "games", relatedGames, "news", related);
    }

    // ---- comments (articles, reviews and other modules) ----

    Map<String, Object> comment(Comment c, Account viewer) {
        List<Object> children = Json.list();
        for (Comment k : comments(k -> c.id.equals(k.parent))) {
            children.add(Json.object("id", k.id, "content", k.content, "user_id", k.uid, "ups", marksOf("comment", k.id),
                    "is_up", marked(viewer, k.id) ? 1 : 0, "created_at", shownDate(k.created), "base_id", 0, "page_type", k.module));
        }
        List<Object> images = Json.list();
        if (c.images != null && !c.images.isEmpty()) {
            for (String path : c.images.split(",")) {
                images.add(Json.object("img_path", path, "img_src", server.baseUrl() + path, "img_thumb", server.baseUrl() + path));
            }
        }
        Account author = accounts.byUid(c.uid);
        return Json.object("id", c.id, "come_from", "app", "content", c.content, "reports", reported.contains(c.id) ? 1 : 0,
                "ups", marksOf("comment", c.id), "is_up", marked(viewer, c.id) ? 1 : 0, "created_at", shownDate(c.created),
                "created_timestamp", c.created, "base_id", c.parent == null ? "0" : c.parent, "user_id", c.uid,
                "author", Json.object("id", c.uid, "detail", Json.object("nickname", author == null ? c.nickname : author.nickname,
                        "avatar", image(avatars.getOrDefault(c.uid, "")), "signature", "", "region", Json.object("country", "", "province", "", "city", ""))),
                "children", children, "images", images, "call_user", calledUsers(c), "parent", parent(c));
    }

    /** The comment a reply answers, as a reply's entry shows it; null for a top-level comment. */
    private Object parent(Comment c) {
        for (Comment p : comments(p -> p.id.equals(c.parent))) {
            return Json.object("id", p.id, "content", p.content, "come_from", "app", "call_user", calledUsers(p), "useer_id", p.uid);
        }
        return null;
    }

    List<Object> calledUsers(Comment c) {
        List<Object> out = Json.list();
        for (Account a : c.called) {
            out.add(Json.object("id", a.uid, "name", a.nickname));
        }
        return out;
    }

    /** The title of what a comment of the module is on: the article, the reviewed game, the game list. */
    String title(String module, String target) {
        if (module.equals("article")) {
            News n = news(target);
            return n == null ? "" : n.title;
        }
        for (Review v : reviews(v -> module.equals("review") && v.id.equals(target))) {
            for (Game g : filter(games, g -> g.id.equals(v.game))) {
                return g.zh;
            }
        }
        for (GameList l : gameLists(l -> module.equals("gamelist") && l.id.equals(target))) {
            return l.title;
        }
        return "";
    }

    private boolean marked(Account viewer, String commentId) {
        return viewer != null && marks.getOrDefault(String.valueOf(viewer.uid), Collections.emptySet()).contains("comment:" + commentId);
    }

    int marksOf(String kind, String id) {
        int n = 0;
        for (Set<String> set : marks.values()) {
            if (set.contains(kind + ":" + id)) {
                n++;
            }
        }
        return n;
    }

    private Object commentList(Request r) throws Fail {
        String module = r.get("module").isEmpty() ? "article" : r.get("module");
        String target = r.need("target_id", "target_id");
        String parent = r.get("parent_id");
        Account viewer = accounts.optionalUser(r);
        // parent_id 0 lists the replies too, each with the comment it answers
        List<Comment> list = comments(c -> c.module.equals(module) && c.target.equals(target)
                && (parent.isEmpty() || parent.equals("0") || parent.equals(c.parent)));
        Collections.reverse(list);
        return page(r, list, c -> comment(c, viewer));
    }

    /** The most liked comments of a target, at most three. */
    private Object hotComments(String module, String target) {
        List<Comment> list = comments(c -> c.module.equals(module) && c.target.equals(target));
        list.sort((x, y) -> marksOf("comment", y.id) - marksOf("comment", x.id));
        List<Object> out = Json.list();
        for (int i = 0; i < list.size() && i < 3; i++) {
            Comment c = list.get(i);
            Account author = accounts.byUid(c.uid);
            out.add(Json.object("id", c.id, "content", c.content, "ups", marksOf("comment", c.id), "is_up", 0,
                    "created_timestamp", c.created, "created_at", shownDate(c.created), "base_id", 0, "user_id", c.uid,
                    "author", Json.object("id", c.uid, "detail", Json.object("nickname", author == null ? c.nickname : author.nickname,
                            "avatar", image(""))), "images", Json.list(), "parent", parent(c)));
        }
        return out;
    }

    private Object sendComment(Request r) throws Fail {
        Account a = accounts.user(r);
        String content = r.need("content", "评论内容");
        Comment c = new Comment();
        c.id = newId();
        c.module = r.get("module").isEmpty() ? "article" : r.get("module");
        c.target = r.need("target_id", "target_id");
        String parent = r.get("parent_id");
        c.parent = parent.isEmpty() || parent.equals("0") ? null : parent;
        c.uid = String.valueOf(a.uid);
        c.nickname = a.nickname;
        c.content = content;
        c.images = r.get("images");
        // users: the app's list of mentioned users, [{"id":…,"name":…}]; a name finds the account
        Matcher called = Pattern.compile("\"name\":\"([^\"]*)\"").matcher(r.get("users"));
        while (called.find()) {
            for (Account u : accounts.all()) {
                if (u.nickname.equals(called.group(1)) && !c.called.contains(u)) {
                    c.called.add(u);
                }
            }
        }
        comments.add(c);
        if (c.parent != null) {
            for (Comment p : comments(p -> p.id.equals(c.parent))) {
                if (!p.uid.equals(c.uid)) {
                    notify(p.uid, 3, a, content).comment = c;
                }
            }
        }
        for (Account u : c.called) {
            if (u != a) {
                notify(String.valueOf(u.uid), 2, a, content).comment = c;
            }
        }
        server.log("comment id=" + c.id + " module=" + c.module + " target=" + c.target + " uid=" + a.uid);
        return comment(c, a);
    }

    // ---- forum ----

    private Object plates(Account keeper) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Board b : boards) {
            if (keeper != null && !marked(keeper, BOARD_FAVORITE, b.fid)) {
                continue;
            }
            groups.computeIfAbsent(keeper != null ? "我的收藏" : b.group, k -> Json.list()).add(Json.object(
                    "fid", b.fid, "name", b.name, "icon", image("/board/" + b.fid + ".png"),
                    "is_favorite", marked(keeper, BOARD_FAVORITE, b.fid) ? 1 : 0));
        }
        List<Object> out = Json.list();
        int display = 0;
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
            out.add(Json.object("name", g.getKey(), "cid", String.valueOf(display + 1), "display", display, "list", g.getValue()));
            display = (display + 1) % 5;
        }
        return out;
    }

    Map<String, Object> threadItem(Thread t) {
        String board = "";
        for (Board b : boards) {
            if (b.fid.equals(t.fid)) {
                board = b.name;
            }
        }
        return Json.object("fid", t.fid, "f_name", board, "tid", t.tid, "subject", t.subject, "author", t.author,
                "author_id", t.authorId, "last_poster", t.lastPoster, "replies", t.posts.size() - 1, "post_date", t.posted * 1000,
                "last_post", t.lastPost * 1000, "has_video", 0, "image_url", "", "views", 0, "is_recommend", t.flags.contains("e") ? 1 : 0);
    }

    /**
     * tab 1 (hot) orders by replies, 2 keeps the essence threads, 3 the sticky ones; the others
     * order by the last reply, or by the post time with order 1. fid keeps one board.
     */
    private Object threadList(Request r) throws Fail {
        String fid = r.get("fid");
        int tab = num(r, "tab");
        List<Thread> list = threads(t -> (fid.isEmpty() || t.fid.equals(fid)) && (tab < 2 || t.flags.contains(tab == 2 ? "e" : "t")));
        if (tab == 1) {
            list.sort((x, y) -> y.posts.size() - x.posts.size());
        } else if (num(r, "order") == 1) {
            list.sort((x, y) -> Long.compare(y.posted, x.posted));
        } else {
            list.sort((x, y) -> Long.compare(y.lastPost, x.lastPost));
        }
        return page(r, list, this::threadItem);
    }

    private Map<String, Object> postItem(Post p) {
        return Json.object("pid", p.pid, "tid", p.tid, "content", p.content, "post_date", p.posted, "from_client", "app",
                "is_app", true, "attachs", Json.list(), "user", Json.object("uid", p.authorId, "name", p.author, "avatar", ""));
    }

    private Object threadDetails(Request r) throws Fail {
        Thread t = thread(r.need("tid", "tid"));
        Account viewer = accounts.optionalUser(r);
        int page = Math.max(1, num(r, "page"));
        List<Object> posts = Json.list();
        synchronized (t.posts) {
            for (int i = (page - 1) * 20; i < t.posts.size() && i < page * 20; i++) {
                posts.add(postItem(t.posts.get(i)));
            }
        }
        Map<String, Object> out = threadItem(t);
        out.put("post_date", t.posted);
        out.put("last_post", t.lastPost);
        out.put("is_favorite", marked(viewer, THREAD_FAVORITE, t.tid) ? 1 : 0);
        out.put("posts", posts);
        out.put("share", Json.object("title", t.subject, "content", t.subject, "img_host", "", "img_path", "", "url", server.baseUrl() + "/thread/" + t.tid));
        return out;
    }

    private Post post(Thread t, String author, String authorId, String content) {
        Post p = new Post();
        p.pid = newId();
        p.tid = t.tid;
        p.author = author;
        p.authorId = authorId;
        p.content = content;
        return p;
    }

    private Object publish(Request r) throws Fail {
        Account a = accounts.user(r);
        String fid = r.need("fid", "版块");
        String subject = r.need("title", "标题");
        String content = withPictures(r, r.need("content", "内容"));
        Thread t = new Thread();
        t.tid = newId();
        t.fid = fid;
        t.subject = subject;
        t.author = t.lastPoster = a.nickname;
        t.authorId = String.valueOf(a.uid);
        Post first = post(t, a.nickname, t.authorId, content);
        t.posts.add(first);
        threads.add(t);
        server.log("thread tid=" + t.tid + " fid=" + fid + " uid=" + a.uid);
        return postItem(first);
    }

    /** The post's text, then the uploaded pictures that "images" names (their paths, comma-separated). */
    private String withPictures(Request r, String content) throws Fail {
        StringBuilder out = new StringBuilder(content);
        for (String path : r.get("images").split(",")) {
            if (!path.isEmpty() && !uploads.containsKey(path)) {
                throw new Fail(Accounts.BAD_INPUT, "图片不存在");
            } else if (!path.isEmpty()) {
                out.append("<br /><img src=\"").append(server.baseUrl()).append(path).append("\" />");
            }
        }
        return out.toString();
    }

    private Object reply(Request r) throws Fail {
        Account a = accounts.user(r);
        Thread t = thread(r.need("tid", "tid"));
        // a reply to a floor opens with that post, in the quote block that the thread's page shows apart
        String quote = "";
        for (Post q : filter(t.posts, q -> q.pid.equals(r.get("reply_id")))) {
            quote = "<div class=\"quote\"><blockquote>" + q.author + "：" + q.content.replaceAll("(?s)<div.*/div>", "") + "</blockquote></div>";
        }
        Post p = post(t, a.nickname, String.valueOf(a.uid), quote + withPictures(r, r.need("content", "内容")));
        t.posts.add(p);
        t.lastPost = p.posted;
        t.lastPoster = a.nickname;
        if (!t.authorId.equals(p.authorId) && !t.authorId.equals("0")) {
            notify(t.authorId, 3, a, p.content);
        }
        server.log("reply pid=" + p.pid + " tid=" + t.tid + " uid=" + a.uid);
        return postItem(p);
    }

    // ---- games ----

    private final Map<String, Integer> tags = new ConcurrentHashMap<>();

    /** The number of a platform, genre or language name (the app's beans take numbers). */
    int tagId(String name) {
        synchronized (tags) {
            return tags.computeIfAbsent(name, k -> tags.size() + 1);
        }
    }

    List<Object> genres(String list) {
        List<Object> out = Json.list();
        for (String g : list.split(";")) {
            if (!g.isEmpty()) {
                out.add(Json.object("genres_id", tagId(g), "platforms_id", tagId(g), "names", names(g, g)));
            }
        }
        return out;
    }

    /** first_release_date in milliseconds; the game's page, the search results and the sign-in page read seconds (gameInSeconds). */
    Map<String, Object> game(Game g) {
        return Json.object("game_id", g.id, "names", names(g.zh, g.en), "score", g.score, "first_release_date", g.release * 1000,
                "category", "game", "language", g.language, "covers", image("/game/" + g.id + ".jpg"),
                "cover", image("/game/" + g.id + ".jpg"), "features", Json.list(),
                "platforms", genres(g.platforms), "genres", genres(g.genres), "themes", Json.list());
    }

    Map<String, Object> gameInSeconds(Game g) {
        Map<String, Object> out = game(g);
        out.put("first_release_date", g.release);
        return out;
    }

    Map<String, Object> review(Review v, Request r) throws Fail {
        Account viewer = accounts.optionalUser(r);
        Game g = game(v.game);
        return Json.object("score_id", v.id, "g_id", Long.parseLong(v.game), "uid", v.uid, "content", v.content,
                "score", v.score, "is_played", v.played, "created_at", v.created, "names", names(g.zh, g.en),
                "comment_total", comments(c -> c.module.equals("review") && c.target.equals(v.id)).size(),
                "fabulous_total", count(REVIEW_LIKE, v.id), "is_liked", marked(viewer, REVIEW_LIKE, v.id) ? 1 : 0,
                "userinfo", author(v.uid, v.nickname));
    }

    private Object gameHome(Request r) throws Fail {
        Map<java.time.YearMonth, List<Object>> months = new java.util.TreeMap<>();
        for (Game g : games) {
            months.computeIfAbsent(java.time.YearMonth.from(java.time.Instant.ofEpochSecond(g.release).atZone(java.time.ZoneOffset.UTC)),
                    k -> Json.list()).add(game(g));
        }
        List<Object> sale = Json.list();
        for (Map.Entry<java.time.YearMonth, List<Object>> month : months.entrySet()) {
            long start = month.getKey().atDay(1).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond() * 1000;
            long end = month.getKey().plusMonths(1).atDay(1).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond() * 1000 - 1;
            sale.add(Json.object("start_time", start, "end_time", end, "list", month.getValue()));
        }
        List<Object> wanted = Json.list();
        for (Game g : sorted(new ArrayList<>(games), "2")) {
            wanted.add(game(g));
        }
        List<Object> scores = Json.list();
        for (Review v : reviews(v -> true)) {
            scores.add(review(v, r));
        }
        List<Object> lists = Json.list();
        for (GameList l : gameLists(l -> true)) {
            lists.add(Json.object("game_list_id", l.id, "title", l.title, "content", l.content, "created_at", l.created, "image", image("")));
        }
        return Json.object("sale_list", sale, "game_forward_most", wanted, "game_play_most", wanted,
                "score_list", scores, "game_list", lists);
    }

    private Object gameDetails(Request r) throws Fail {
        Game g = game(r.need("game_id", "game_id"));
        Account viewer = accounts.optionalUser(r);
        List<Object> scores = Json.list();
        double sum = 0;
        List<Review> list = reviews(v -> v.game.equals(g.id));
        for (Review v : list) {
            sum += v.score;
        }
        for (Review v : list) {
            Map<String, Object> s = review(v, r);
            s.put("u_id", v.uid);
            s.put("score_avg", list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10.0);
            s.put("is_liked", marked(viewer, REVIEW_LIKE, v.id) ? 1 : 0);
            scores.add(s);
        }
        List<Object> lastNews = Json.list();
        for (News n : filter(news, n -> g.id.equals(n.game))) {
            lastNews.add(gameNews(n));
        }
        Map<String, Object> out = gameInSeconds(g);
        out.put("covers", image("/game/" + g.id + ".jpg"));
        out.put("scores", scores);
        out.put("lastNews", lastNews);
        out.put("hotNews", lastNews);
        out.put("developers", Collections.singletonList(Json.object("developers_id", 1, "names", names(g.developer, g.developer))));
        out.put("interface_lang", g.language);
        out.put("summary_text", g.zh);
        // related games share a genre; a9_comments is the game's 评测 article, a9_bbs its board
        List<Object> related = Json.list();
        for (Game o : filter(games, o -> !o.id.equals(g.id) && !Collections.disjoint(Arrays.asList(o.genres.split(";")), Arrays.asList(g.genres.split(";"))))) {
            related.add(game(o));
        }
        out.put("games", related);
        out.put("category", Json.list());
        for (News n : filter(news, n -> g.id.equals(n.game) && tagged(n, "评测"))) {
            out.put("a9_comments", n.id);
        }
        for (Board b : filter(boards, b -> g.id.equals(b.game))) {
            out.put("a9_bbs", b.fid);
        }
        return out;
    }

    private static boolean tagged(News n, String tag) {
        return Arrays.asList(n.tags.split(";")).contains(tag);
    }

    /** A game's news list by type: 1 攻略, 2 新闻, 0 all of them (文章). */
    private static boolean ofType(News n, int type) {
        return type == 0 || tagged(n, type == 1 ? "攻略" : "新闻");
    }

    /** The game of the day on the sign-in page, each seed game in turn. */
    Map<String, Object> gameOfTheDay() {
        return gameInSeconds(games.get((int) (Long.parseLong(today()) % games.size())));
    }

    Map<String, Object> gameNews(News n) {
        return Json.object("nid", n.id, "title", n.title, "article_genre", "news", "comment_count",
                comments(c -> c.module.equals("article") && c.target.equals(n.id)).size(),
                "img_location", image("/news/" + n.id + ".jpg"), "tags", Arrays.asList(n.tags.split(";")), "update_time", n.date);
    }

    private Object sendReview(Request r) throws Fail {
        Account a = accounts.user(r);
        Game g = game(r.need("game_id", "game_id"));
        int score = num(r, "score");
        if (score < 0 || score > 10) {
            throw new Fail(Accounts.BAD_INPUT, "评分为0-10");
        }
        Review v = new Review();
        v.id = newId();
        v.game = g.id;
        v.uid = String.valueOf(a.uid);
        v.nickname = a.nickname;
        v.score = score;
        v.played = num(r, "is_played");
        v.content = r.need("content", "评论内容");
        reviews.add(v);
        server.log("review id=" + v.id + " game=" + g.id + " uid=" + a.uid + " score=" + score);
        return review(v, r);
    }

    private Object reviewDetails(Request r) throws Fail {
        String id = r.need("score_id", "score_id");
        for (Review v : reviews(v -> v.id.equals(id))) {
            Map<String, Object> out = review(v, r);
            out.put("id", v.id);
            return out;
        }
        throw new Fail(Accounts.BAD_INPUT, "评论不存在");
    }

    /** wanted holds tag numbers, comma-separated; empty wants any. */
    private boolean any(String have, String wanted) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (String w : wanted.split(",")) {
            for (String h : have.split(";")) {
                if (w.equals(String.valueOf(tagId(h)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** sort 2 puts the highest score first; 1 (and no sort) the newest release. */
    private static List<Game> sorted(List<Game> list, String sort) {
        list.sort(sort.equals("2") ? (x, y) -> Double.compare(y.score, x.score) : (x, y) -> Long.compare(y.release, x.release));
        return list;
    }

    private boolean matches(Game g, Request r) {
        return any(g.platforms, r.get("platforms")) && any(g.language, r.get("languages")) && any(g.genres, r.get("genres"));
    }

    /** By year and month (the game tab), or filtered (the calendar screen); newest release first. */
    private Object saleForm(Request r) throws Fail {
        int year = num(r, "year"), month = num(r, "month");
        List<Game> list = filter(games, g -> {
            if (year > 0) {
                java.time.LocalDate d = java.time.Instant.ofEpochSecond(g.release).atZone(java.time.ZoneOffset.UTC).toLocalDate();
                return d.getYear() == year && d.getMonthValue() == month;
            }
            return matches(g, r);
        });
        return page(r, sorted(list, "1"), this::game);
    }

    /** Options of a filter, from the games: platforms, language, genres, or sort. */
    private Object conditions(Request r) {
        String field = r.get("field");
        List<Object> out = Json.list();
        if (field.equals("sort")) {
            out.add(Json.object("id", "1", "names", names("最新发售", "newest")));
            out.add(Json.object("id", "2", "names", names("评分最高", "score")));
            return out;
        }
        Set<String> seen = new HashSet<>();
        for (Game g : games) {
            String values = field.equals("platforms") ? g.platforms : field.equals("language") ? g.language : g.genres;
            for (String v : values.split(";")) {
                if (!v.isEmpty() && seen.add(v)) {
                    out.add(Json.object("id", String.valueOf(tagId(v)), "names", names(v, v)));
                }
            }
        }
        return out;
    }

    Map<String, Object> gameList(GameList l) throws Fail {
        return Json.object("id", l.id, "game_list_id", l.id, "title", l.title, "content", l.content, "uid", l.uid,
                "created_at", l.created, "game_total", l.games.split(";").length, "comment_total", 0,
                "collection_total", count(LIST_COLLECT, l.id), "image", image(""), "user_info", author(l.uid, ""),
                "userinfo", author(l.uid, ""));
    }

    private Object gameListDetails(Request r) throws Fail {
        String id = r.need("game_list_id", "game_list_id");
        Account viewer = accounts.optionalUser(r);
        for (GameList l : gameLists(l -> l.id.equals(id))) {
            Map<String, Object> out = gameList(l);
            List<Object> list = Json.list();
            for (String gid : l.games.split(";")) {
                list.add(game(game(gid)));
            }
            out.put("games", list);
            out.put("is_collection", marked(viewer, LIST_COLLECT, l.id) ? 1 : 0);
            out.put("is_liked", marked(viewer, LIST_LIKE, l.id) ? 1 : 0);
            out.put("share", Json.object("title", l.title, "content", l.content, "url", server.baseUrl() + "/list/" + l.id, "img_path", "", "img_host", ""));
            return out;
        }
        throw new Fail(Accounts.BAD_INPUT, "游戏单不存在");
    }

    // ---- search ----

    private Object hotKeywords() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String k : searches.values()) {
            counts.merge(k, 1, Integer::sum);
        }
        List<String> words = new ArrayList<>(counts.keySet());
        words.sort((x, y) -> counts.get(y) - counts.get(x));
        List<Object> out = Json.list();
        for (String w : words) {
            out.add(w);
        }
        if (out.isEmpty()) {
            for (int i = 0; i < games.size() && i < 5; i++) {
                out.add(games.get(i).zh);
            }
        }
        return out;
    }

    private static boolean has(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private Object result(Request r, List<Object> all) {
        int page = Math.max(1, num(r, "page"));
        int size = num(r, "size") > 0 ? num(r, "size") : PAGE;
        List<Object> out = Json.list();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return Json.object("total", all.size(), "result", out);
    }

    /** type "0" news, "1" games, "2" game lists, "3" users. */
    private Object search(Request r) throws Fail {
        String keyword = r.need("keyword", "关键词");
        searches.put(System.nanoTime() + ":" + keyword, keyword);
        Account viewer = accounts.optionalUser(r);
        List<Object> all = Json.list();
        switch (r.get("type")) {
            case "0":
                for (News n : filter(news, n -> has(n.title, keyword) || has(n.tags, keyword))) {
                    all.add(newsItem(n));
                }
                break;
            case "1":
                for (Game g : filter(games, g -> has(g.zh, keyword) || has(g.en, keyword))) {
                    all.add(gameInSeconds(g));
                }
                break;
            case "2":
                for (GameList l : gameLists(l -> has(l.title, keyword))) {
                    all.add(gameList(l));
                }
                break;
            default:
                for (Account a : accounts.all()) {
                    if (has(a.nickname, keyword)) {
                        all.add(user(a, viewer));
                    }
                }
        }
        return result(r, all);
    }

    /** type "0" threads, "1" boards. */
    private Object searchForum(Request r) throws Fail {
        String keyword = r.need("keyword", "关键词");
        List<Object> out = Json.list();
        if ("1".equals(r.get("type"))) {
            Account viewer = accounts.optionalUser(r);
            for (Board b : filter(boards, b -> has(b.name, keyword))) {
                out.add(Json.object("fid", b.fid, "name", b.name, "icon", image("/board/" + b.fid + ".png"),
                        "is_favorite", marked(viewer, BOARD_FAVORITE, b.fid) ? 1 : 0));
            }
            return out;
        }
        return page(r, threads(t -> has(t.subject, keyword)), this::threadItem);
    }
}
