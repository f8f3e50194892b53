// Stand-in for the older app version's server, its home screen, push and update check: routes under /old/, added to OldForum's.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Raw;
import stubserver.AppServer.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Daily recommendations (recommend_list, DAYS days a page, newest first; off_recommend: a day's
 * threads for offline reading), the new-message badge (news_collection), push devices
 * (device_token, is_receiving_push) and the update check: the config
 * (UPDATE_CONFIG's path) and the APK it names. Seed lines in old-home.txt.
 * news_collection reads what the user area keeps in a user's "more": "replies_seen" (the last pid
 * of a reply to the user's threads that the user has seen), "unread_messages" and
 * "friend_requests" (collections; non-empty shows the badge).
 */
class OldHome {
    static final int DAYS = 2;
    static final String UPDATE_CONFIG = "/tmp/app_update/app/update_config_android.json";
    private final OldForum forum;
    /** date → the tids recommended that day, newest date first. */
    private final TreeMap<String, List<String>> days = new TreeMap<>((a, b) -> b.compareTo(a));
    /** device token → its uid (may be empty) and push switches. */
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private String[] update;

    static class Device {
        String uid = "";
        boolean recommendPush = true, messagePush = true;
    }

    OldHome(OldForum forum) throws IOException {
        this.forum = forum;
        for (String[] f : forum.seed("home")) {
            if (f[0].equals("recommend")) {
                days.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f[2]);
            } else if (f[0].equals("update")) {
                update = f;
            }
        }
        forum.route("recommend_list", this::recommendList);
        forum.route("off_recommend", this::offRecommend);
        forum.route("news_collection", this::newsCollection);
        forum.route("device_token", this::deviceToken);
        forum.route("is_receiving_push", this::receivingPush);
        forum.server.route("/old" + UPDATE_CONFIG, r -> json(updateConfig()));
        forum.server.route("/old/apk/a9vg-" + update[3] + ".apk", r -> new Raw("application/vnd.android.package-archive", apk()));
    }

    /** The days before "time" (all when it is empty), DAYS of them, each with its threads. */
    private Object recommendList(Request r) throws Fail {
        String before = r.get("time");
        Map<String, Object> out = Json.object();
        for (Map.Entry<String, List<String>> day : (before.isEmpty() ? days : days.tailMap(before, false)).entrySet()) {
            if (out.size() == DAYS) {
                break;
            }
            List<Object> list = Json.list();
            for (String tid : day.getValue()) {
                list.add(subject(forum.thread(tid)));
            }
            out.put(day.getKey(), list);
        }
        return out;
    }

    private Map<String, Object> subject(OldForum.Thread t) {
        Map<String, Object> first = t.posts.get(0), last = t.posts.get(t.posts.size() - 1);
        OldForum.User author = forum.userById(t.author);
        String content = String.valueOf(first.get("content"));
        return Json.object("tid", t.tid, "subject", t.subject, "summary", content.replaceAll("\\[[^]]*]", ""),
                "fid", t.fid, "f_name", forum.forumName(t.fid), "author_id", t.author,
                "author", author == null ? "" : author.name, "replies", String.valueOf(t.posts.size() - 1),
                "views", String.valueOf(t.views), "last_poster", last.get("author_id"), "is_recommend", "1",
                "has_image", content.contains("[image]") ? "1" : "0");
    }

    /** A day's threads (their first page), for reading offline. */
    private Object offRecommend(Request r) throws Fail {
        List<String> tids = days.get(r.need("recommend_time", "日期"));
        if (tids == null) {
            throw new Fail(1, "该日没有推荐");
        }
        List<Object> out = Json.list();
        for (String tid : tids) {
            Request page = new Request("GET", "/old/thread_detail");
            page.params.put("tid", tid);
            out.add(forum.handlers.get("thread_detail").handle(page));
        }
        return out;
    }

    /** "1" where the signed-in user has a reply not yet seen, an unread message or a friend request. */
    private Object newsCollection(Request r) throws Fail {
        OldForum.User me = forum.user(r);
        long seen = Long.parseLong(String.valueOf(me.more.getOrDefault("replies_seen", "0")));
        boolean reply = false;
        for (OldForum.Thread t : forum.threads) {
            for (Map<String, Object> post : t.posts) {
                reply |= t.author.equals(me.uid) && !me.uid.equals(post.get("author_id"))
                        && Long.parseLong((String) post.get("pid")) > seen;
            }
        }
        return Json.object("has_new_reply", flag(reply), "has_new_message", flag(any(me, "unread_messages")),
                "has_friend_request", flag(any(me, "friend_requests")));
    }

    private static boolean any(OldForum.User u, String key) {
        Object v = u.more.get(key);
        return v instanceof java.util.Collection && !((java.util.Collection<?>) v).isEmpty();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** Registers a device for pushes, under the signed-in user when there is one. */
    private Object deviceToken(Request r) throws Fail {
        String token = r.need("device_token", "device_token");
        Device d = devices.computeIfAbsent(token, k -> new Device());
        OldForum.User u = forum.userOrNull(r);
        if (u != null) {
            d.uid = u.uid;
        }
        forum.server.log("old device token=" + token + " uid=" + d.uid);
        return null;
    }

    /** Turns a device's recommendation (type 1) or reply and message (type 2) pushes on or off. */
    private Object receivingPush(Request r) throws Fail {
        Device d = devices.get(r.need("device_token", "device_token"));
        if (d == null) {
            throw new Fail(1, "设备未注册");
        }
        boolean on = "1".equals(r.need("receiving", "receiving"));
        switch (r.need("type", "type")) {
            case "1":
                d.recommendPush = on;
                break;
            case "2":
                d.messagePush = on;
                break;
            default:
                throw new Fail(1, "type错误");
        }
        forum.server.log("old push device=" + r.get("device_token") + " type=" + r.get("type") + " receiving=" + (on ? 1 : 0));
        return null;
    }

    /** update|minVersionCode|newVersionCode|newVersionName|description|badVersion|time, the APK here. */
    private Map<String, Object> updateConfig() {
        return Json.object("minVersionCode", Integer.parseInt(update[1]), "newVersionCode", Integer.parseInt(update[2]),
                "newVersionName", update[3], "description", update[4], "badVersion", update[5],
                "time", Long.parseLong(update[6]), "apkUrl", forum.server.baseUrl() + "/old/apk/a9vg-" + update[3] + ".apk");
    }

    private static Raw json(Object value) {
        return new Raw("application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** The new version's package: a zip holding its version and, stored, 64 KB of its notes. */
    private byte[] apk() throws Fail {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((update[2] + " " + update[3] + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("notes.txt"));
            byte[] notes = (update[4] + "\n").getBytes(StandardCharsets.UTF_8);
            for (int n = 0; n < 64 * 1024; n += notes.length) {
                zip.write(notes);
            }
            zip.closeEntry();
        } catch (IOException e) {
            throw new Fail(500, e.toString());
        }
        forum.server.log("old apk " + update[3] + " " + bytes.size() + " bytes");
        return bytes.toByteArray();
    }
}
