// Stand-in for the app server's member area: favourites, follows, messages and chat, what a user published, sign-in, profile edits, uploads, feedback, app update.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Request;
import stubserver.Accounts.Account;
import stubserver.Content.Comment;
import stubserver.Content.Message;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on the content's marks and messages: favourites of type 1 (game lists), 2 (news) and
 * 3 (forum threads); follows (0 the users followed, 1 the fans); messages of type 1 (private
 * letters), 2 (notices) and 3 (replies).
 */
class Members {
    private final AppServer server;
    private final Accounts accounts;
    private final Content content;

    Members(AppServer server, Accounts accounts, Content content) {
        this.server = server;
        this.accounts = accounts;
        this.content = content;
        server.route("/api/user/favorites", this::favorites);
        server.route("/api/user/follows", this::follows);
        server.route("/api/user/messages", this::messages);
        server.route("/api/user/publishes", this::publishes);
        server.route("/api/user/comments", this::comments);
        server.route("/api/user/other_info", r -> {
            Account a = accounts.byUid(r.need("user_id", "user_id"));
            if (a == null) {
                throw new Fail(Accounts.BAD_INPUT, "用户不存在");
            }
            return content.user(a, accounts.optionalUser(r));
        });
        server.route("/api/chat/list", this::chat);
        server.route("/api/chat/send", this::send);
        server.route("/api/user/sign_in", this::signIn);
        server.route("/api/user/sign_info", this::signInfo);
        server.route("/api/user/signature", r -> {
            Account a = accounts.user(r);
            String signature = r.get("signature");
            if (signature.length() > 30) {
                throw new Fail(Accounts.BAD_INPUT, "签名最多30个字");
            }
            a.signature = signature;
            return content.user(a, a);
        });
        server.route("/api/region/list", r -> {
            List<Object> out = Json.list();
            for (String[] region : content.regions()) {
                out.add(Json.object("provinceName", region[0], "cityName", region[1], "namePinyin", region[2]));
            }
            return out;
        });
        server.route("/api/user/region", r -> {
            Account a = accounts.user(r);
            content.setRegion(String.valueOf(a.uid), r.get("country"), r.need("province", "省份"), r.need("city", "城市"));
            return null;
        });
        server.route("/api/upload", this::upload);
        server.route("/api/user/avatar", r -> {
            Account a = accounts.user(r);
            String path = r.need("path", "path");
            if (!content.uploads.containsKey(path)) {
                throw new Fail(Accounts.BAD_INPUT, "图片不存在");
            }
            content.setAvatar(String.valueOf(a.uid), path);
            return content.user(a, a);
        });
        server.route("/api/feedback", r -> {
            Account a = accounts.user(r);
            server.log("feedback uid=" + a.uid + " " + r.need("content", "反馈内容"));
            return null;
        });
        server.route("/api/user/bind_third", r -> {
            Account a = accounts.user(r);
            a.third += ";" + r.need("platform", "platform") + ":" + r.need("id", "id");
            return null;
        });
        server.route("/api/app/check_update", r -> {
            String[] newest = content.newestVersion();
            return newest == null || Integer.parseInt(newest[0]) <= Content.num(r, "version_code") ? null
                    : Json.object("version_code", Integer.parseInt(newest[0]), "version_name", newest[1], "content", newest[2],
                    "download_url", server.baseUrl() + "/app/a9vg-" + newest[0] + ".apk", "is_force", 0);
        });
        server.route("/app/", this::apk);
    }

    private Object favorites(Request r) throws Fail {
        Account a = accounts.user(r);
        int type = Content.num(r, "type");
        List<Object> out = Json.list();
        if (type == 1) {
            for (String id : content.targets(a, Content.LIST_COLLECT)) {
                for (Content.GameList l : content.gameLists(l -> l.id.equals(id))) {
                    Map<String, Object> item = content.gameList(l);
                    item.put("userinfo", content.author(l.uid, ""));
                    out.add(item);
                }
            }
        } else if (type == 2) {
            for (String id : content.targets(a, Content.NEWS_COLLECT)) {
                Content.News n = content.news(id);
                if (n != null) {
                    out.add(content.newsItem(n));
                }
            }
        } else {
            for (String id : content.targets(a, Content.THREAD_FAVORITE)) {
                for (Content.Thread t : content.threads(t -> t.tid.equals(id))) {
                    out.add(content.threadItem(t));
                }
            }
        }
        return Content.page(r, out, x -> x);
    }

