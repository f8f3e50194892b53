/*
 * Passes ImageLoaderOptions to ImageLoaderManager.showImage in two ways, from a URL on a local
 * MockWebServer and from a drawable resource, then inspects the bitmap that ends up in the
 * ImageView. await polls until the view holds a BitmapDrawable other than a given drawable, which
 * tells the loaded image apart from the placeholder. The circle and rounded-corner options are
 * checked by the corner pixel becoming fully transparent while the middle keeps its color.
 */
package com.obvadex.base.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obvadex.base.managers.ImageLoaderManager;

import java.io.ByteArrayOutputStream;

import adserver.AdTestSupport;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ImageLoaderManager puts images into ImageViews with the options of ImageLoaderOptions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    /**
     * With notThis null, the wait ends at the first BitmapDrawable set on the view; otherwise that
     * drawable is skipped.
     */
    private static Bitmap await(ImageView view, Drawable notThis) throws Exception {
        AdTestSupport.await(() -> view.getDrawable() != notThis && view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static byte[] redSquare() {
        // A 40 by 40 opaque red PNG, the same size as override(40, 40) in the tests, so pixel (20,
        // 20) is its middle.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void placeholderThenCircleImageFromTheServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(redSquare())));
        // Port 0 lets the system choose a free port, and server.url then builds the address from
        // the port actually bound.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        ImageLoaderManager.instance().showImage(activity, new ImageLoaderOptions.Builder(view,
                server.url("/a.png").toString()).placeholder(android.R.drawable.ic_menu_report_image)
                .override(40, 40).isCircle().build());
        // Read right after showImage returns: the placeholder is already set while the request is
        // still running.
        Drawable placeholder = view.getDrawable();
        assertNotNull("placeholder shown while loading", placeholder);
        Bitmap bitmap = await(view, placeholder);
        server.shutdown();
        assertNotNull(bitmap);
        // After the circle crop, the middle pixel of the 40 by 40 image stays red.
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
        assertEquals("corner cut by the circle", 0, Color.alpha(bitmap.getPixel(0, 0)));
    }

    @Test
    public void roundedCornersFromAResourceAndErrorImageOnFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        ImageLoaderManager.instance().showImage(activity, new ImageLoaderOptions.Builder(view,
                android.R.drawable.ic_menu_report_image).override(40, 40).imageRadiusDp(10).build());
        Bitmap bitmap = await(view, null);
        assertNotNull(bitmap);
        // A 10 dp corner radius makes the pixel at (0, 0) fully transparent.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));

        ImageView failed = new ImageView(activity);
        ImageLoaderManager.instance().showImage(activity, new ImageLoaderOptions.Builder(failed,
                "http://127.0.0.1:1/none.png").override(40, 40).error(android.R.drawable.ic_delete).build());
        Bitmap error = await(failed, null);
        assertNotNull("error image shown", error);
        assertTrue(error.getWidth() > 0);
    }
}
