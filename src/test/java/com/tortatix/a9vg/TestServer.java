package com.tortatix.a9vg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import adserver.AdTestSupport;
import stubserver.AppServer;

/**
 * Starts the app server stand-in once per test JVM on a free port of 127.0.0.1, points the app's
 * API host at it, and reads the codes the server writes to its log.
 */
public final class TestServer {

    private TestServer() {
    }

    public static synchronized String start() throws Exception {
        if (System.getProperty("api_host") == null) {
            Path log = Files.createTempFile("app-server", ".log");
            AppServer server = AppServer.start(0, log);
            System.setProperty("app_server_log", log.toString());
            System.setProperty("api_host", server.baseUrl());
        }
        return System.getProperty("api_host");
    }

    public static List<String> log() {
        try {
            return Files.readAllLines(Paths.get(System.getProperty("app_server_log")), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static boolean logged(String text) {
        return log().stream().anyMatch(line -> line.contains(text));
    }

    /** The last value of "code=" on a log line that contains the text. */
    public static String code(String text) throws Exception {
        List<String> lines = log();
        Matcher m = Pattern.compile("code=(\\d+)").matcher("");
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).contains(text) && m.reset(lines.get(i)).find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no code for " + text);
    }

    /** Loads the captcha picture under the key, as the screen's image loader does, and reads its answer. */
    public static String captcha(String randomNum) throws Exception {
        call("GET", "/api/img/logincode?random_num=" + randomNum, null);
        return code("random_num=" + randomNum + " ");
    }

    /** A raw API call; form is "k=v&k=v" for a POST. Returns the answer's text. */
    public static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** Registers an account through the API (or logs in, when it exists) and returns a login token. */
    public static String register(String phone, String password, String nickname) throws Exception {
        String sent = call("POST", "/api/user/send_code", "account=" + phone + "&scene=register");
        if (!sent.contains("\"rspcode\":1000")) {
            return token(call("POST", "/api/user/a9_login", "mobile=" + phone + "&password=" + password));
        }
        String key = "t" + System.nanoTime();
        String answer = call("POST", "/api/user/register", "mobile=" + phone + "&code=" + code("to=" + phone)
                + "&password=" + password + "&nickname=" + URLEncoder.encode(nickname, "UTF-8")
                + "&img_code=" + captcha(key) + "&random_num=" + key);
        return token(answer);
    }

    /** Signs in to the older version's server and keeps the user signed in, as its LoginActivity does. */
    public static User signInOld(String name, String password) throws Exception {
        String answer = call("POST", "/old/login", "username=" + URLEncoder.encode(name, "UTF-8") + "&password=" + password);
        User me = new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("result"), User.class);
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        users.saveUser(me);
        users.setLogin(true);
        return me;
    }

    public static String token(String answer) {
        Matcher m = Pattern.compile("\"_token\":\"(\\w+)\"").matcher(answer);
        assertTrue(answer, m.find());
        return m.group(1);
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive through it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        AdTestSupport.await(condition);
    }

    /**
     * A tap; the main looper then runs a frame, which lets ButterKnife's click debouncing take the
     * next tap. Its switch is static: a test that ended between a tap and that frame would leave it
     * off, so it is turned on first.
     */
    public static void click(View root, int id) {
        debounceOn();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    static void debounceOn() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
