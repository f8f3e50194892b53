/*
 * Shows a banner position through ObvaDexAdNative in a container at the bottom of a page, then
 * checks what the container holds, the listener callbacks, and the reports the rule's server
 * receives. The static helpers build the page, wrap the callbacks as tokens, tap a view through
 * the window root, and draw the window to a PNG. Native graphics mode makes screenshot's canvas
 * drawing produce real pixels.
 */
package com.obvadex.b.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.Screens;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdTestSupport;

/** A banner position of the ad-server stand-in shown through the facade in the caller's container. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerTest {
    @Rule
    public final AdTestSupport.ServerRule rule = new AdTestSupport.ServerRule();

    /** A page with its content above and the banner's container at the bottom. */
    static FrameLayout page(Activity activity) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(activity);
        content.setText("page content");
        // A height of 0 with weight 1 gives the text all the space left over after the
        // fixed-height container below.
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout container = new FrameLayout(activity);
        // 60 is scaled by the display density, so a density of 2 gives a container 120 px high.
        page.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * activity.getResources().getDisplayMetrics().density)));
        activity.setContentView(page);
        return container;
    }

    static ObvaDexAdNative.ObvaDexBannerADListener listener(final List<String> events) {
        return new ObvaDexAdNative.ObvaDexBannerADListener() {
            public void onAdShow() { events.add("show"); }
            public void onADClicked() { events.add("click"); }
            public void onADExposure() { events.add("exposure"); }
            public void onADClosed() { events.add("closed"); }
            public void onAdError(String error) { events.add("error:" + error); }
        };
    }

    /** A tap (down and up) at the view's centre on the screen, dispatched to the window. */
    static void touch(View view) {
        // The tap goes to the root that Screens.layout returns, as a real touch would, so the
        // target has to be found by its position in the window.
        View decor = Screens.layout(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is computed in window coordinates. For example, a view at (0, 1800) that is
        // 1080 by 120 gets the tap at (540, 1860).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up use the same time and point, so together they form one tap with no movement.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
        }
        AdTestSupport.advance(0);
    }

    /** Draws the window (laid out as the screen) to target/NAME. */
    static void screenshot(View window, String name) throws Exception {
        View decor = Screens.layout(window);
        // The bitmap is always 1080 by 1920, whatever size the window has.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file goes into the target directory relative to the working directory; opening the
        // stream fails if that directory does not exist.
        try (OutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Requests the position's banner into a new page's container and waits until it is exposed. */
    static FrameLayout banner(String position, List<String> events) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = page(activity);
        ObvaDexAdManagerHolder.init(activity);
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateBanner(activity,
                new ObvaDexAD.Builder().setPositionid(position).setExpressViewWidth(360).setExpressViewHeight(60)
                        .setView(container).build(), listener(events));
        // Returns only after exposure, so callers can inspect the container straight away.
        AdTestSupport.await(() -> events.contains("exposure"));
        return container;
    }

    @Test
    public void zkNoFillFallsThroughAndTheBannerShowsInTheContainerWithItsReports() throws Exception {
        List<String> events = new ArrayList<>();
        FrameLayout container = banner("banner-main", events);
        Activity activity = (Activity) container.getContext();

        assertEquals(Arrays.asList("show", "exposure"), events);
        // The container's first child is a TextView whose text names the network that filled the
        // request.
        assertEquals("csj ad", ((TextView) container.getChildAt(0)).getText().toString());
        // The first zk request asks for the position zk-none. The banner then falls through, and
        // the csj view ends up in the container.
        assertEquals("zk-none", new JSONObject(rule.server.bodies("/zk/v1/ad").get(0)).getJSONObject("imp").getString("position"));
        screenshot(activity.getWindow().getDecorView(), "banner.png");
        // The tap is dispatched through the window at the banner's centre, so the click arrives as
        // a screen touch would deliver it, not through performClick.
        touch(container.getChildAt(0));
        assertEquals(Arrays.asList("show", "exposure", "click"), events);

        // The wait needs both the four report names and two stat bodies. statEventTypes then shows
        // the bodies carry types 2 and 3 in that order.
        AdTestSupport.await(() -> rule.server.biEvents().containsAll(Arrays.asList("rade", "rads", "exads", "ckads"))
                && rule.server.bodies("/v3/stat/union/collection").size() == 2);
        assertEquals(Arrays.asList(2, 3), AdTestSupport.statEventTypes(rule.server));
        // The page text is still in the window, so the banner was added to its container without
        // replacing the page.
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("page content"));
    }

    @Test
    public void aNetworkTheBannerLacksIsSkipped() throws Exception {
        FrameLayout container = banner("banner-unsupported", new ArrayList<>());
        // banner-unsupported still ends with the csj view, so a network the banner cannot show is
        // skipped rather than failing the request.
        assertEquals("csj ad", ((TextView) container.getChildAt(0)).getText().toString());
    }
}
