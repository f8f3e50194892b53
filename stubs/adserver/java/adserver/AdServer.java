// Stand-in for the ad servers the ad SDK calls (init config, aggregation, BI log, union stat, reward, close, ZK direct ads).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Listens on 127.0.0.1. The aggregation answer lists, for the request's imp.position, the networks
 * that the data file (positions.json) names; the init answer carries the file's "init" object.
 * BI, stat, reward and close posts are kept in order (path and body) for whoever started it.
 * The ZK direct-ad request (/zk/v1/ad) answers the ads that the file's "zk" object lists for
 * imp.position (at most imp.ads_count), with material and tracker URLs on this server; a tracker
 * GET (/zk/track/KIND) is kept with its query in place of a body; /apk/NAME answers a placeholder
 * APK (ranges too, at a steady pace) for the download ads.
 * Run: java adserver.AdServer [port] [positions.json]
 */
public class AdServer {
    public static final int DEFAULT_PORT = 18474;
    public static final String DEFAULT_DATA = "stubs/adserver/positions.json";

    private final HttpServer server;
    private final JSONObject data;
    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());

    public AdServer(int port, String dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        AdServer s = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        s.start();
        System.out.println("ad server stand-in on 127.0.0.1:" + s.server.getAddress().getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Bodies received on paths that start with prefix, oldest first. */
    public List<String> bodies(String prefix) {
        List<String> out = new ArrayList<>();
        synchronized (received) {
            for (String[] r : received) {
                if (r[0].startsWith(prefix)) {
                    out.add(r[1]);
                }
            }
        }
        return out;
    }

    /** The BI action names (actname) received, oldest first. */
    public List<String> biEvents() throws Exception {
        List<String> out = new ArrayList<>();
        for (String body : bodies("/ad-behavior/")) {
            out.add(new JSONObject(body).getJSONArray("action").getJSONObject(0).getString("actname"));
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = path.startsWith("/zk/track/") ? ex.getRequestURI().getRawQuery() : read(ex.getRequestBody());
        received.add(new String[]{path, body});
        try {
            if (path.startsWith("/material/")) {
                send(ex, 200, "image/png", png());
            } else if (path.startsWith("/apk/")) {
                sendApk(ex, apk(path.substring("/apk/".length())));
            } else if (path.equals("/sdk/v1/init")) {
                JSONObject answer = new JSONObject().put("msg", "OK").put("data",
                        new JSONObject().put("usecache", 0).put("init", data.getJSONObject("init")));
                sendJson(ex, answer);
            } else if (path.equals("/v3/ad/aggregation")) {
                sendJson(ex, aggregation(new JSONObject(body)));
            } else if (path.equals("/zk/v1/ad")) {
                sendJson(ex, zkAds(new JSONObject(body).getJSONObject("imp"), "http://" + ex.getRequestHeaders().getFirst("Host")));
            } else if (path.startsWith("/zk/track/")) {
                sendJson(ex, new JSONObject().put("result", 0).put("message", "ok"));
            } else if (path.startsWith("/incentive/")) {
                boolean ok = rewardReport(body).has("request_id");
                sendJson(ex, new JSONObject().put("code", ok ? 0 : 1).put("data", ok ? 1 : 0));
            } else if (path.startsWith("/ad-behavior/") || path.startsWith("/v3/stat/")
                    || path.startsWith("/v2/strategy/") || path.equals("/col")) {
                new JSONObject(body);
                sendJson(ex, new JSONObject().put("result", 1).put("code", 0));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 400, "text/plain", ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reward report decrypted with the key and IV of the data file's "incentive" object. */
    public JSONObject rewardReport(String body) throws Exception {
        JSONObject keys = data.getJSONObject("incentive");
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                new javax.crypto.spec.SecretKeySpec(java.util.Base64.getDecoder().decode(keys.getString("key")), "AES"),
                new javax.crypto.spec.IvParameterSpec(java.util.Base64.getDecoder().decode(keys.getString("iv"))));
        return new JSONObject(new String(cipher.doFinal(java.util.Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8));
    }

    private JSONObject aggregation(JSONObject request) throws Exception {
        String position = request.getJSONObject("imp").getString("position");
        JSONArray networks = data.getJSONObject("positions").optJSONArray(position);
        if (networks == null) {
            return new JSONObject().put("result", 0).put("message", "unknown position " + position);
        }
        String reqid = UUID.randomUUID().toString().replace("-", "");
        JSONArray list = new JSONArray();
        for (int i = 0; i < networks.length(); i++) {
            JSONObject n = networks.getJSONObject(i);
            JSONObject union = new JSONObject()
                    .put("appId", n.getString("appId"))
                    .put("positionId", n.getString("positionId"))
                    .put("renderType", n.optInt("renderType", 1))
                    .put("appKey", n.optString("appKey"))
                    .put("renderVersion", n.optInt("renderVersion"));
            list.put(new JSONObject()
                    .put("reqid", reqid)
                    .put("aid", position + "-" + i)
                    .put("ad_from", n.getInt("ad_from"))
                    .put("download_tip", 0)
                    .put("extra_info", "")
                    .put("positionId", n.getString("positionId"))
                    .put("parallel", n.optInt("bidding"))
                    .put("price", n.optString("price", "0"))
                    .put("alliance_aggregation_place_id", n.optString("aggregationPlaceId"))
                    .put("alliance_bidding_type", n.optInt("bidding"))
                    .put("unionInfo", union));
        }
        return new JSONObject().put("result", 1).put("message", "ok").put("data", list);
    }

    private JSONObject zkAds(JSONObject imp, String base) throws Exception {
        String position = imp.getString("position");
        JSONArray ads = data.getJSONObject("zk").optJSONArray(position);
        if (ads == null) {
            return new JSONObject().put("result", 0).put("message", "unknown position " + position);
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < ads.length() && i < Math.max(1, imp.optInt("ads_count", 1)); i++) {
            JSONObject ad = new JSONObject(ads.getJSONObject(i).toString());
            for (java.util.Iterator<String> keys = ad.keys(); keys.hasNext(); ) {
                JSONObject material = ad.optJSONObject(keys.next());
                if (material != null && material.has("image_url")) {
                    material.put("image_url", base + material.getString("image_url"));
                }
            }
            if (ad.optString("target_url").startsWith("/")) {
                ad.put("target_url", base + ad.getString("target_url"));
            }
            String aid = position + "-" + i;
            ad.put("aid", aid).put("positionId", position).put("reqid", UUID.randomUUID().toString().replace("-", ""));
            for (String kind : new String[]{"imp", "click", "video_start", "video_pause", "video_end",
                    "video_continue_playing", "video_full_screen", "video_replay", "download_start", "download_end"}) {
                ad.put(kind + "_trackers", new JSONArray().put(base + "/zk/track/" + kind + "?aid=" + aid));
            }
            list.put(ad.put("video_tick_trackers", new JSONArray()));
        }
        return new JSONObject().put("result", 1).put("message", list.length() == 0 ? "no fill" : "ok").put("data", list);
    }

    /**
     * A placeholder APK for a download ad: a zip archive named for the file, padded to APK_SIZE
     * bytes (stored, so its size is known). Not an installable app.
     */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(("<!-- ad-server stand-in: placeholder for " + name + " -->\n").getBytes(StandardCharsets.UTF_8));
            byte[] padding = new byte[APK_SIZE - 512];
            java.util.zip.ZipEntry assets = new java.util.zip.ZipEntry("assets/padding");
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(padding);
            assets.setMethod(java.util.zip.ZipEntry.STORED);
            assets.setSize(padding.length);
            assets.setCrc(crc.getValue());
            zip.putNextEntry(assets);
            zip.write(padding);
        }
        return out.toByteArray();
    }

    /** Size of the placeholder APK, and the pace it is sent at (8 KiB every 25 ms), so a download shows its progress. */
    private static final int APK_SIZE = 1 << 20;

    /** Sends the file, or from the Range request's first byte on (206), at the pace above. */
    private static void sendApk(HttpExchange ex, byte[] apk) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (range != null) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        }
        ex.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            for (int i = from; i < apk.length; i += 8192) {
                os.write(apk, i, Math.min(8192, apk.length - i));
                os.flush();
                Thread.sleep(25);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, Color.LIGHT_GRAY.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange ex, JSONObject json) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
