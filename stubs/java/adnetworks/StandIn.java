// Stand-in: shared behaviour of the ad-network SDK stand-ins (not a real SDK).
package adnetworks;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Settings, per network name (gdt, csj, ks, baidu, opt), as system properties:
 * standin.NAME.fill (default true: loads answer an ad; false: no-fill),
 * standin.NAME.ecpm (price in cents the ad reports, default 100),
 * standin.material (base URL of the placeholder images, default the ad-server stand-in).
 */
public class StandIn {
    public static final int NO_FILL = 40020;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean fills(String network) {
        return Boolean.parseBoolean(System.getProperty("standin." + network + ".fill", "true"));
    }

    public static int ecpm(String network) {
        return Integer.parseInt(System.getProperty("standin." + network + ".ecpm", "100"));
    }

    public static String image(String network, String posId, int index) {
        return System.getProperty("standin.material", "http://127.0.0.1:18474/material")
                + "/" + network + "-" + posId + "-" + index + ".png";
    }

    public static String title(String network, String posId) {
        return network + " ad " + posId;
    }

    public static String desc(String network, String posId) {
        return network + " placeholder for " + posId;
    }

    /** Answers a load on the main thread: fill when the network's setting says so, else noFill. */
    public static void answer(final String network, final Runnable fill, final Runnable noFill) {
        post(new Runnable() {
            @Override
            public void run() {
                if (fills(network)) {
                    fill.run();
                } else {
                    noFill.run();
                }
            }
        });
    }

    /** Runs the callbacks on the main thread, after the current message. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** How long a splash stays before it is dismissed, ms. */
    public static long splashMillis() {
        return Long.parseLong(System.getProperty("standin.splash.ms", "5000"));
    }

    public static View placeholder(Context context, String network, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setOnClickListener(onClick);
        view.setText(network + " ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