    private Object follows(Request r) throws Fail {
        Account a = accounts.user(r);
        List<String> uids = Content.num(r, "type") == 1
                ? content.markers(Content.FOLLOW, String.valueOf(a.uid)) : content.targets(a, Content.FOLLOW);
        List<Object> out = Json.list();
        for (String uid : uids) {
            Account u = accounts.byUid(uid);
            if (u != null) {
                Map<String, Object> info = content.user(u, a);
                out.add(Json.object("fan_id", uid, "user_id", uid, "userinfo", info, "total_fans", info.get("total_fans"),
                        "total_follow", info.get("total_follow"), "total_article", 0));
            }
        }
        return Content.page(r, out, x -> x);
    }

    private Object messages(Request r) throws Fail {
        Account a = accounts.user(r);
        int type = Content.num(r, "type");
        List<Message> list = new ArrayList<>();
        for (Message m : new ArrayList<>(content.messages(String.valueOf(a.uid)))) {
            if (m.type == type) {
                list.add(m);
            }
        }
        // private letters: one row a user written with, showing the last letter either way
        Map<Message, String> with = new HashMap<>();
        if (type == 1) {
            for (Account u : accounts.all()) {
                for (Message m : new ArrayList<>(content.messages(String.valueOf(u.uid)))) {
                    if (m.type == 1 && m.from.equals(String.valueOf(a.uid))) {
                        list.add(m);
                        with.put(m, String.valueOf(u.uid));
                    }
                }
            }
            list.sort((x, y) -> Long.compare(x.created, y.created) != 0 ? Long.compare(x.created, y.created)
                    : Integer.compare(Integer.parseInt(x.id), Integer.parseInt(y.id)));
            Map<String, Message> last = new LinkedHashMap<>();
            for (Message m : list) {
                String other = with.getOrDefault(m, m.from);
                last.remove(other);
                last.put(other, m);
            }
            list = new ArrayList<>(last.values());
        }
        Collections.reverse(list);
        return Content.page(r, list, m -> {
            String other = with.getOrDefault(m, m.from);
            Map<String, Object> item = Json.object("id", m.id, "user_id", m.from, "authorid", m.from,
                    "send_id", m.from, "receive_id", with.containsKey(m) ? other : String.valueOf(a.uid), "content", m.content, "title", m.content,
                    "created_at", m.created, "dateline", m.created, "created_timestamp", m.created,
                    "userinfo", content.author(other, m.fromName),
                    "lastmessage", Json.object("lastauthor", m.fromName, "lastsummary", m.content, "lastauthorid", Integer.parseInt(m.from)));
            if (m.comment != null) {
                item.put("page_type", m.comment.module);
                item.put("page_id", m.comment.target);
                item.put("title", content.title(m.comment.module, m.comment.target));
                item.put("call_user", content.calledUsers(m.comment));
            }
            return item;
        });
    }

    /** What the user published: 1 game lists, 2 comments, 3 reviews, 4 forum threads. */
    private Object publishes(Request r) throws Fail {
        Account a = accounts.user(r);
        String uid = String.valueOf(a.uid);
        switch (Content.num(r, "type")) {
            case 1:
                return Content.page(r, content.gameLists(l -> l.uid.equals(uid)), content::gameList);
            case 2:
                return Content.page(r, content.comments(c -> c.uid.equals(uid)), c -> Json.object("id", c.id,
                        "page_type", c.module, "page_id", c.target, "title", content.title(c.module, c.target),
                        "content", c.content, "created_at", c.created, "fabulous_total", content.marksOf("comment", c.id)));
            case 3:
                return Content.page(r, content.reviews(v -> v.uid.equals(uid)), v -> {
                    Map<String, Object> item = content.review(v, r);
                    item.put("game_id", v.game);
                    item.put("game_names", item.get("names"));
                    item.put("id", v.id);
                    return item;
                });
            default:
                return Content.page(r, content.threads(t -> t.authorId.equals(uid)), content::threadItem);
        }
    }

