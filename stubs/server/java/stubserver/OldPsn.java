// Stand-in for the older app version's server, its PSN trophies and game cards: routes under /old/, added to OldForum's.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Raw;
import stubserver.AppServer.Request;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Servers, games, PSN ids and the trophies each PSN id won come from old-psn.txt beside
 * old-forum.txt (OldForum.seed) and live in memory; every number the screens show (points,
 * levels, ranks, completion, players, perfect rates) is counted from them. The A9 account of a
 * PSN id is the forum user bound to it. There is no PSN here: a sync stamps its time. A trophy
 * card is the picture sent with update_game_card, kept per PSN id with its signature flag.
 * Avatars, flags and icons are squares in a colour of their own.
 */
class OldPsn {
    /** Games a page (library, search, played games); the player ranking has pages of 50. */
    static final int PAGE = 10, RANK_PAGE = 50;
    /** PSN points of a platinum, gold, silver and copper trophy; a level every 1000 points. */
    private static final int[] POINTS = {180, 90, 30, 15};
    private static final int LEVEL = 1000;
    private final OldForum forum;
    private final List<String[]> servers = new ArrayList<>();
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    private final Map<String, Card> cards = new ConcurrentHashMap<>();
    private final Map<String, String> pictures = new ConcurrentHashMap<>();

    static class Game {
        String id, name, platforms, released;
        boolean dlc;
        int[] trophies;
    }

    static class Played {
        Game game;
        int[] won;
        long time;
    }

    static class Profile {
        String psnId, server, vip, introduce;
        long synced;
        /** Latest first. */
        final List<Played> played = new ArrayList<>();
    }

    static class Card {
        byte[] picture;
        String path = "";
        int sign;
    }

    OldPsn(OldForum forum) throws IOException {
        this.forum = forum;
        for (String[] f : forum.seed("psn")) {
            switch (f[0]) {
                case "server":
                    servers.add(f);
                    break;
                case "game": {
                    Game g = new Game();
                    g.id = f[1];
                    g.name = f[2];
                    g.platforms = f[3];
                    g.dlc = "1".equals(f[4]);
                    g.released = f[5];
                    g.trophies = counts(f[6]);
                    games.put(g.id, g);
                    break;
                }
                case "psn": {
                    Profile p = new Profile();
                    p.psnId = f[1];
                    p.server = f[2];
                    p.vip = f[3];
                    p.synced = Long.parseLong(f[4]);
                    p.introduce = f[5];
                    profiles.put(p.psnId, p);
                    break;
                }
                case "played": {
                    Played p = new Played();
                    p.game = games.get(f[2]);
                    p.won = counts(f[3]);
                    p.time = Long.parseLong(f[4]);
                    profiles.get(f[1]).played.add(p);
                    break;
                }
                default:
                    break;
            }
        }
        for (Profile p : profiles.values()) {
            p.played.sort(Comparator.comparingLong((Played x) -> x.time).reversed());
        }
        forum.route("psn_user_info", r -> Json.object("psn_infor", profile(profile(r), "1".equals(r.get("detail")))));
        forum.route("synchron", this::sync);
        forum.route("server_country", this::serverCountry);
        forum.route("psn_user_ranking", this::userRanking);
        forum.route("user_played_game", this::playedGames);
        forum.route("psn_game_list", this::gameList);
        forum.route("search_game", this::searchGame);
        forum.route("game_infor", this::gameInfo);
        forum.route("game_user_list", this::gameUsers);
        forum.route("search_card", this::searchCard);
        forum.route("trophy_card_sign", this::cardSign);
        forum.route("del_card", this::deleteCard);
        forum.route("update_game_card", this::updateCard);
    }

