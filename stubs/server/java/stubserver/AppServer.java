// Stand-in for the app's server: a small HTTP server on 127.0.0.1 (JDK only), one routes file per area.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers are JSON objects {"rspcode":1000,"errormsg":"","data":...}; any other rspcode is an
 * error with its message. Codes the user would receive by SMS or e-mail, and captcha answers, are
 * written to the log (stdout and the log file).
 * Run: java -cp target/server stubserver.AppServer [port] [logfile]
 */
public class AppServer {
    public static final int OK = 1000;

    /** A route: gets the request, returns the "data" part of an answer or throws Fail. */
    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    /** An error answer: rspcode and message. */
    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Raw bytes answered as they are (images, pages). */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** The raw body of a POST. */
        public byte[] body;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The parameter, or a 1001 error when it is empty. */
        public String need(String name, String what) throws Fail {
            String v = get(name);
            if (v.isEmpty()) {
                throw new Fail(1001, "请输入" + what);
            }
            return v;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final Path logFile;
    private final PrintStream console;

    public AppServer(int port, Path logFile) throws IOException {
        this.logFile = logFile;
        this.console = System.out;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Accounts accounts = new Accounts(this);
        new Pages(this);
        new Content(this, accounts);
        new OldForum(this);
    }

    public static AppServer start(int port, Path logFile) throws IOException {
        AppServer server = new AppServer(port, logFile);
        server.http.start();
        server.log("app server on http://127.0.0.1:" + server.port());
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path log = Paths.get(args.length > 1 ? args[1] : "target/app-server.log");
        start(port, log);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Path logFile() {
        return logFile;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized void log(String line) {
        console.println("[app-server] " + line);
        if (logFile == null) {
            return;
        }
        try {
            if (logFile.getParent() != null) {
                Files.createDirectories(logFile.getParent());
            }
            Files.write(logFile, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            console.println("[app-server] log: " + e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        if ("POST".equals(request.method)) {
            request.body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                parse(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
        }
        Handler handler = routes.get(request.path);
        if (handler == null) {
            // a route named "/first/" takes every path under that first part
            handler = routes.get(request.path.substring(0, request.path.indexOf('/', 1) + 1));
        }
        Object answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = envelope(404, "no such path: " + request.path, null);
        } else {
            try {
                answer = handler.handle(request);
                if (!(answer instanceof Raw)) {
                    answer = envelope(OK, "", answer);
                }
            } catch (Fail fail) {
                answer = envelope(fail.code, fail.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                answer = envelope(500, String.valueOf(e), null);
            }
        }
        log(request.method + " " + request.path + " -> " + (answer instanceof Raw ? ((Raw) answer).type : "json"));
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            body = ((Raw) answer).body;
            type = ((Raw) answer).type;
        } else {
            body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("rspcode", code);
        map.put("errormsg", message);
        map.put("data", data);
        return map;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Writes maps, lists, strings, numbers, booleans and null as JSON. */
    public static final class Json {
        private Json() {
        }

        public static Map<String, Object> object(Object... keysAndValues) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return map;
        }

        public static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) out.append(',');
                    write(list.get(i), out);
                }
                out.append(']');
            } else {
                out.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            }
        }

        public static List<Object> list() {
            return new ArrayList<>();
        }
    }
}