    private Object comments(Request r) throws Fail {
        String uid = r.need("user_id", "user_id");
        List<Comment> list = content.comments(c -> c.uid.equals(uid));
        Collections.reverse(list);
        return Content.page(r, list, c -> Json.object("id", c.id, "user_id", c.uid, "content", c.content,
                "created_at", c.created, "page_id", c.target, "page_type", c.module, "come_from", "app",
                "base_id", c.parent == null ? "0" : c.parent, "ups", 0, "is_up", 0, "title", content.title(c.module, c.target)));
    }

    /** The private letters between the user and a friend, from offset on. */
    private Object chat(Request r) throws Fail {
        Account a = accounts.user(r);
        String friend = r.need("friend_id", "friend_id");
        String me = String.valueOf(a.uid);
        List<Object> letters = Json.list();
        List<Message> all = new ArrayList<>();
        for (Message m : new ArrayList<>(content.messages(me))) {
            if (m.type == 1 && m.from.equals(friend)) {
                all.add(m);
            }
        }
        for (Message m : new ArrayList<>(content.messages(friend))) {
            if (m.type == 1 && m.from.equals(me)) {
                all.add(m);
            }
        }
        all.sort((x, y) -> Long.compare(x.created, y.created) != 0 ? Long.compare(x.created, y.created) : x.id.compareTo(y.id));
        for (int i = Math.max(0, Content.num(r, "offset")); i < all.size(); i++) {
            Message m = all.get(i);
            letters.add(Json.object("pmid", Integer.parseInt(m.id), "plid", 1, "delstatus", 0, "content", m.content,
                    "created_at", m.created * 1000, "authorid", m.from));
        }
        List<Object> users = Json.list();
        users.add(content.user(a, a));
        Account f = accounts.byUid(friend);
        if (f != null) {
            users.add(content.user(f, a));
        }
        return Json.object("userinfo", users, "message", letters);
    }

    private Object send(Request r) throws Fail {
        Account a = accounts.user(r);
        String friend = r.need("friend_id", "friend_id");
        if (accounts.byUid(friend) == null) {
            throw new Fail(Accounts.BAD_INPUT, "用户不存在");
        }
        content.notify(friend, 1, a, r.need("content", "内容"));
        return null;
    }

    private Object signIn(Request r) throws Fail {
        Account a = accounts.user(r);
        if (!content.signs(String.valueOf(a.uid)).add(Content.today())) {
            throw new Fail(Accounts.BAD_INPUT, "今天已经签到过了");
        }
        return null;
    }

    private Object signInfo(Request r) throws Fail {
        Account a = accounts.user(r);
        int days = content.signs(String.valueOf(a.uid)).size();
        return Json.object("total_day", days, "experience", days * 10,
                "is_sign", content.signs(String.valueOf(a.uid)).contains(Content.today()) ? 1 : 0, "game", content.gameOfTheDay());
    }

    /** The package of a version of the seed data: a zip (as an APK is) that names the version. */
    private Object apk(Request r) throws Fail {
        for (String[] v : content.versions()) {
            if (r.path.equals("/app/a9vg-" + v[0] + ".apk")) {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                    zip.write(("versionCode=" + v[0] + "\nversionName=" + v[1] + "\n").getBytes(StandardCharsets.UTF_8));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                return new AppServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
            }
        }
        throw new Fail(404, "no such package: " + r.path);
    }

    /** A picture sent as multipart form data, kept in memory under a path of the stand-in. */
    private Object upload(Request r) throws Fail {
        if (r.body == null || r.body.length == 0) {
            throw new Fail(Accounts.MISSING, "请选择图片");
        }
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("filename=");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf("\r\n--", start + 4);
        if (end < 0) {
            throw new Fail(Accounts.MISSING, "请选择图片");
        }
        byte[] picture = Arrays.copyOfRange(r.body, start + 4, end);
        String path = "/upload/" + content.newId() + ".jpg";
        content.uploads.put(path, picture);
        server.log("upload " + path + " " + picture.length + " bytes");
        return Json.object("path", path);
    }
}