    private static int[] counts(String text) {
        return Arrays.stream(text.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    private static int sum(int[] counts) {
        return Arrays.stream(counts).sum();
    }

    private static int points(int[] counts) {
        int points = 0;
        for (int i = 0; i < counts.length; i++) {
            points += counts[i] * POINTS[i];
        }
        return points;
    }

    /** Share of the game's trophies won, in percent. */
    private static int complete(Played p) {
        return sum(p.won) * 100 / sum(p.game.trophies);
    }

    /** The trophies won over all games, by grade (platinum, gold, silver, copper). */
    private static int[] won(Profile p) {
        int[] won = new int[4];
        for (Played x : p.played) {
            for (int i = 0; i < 4; i++) {
                won[i] += x.won[i];
            }
        }
        return won;
    }

    private static long perfect(Profile p) {
        return p.played.stream().filter(x -> complete(x) == 100).count();
    }

    /** What a ranking orders by: 0 points (the level), 1 trophies, 2 games, 3 perfect games. */
    private static long key(Profile p, int order) {
        switch (order) {
            case 1:
                return sum(won(p));
            case 2:
                return p.played.size();
            case 3:
                return perfect(p);
            default:
                return points(won(p));
        }
    }

    /** The PSN ids of a server ("" for all), best first. */
    private List<Profile> ranking(int order, String server) {
        List<Profile> list = new ArrayList<>();
        for (Profile p : profiles.values()) {
            if (server.isEmpty() || p.server.equals(server)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Profile p) -> key(p, order)).reversed().thenComparing(p -> p.psnId));
        return list;
    }

    private Profile profile(Request r) throws Fail {
        Profile p = profiles.get(r.need("psn_id", "PSN ID"));
        if (p == null) {
            throw new Fail(1, "没有找到该PSN ID");
        }
        return p;
    }

    /** The signed-in user's PSN profile, or null. */
    private Profile mine(Request r) {
        OldForum.User u = forum.userOrNull(r);
        return u == null || u.psnId == null ? null : profiles.get(u.psnId);
    }

    /** The uid of the A9 account bound to the PSN id, or "0". */
    private String uid(Profile p) {
        for (OldForum.User u : forum.users.values()) {
            if (p.psnId.equals(u.psnId)) {
                return u.uid;
            }
        }
        return "0";
    }

    private Map<String, Object> profile(Profile p, boolean detail) {
        int[] won = won(p);
        int points = points(won);
        int complete = 0;
        List<Object> icons = Json.list();
        List<Object> trophies = Json.list();
        List<Object> platinums = Json.list();
        for (Played x : p.played) {
            complete += complete(x);
            icons.add(Json.object("gameId", x.game.id, "icon", picture("game-" + x.game.id)));
            if (sum(x.won) > 0) {
                trophies.add(Json.object("gameId", x.game.id, "icon", picture("trophy-" + x.game.id)));
            }
            if (x.won[0] > 0) {
                platinums.add(Json.object("gameId", x.game.id, "icon", picture("platinum-" + x.game.id)));
            }
        }
        Map<String, Object> out = Json.object("uid", uid(p), "psnid", p.psnId, "server", p.server,
                "server_img", picture("server-" + p.server), "vip", p.vip, "Introduce", p.introduce,
                "avatar", picture("psn-" + p.psnId), "game_count", String.valueOf(p.played.size()),
                "trophy_count", String.valueOf(sum(won)), "demon", won[0], "gold", won[1], "silver", won[2],
                "copper", won[3], "complete_level", String.valueOf(p.played.isEmpty() ? 0 : complete / p.played.size()),
                "perfect_number", String.valueOf(perfect(p)), "point", String.valueOf(points),
                "level", String.valueOf(1 + points / LEVEL), "grade_level", String.valueOf(points % LEVEL * 100 / LEVEL),
                "rank", String.valueOf(ranking(0, "").indexOf(p) + 1),
                "regionrank", String.valueOf(ranking(0, p.server).indexOf(p) + 1),
                "update_time", String.valueOf(p.synced), "GameIconBean", icons);
        if (detail) {
            out.put("trophyList", trophies);
            out.put("platinumList", platinums);
        }
        return out;
    }

    private List<Played> players(Game g) {
        List<Played> out = new ArrayList<>();
        for (Profile p : profiles.values()) {
            for (Played x : p.played) {
                if (x.game == g) {
                    out.add(x);
                }
            }
        }
        return out;
    }

    private Profile owner(Played x) {
        for (Profile p : profiles.values()) {
            if (p.played.contains(x)) {
                return p;
            }
        }
        throw new IllegalStateException(x.game.id);
    }

    /** Share of the game's players who have not won all of its trophies, in percent. */
    private int difficulty(Game g) {
        List<Played> players = players(g);
        if (players.isEmpty()) {
            return 100;
        }
        return (int) (players.stream().filter(x -> complete(x) < 100).count() * 100 / players.size());
    }

    private Map<String, Object> game(Game g) {
        return Json.object("gameid", g.id, "game_type", g.platforms, "game_name", g.name,
                "point", String.valueOf(points(g.trophies)), "icon", picture("game-" + g.id),
                "user_count", String.valueOf(players(g).size()), "trophy_count", String.valueOf(sum(g.trophies)),
                "trophy_total_count", String.valueOf(sum(g.trophies)), "difficulty", String.valueOf(difficulty(g)),
                "demon", g.trophies[0], "gold", g.trophies[1], "silver", g.trophies[2], "copper", g.trophies[3],
                "dlc", g.dlc ? 1 : 0, "complete_level", 0);
    }

    /** A player's progress in a game. */
    private Map<String, Object> player(Played x) {
        Profile p = owner(x);
        return Json.object("psnid", p.psnId, "server", p.server, "server_img", picture("server-" + p.server),
                "avatar", picture("psn-" + p.psnId), "vip", p.vip, "time", String.valueOf(x.time),
                "trophy_count", String.valueOf(sum(x.won)), "total_trophy_count", String.valueOf(sum(x.game.trophies)),
                "complete_level", String.valueOf(complete(x)), "demon", x.won[0], "gold", x.won[1],
                "silver", x.won[2], "copper", x.won[3]);
    }

    private static int number(Request r, String name, int otherwise) {
        return r.get(name).isEmpty() ? otherwise : Integer.parseInt(r.get(name));
    }

    private static <T> List<Object> page(List<T> all, int page, int size) {
        List<Object> out = Json.list();
        for (int i = page * size; i >= 0 && i < Math.min(all.size(), (page + 1) * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int pages(List<?> all, int size) {
        return (all.size() + size - 1) / size;
    }

    private Object sync(Request r) throws Fail {
        Profile p = profile(r);
        p.synced = System.currentTimeMillis() / 1000;
        forum.server.log("old psn sync psn_id=" + p.psnId);
        return null;
    }

    private Object serverCountry(Request r) {
        List<Object> list = Json.list();
        for (String[] s : servers) {
            list.add(Json.object("icon", picture("server-" + s[1]), "country_id", s[1], "display_name", s[2]));
        }
        return Json.object("server_country", list);
    }

    /** Pages of 50 from 1; a rank asks for the page that holds it. */
    private Object userRanking(Request r) {
        int order = number(r, "order", 0);
        List<Profile> list = ranking(order, r.get("server"));
        int page = r.get("rank").isEmpty() ? number(r, "page", 1) : (number(r, "rank", 1) - 1) / RANK_PAGE + 1;
        List<Object> rows = Json.list();
        for (Object x : page(list, page - 1, RANK_PAGE)) {
            Map<String, Object> row = profile((Profile) x, false);
            row.put("rank", String.valueOf(list.indexOf(x) + 1));
            rows.add(row);
        }
        return Json.object("psn_user_list", rows, "currentPage", page, "totalPage", pages(list, RANK_PAGE));
    }

    /** A PSN id's games, last played first, in pages from 0. */
    private Object playedGames(Request r) throws Fail {
        Profile p = profile(r);
        int page = number(r, "page", 0);
        List<Object> rows = Json.list();
        for (Object o : page(p.played, page, PAGE)) {
            Played x = (Played) o;
            Map<String, Object> row = game(x.game);
            row.putAll(Json.object("trophy_count", String.valueOf(sum(x.won)), "complete_level", complete(x),
                    "demon", x.won[0], "gold", x.won[1], "silver", x.won[2], "copper", x.won[3]));
            rows.add(row);
        }
        return Json.object("game_list", rows, "totalPage", pages(p.played, PAGE), "currentPage", page);
    }

    /**
     * The game library in pages from 0. Type orders it: 0 newest, 1 points, 2 players, 3 perfect
     * difficulty. Filters (0: all): play 1 played / 2 not played by the signed-in user's PSN id,
     * platform 1 PSV / 2 PS3 / 3 PS4, dlc 1 with / 2 without.
     */
    private Object gameList(Request r) {
        Profile me = mine(r);
        int play = number(r, "play", 0), platform = number(r, "platform", 0), dlc = number(r, "dlc", 0);
        List<Game> list = new ArrayList<>();
        for (Game g : games.values()) {
            boolean played = me != null && me.played.stream().anyMatch(x -> x.game == g);
            if ((play == 0 || played == (play == 1))
                    && (platform == 0 || Arrays.asList(g.platforms.split(",")).contains(new String[]{"", "psv", "ps3", "ps4"}[platform]))
                    && (dlc == 0 || g.dlc == (dlc == 1))) {
                list.add(g);
            }
        }
        switch (number(r, "type", 0)) {
            case 1:
                list.sort(Comparator.comparingInt((Game g) -> points(g.trophies)).reversed());
                break;
            case 2:
                list.sort(Comparator.comparingInt((Game g) -> players(g).size()).reversed());
                break;
            case 3:
                list.sort(Comparator.comparingInt(this::difficulty).reversed());
                break;
            default:
                list.sort(Comparator.comparing((Game g) -> g.released).reversed());
                break;
        }
        int page = number(r, "page", 0);
        List<Object> rows = Json.list();
        for (Object g : page(list, page, PAGE)) {
            rows.add(game((Game) g));
        }
        return Json.object("game_list", rows, "totalPage", pages(list, PAGE), "currentPage", page);
    }

    /** Games whose name holds the words, newest first, in pages from 1. */
    private Object searchGame(Request r) throws Fail {
        String key = r.need("search_key", "关键字").toLowerCase();
        List<Game> list = new ArrayList<>();
        for (Game g : games.values()) {
            if (g.name.toLowerCase().contains(key)) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparing((Game g) -> g.released).reversed());
        int page = number(r, "page", 1);
        List<Object> rows = Json.list();
        for (Object g : page(list, page - 1, PAGE)) {
            rows.add(game((Game) g));
        }
        return Json.object("search_list", rows, "totalPage", Math.max(1, pages(list, PAGE)), "currentPage", page);
    }

    private Game game(Request r) throws Fail {
        Game g = games.get(r.need("game_id", "game_id"));
        if (g == null) {
            throw new Fail(103, "不存在的游戏ID");
        }
        return g;
    }

    /** A game, with the signed-in user's progress when his PSN id played it. */
    private Object gameInfo(Request r) throws Fail {
        Game g = game(r);
        Map<String, Object> out = game(g);
        Profile me = mine(r);
        for (Played x : me == null ? new ArrayList<Played>() : me.played) {
            if (x.game == g) {
                out.put("game_user_infor", player(x));
            }
        }
        return Json.object("game_detail", out);
    }

    /** A game's top 50 players of a server ("" all), by sort: 1 trophies won, 2 platinum, 3 completion. */
    private Object gameUsers(Request r) throws Fail {
        Game g = game(r);
        List<Played> list = players(g);
        list.removeIf(x -> !r.get("server").isEmpty() && !owner(x).server.equals(r.get("server")));
        switch (number(r, "sort", 1)) {
            case 2:
                list.sort(Comparator.comparingInt((Played x) -> x.won[0]).thenComparingInt(x -> sum(x.won)).reversed());
                break;
            case 3:
                list.sort(Comparator.comparingInt(OldPsn::complete).reversed());
                break;
            default:
                list.sort(Comparator.comparingInt((Played x) -> sum(x.won)).reversed());
                break;
        }
        List<Object> rows = Json.list();
        for (Played x : list.subList(0, Math.min(50, list.size()))) {
            rows.add(player(x));
        }
        return Json.object("user_list", rows);
    }

    private Card card(String psnId) {
        return cards.computeIfAbsent(psnId, k -> new Card());
    }

    /** A PSN id's card: the picture's address ("" when there is none, the app then draws one), the signature flag, the A9 account. */
    private Object searchCard(Request r) throws Fail {
        Profile p = profile(r);
        Card c = card(p.psnId);
        return Json.object("card_path", c.path, "ad_path", "", "is_sign", c.sign, "uid", uid(p),
                "psn_infor", profile(p, false));
    }

    /** The signed-in user's own PSN id, which the request names. */
    private String own(Request r) throws Fail {
        OldForum.User u = forum.user(r);
        String psnId = r.need("psn_id", "PSN ID");
        if (!psnId.equals(u.psnId)) {
            throw new Fail(1, "只能修改自己的奖杯卡");
        }
        return psnId;
    }

    private Object cardSign(Request r) throws Fail {
        Card c = card(own(r));
        c.sign = number(r, "is_sign", 0) == 1 ? 1 : 0;
        forum.server.log("old psn card sign psn_id=" + r.get("psn_id") + " is_sign=" + c.sign);
        return null;
    }

    private Object deleteCard(Request r) throws Fail {
        Card c = card(own(r));
        c.picture = null;
        c.path = "";
        forum.server.log("old psn card deleted psn_id=" + r.get("psn_id"));
        return null;
    }

    /**
     * The signed-in user's new card: a picture sent as multipart form data (field Filedata, with
     * the uid and token as fields). Each one gets an address of its own, served while it is the card.
     */
    private Object updateCard(Request r) throws Fail {
        byte[] picture = OldForum.multipart(r).get("Filedata");
        OldForum.User u = forum.user(r);
        if (u.psnId == null || !profiles.containsKey(u.psnId)) {
            throw new Fail(1, "请先绑定PSN ID");
        }
        try {
            if (picture == null || ImageIO.read(new ByteArrayInputStream(picture)) == null) {
                throw new Fail(1, "请选择图片");
            }
        } catch (IOException e) {
            throw new Fail(1, "请选择图片");
        }
        Card c = card(u.psnId);
        c.picture = picture;
        String path = forum.server.baseUrl() + "/old/psn/card/" + u.psnId + "-" + forum.nextId() + ".jpg";
        c.path = path;
        forum.server.route(path.substring(forum.server.baseUrl().length()), x -> {
            if (!path.equals(c.path)) {
                throw new Fail(1, "奖杯卡已不存在");
            }
            return new Raw("image/jpeg", picture);
        });
        forum.server.log("old psn card psn_id=" + u.psnId + " bytes=" + picture.length);
        return Json.object("card_path", c.path);
    }

    /** The address of a picture: a square in a colour of its name's own. */
    private String picture(String name) {
        return pictures.computeIfAbsent(name, k -> {
            String path = "/old/psn/img/" + k + ".png";
            forum.server.route(path, r -> new Raw("image/png", square(k)));
            return forum.server.baseUrl() + path;
        });
    }

    private static byte[] square(String name) {
        return Captcha.plain(96, 96, Color.HSBtoRGB((name.hashCode() * 0x9E3779B9 >>> 24) / 255f, 0.6f, 0.85f));
    }
}
