// Stand-in for the app's web pages (agreement, privacy policy, about, report) served by the app server.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Plain HTML pages, each with its title, under the paths the app opens in its web screen. */
class Pages {
    private final Map<String, String> titles = new HashMap<>();

    Pages(AppServer server) {
        titles.put("/production/app/agreement.html", "用户协议");
        titles.put("/app/user_agreement.html", "用户协议");
        titles.put("/app/privacy_policy.html", "隐私政策");
        titles.put("/app/aboutus_app.html", "关于我们");
        titles.put("/app/report.html", "举报中心");
        titles.put("/static/app/index.html", "说明");
        for (String path : titles.keySet()) {
            server.route(path, request -> page(titles.get(path)));
        }
    }

    private static AppServer.Raw page(String title) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>";
        return new AppServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
