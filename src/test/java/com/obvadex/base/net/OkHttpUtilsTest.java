/*
 * Sends requests through OkHttpUtils to a MockWebServer on a free local port and checks what
 * reaches one shared listener. The listener stores either the parsed Reply or a "code:message"
 * string in outcome, and await polls until it is set. A test that sends a second request therefore
 * clears outcome first. The cases cover GET and POST encoding, the inside rspcode check, an HTTP
 * error, an unreachable server and its logs, a multipart upload, and a file download.
 */
package com.obvadex.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvadex.base.db.beans.NetLogBean;
import com.obvadex.base.db.utils.NetLogUtils;
import com.obvadex.base.db.utils.TrackLogUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import adserver.AdTestSupport;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OkHttpUtils against a server on 127.0.0.1: each result reaches the listener on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    /**
     * Holds only the fields the tests read. The JSON body is parsed into this type because the
     * listener is declared as ResponseListener<Reply>.
     */
    public static class Reply {
        int rspcode;
        String name;
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * Set from the callback and read by await on the test thread. A value left from an earlier
     * request makes await return at once, which is why it is reset between requests.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    private final ResponseListener<Reply> listener = new ResponseListener<Reply>() {
        @Override
        public void onSuccess(String result, Reply entity) {
            outcome.set(entity);
        }

        @Override
        public void onFailure(int code, String error, String result) {
            // A failure becomes a "code:error" string, such as "500:down", which the tests compare
            // as a whole.
            outcome.set(code + ":" + error);
        }
    };

    @Before
    public void start() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Object await() throws Exception {
        AdTestSupport.await(() -> outcome.get() != null);
        return outcome.get();
    }

    private RequestPacket packet(String path) {
        RequestPacket packet = new RequestPacket();
        packet.url = server.url(path).toString();
        // Every packet carries q=ps5. It appears in the query string for GET, in the form body for
        // POST, and as a part of the multipart upload.
        packet.addArgument("q", "ps5");
        return packet;
    }

    @Test
    public void getParsesTheBodyIntoTheListenersType() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"rspcode\":1000,\"name\":\"ok\"}"));
        RequestPacket packet = packet("/api/get");
        // Without setPost(false) the request is a POST, as the next test shows.
        packet.setPost(false);
        OkHttpUtils.instance().request("t", packet, listener);
        assertEquals("ok", ((Reply) await()).name);
        // The recorded path shows the argument appended to the URL as a query string.
        assertEquals("/api/get?q=ps5", server.takeRequest().getPath());
    }

    @Test
    public void postWithInsideKeyFailsOnAnotherRspcode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"rspcode\":2001,\"errormsg\":\"密码错误\"}"));
        RequestPacket packet = packet("/api/post");
        // With the inside key on, a 200 response whose rspcode is 2001 is reported as a failure
        // carrying that rspcode and the body's errormsg.
        packet.setNeedInsideSuccessKey(true);
        OkHttpUtils.instance().request("t", packet, listener);
        assertEquals("2001:密码错误", await());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("q=ps5", request.getBody().readUtf8());
    }

    @Test
    public void httpErrorAndUnreachableServerAreFailuresAndLogged() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        OkHttpUtils.instance().request("t", packet("/api/e"), listener);
        assertEquals("500:down", await());

        // Cleared so that await waits for the second request's result and does not return the
        // first one.
        outcome.set(null);
        TrackLogUtils.instance().deleteAll();
        RequestPacket packet = packet("/api/gone");
        // The URL is built while the server is still up, then shutting it down makes the
        // connection fail. OkHttpUtils reports that as code 600 with its fixed message.
        server.shutdown();
        OkHttpUtils.instance().request("t", packet, listener);
        assertEquals("600:服务器正在维护，很快就回来！", await());
        List<NetLogBean> logs = NetLogUtils.instance().getAll();
        // The newest net log row holds the URL of the request that just failed.
        assertEquals(packet.url, logs.get(logs.size() - 1).netUrl);
        // The track log was emptied just above, so its first row is the event written for this
        // failure.
        assertEquals("Net_Error", TrackLogUtils.instance().getAll().get(0).getEvent());
    }

    @Test
    public void uploadSendsTheFileAsMultipart() throws Exception {
        File file = File.createTempFile("cover", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes());
        // The body has no rspcode and the inside key is off, so the 200 response counts as a
        // success.
        server.enqueue(new MockResponse().setBody("{\"name\":\"stored\"}"));
        OkHttpUtils.instance().uploadImage("t", file.getPath(), "image", packet("/api/upload"), listener);
        assertEquals("stored", ((Reply) await()).name);
        String body = server.takeRequest().getBody().readUtf8();
        // The multipart body must hold the part name, the file bytes verbatim and the packet
        // argument.
        assertTrue(body.contains("name=\"image\"") && body.contains("JPEGDATA") && body.contains("ps5"));
    }

    @Test
    public void downloadWritesTheWholeFile() throws Exception {
        // A ten-byte body. onSuccess reads the written file back into outcome, so the whole
        // content is compared, not just the length.
        server.enqueue(new MockResponse().setBody("0123456789"));
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        DonwloadResponseListener listener = new DonwloadResponseListener() {
            @Override
            public void onSuccess(File file) {
                try {
                    outcome.set(new String(Files.readAllBytes(file.toPath())));
                } catch (Exception e) {
                    outcome.set(e);
                }
            }

            @Override
            public void onProgress(long current, long total, boolean done) {
            }

            @Override
            public void onfailure() {
                outcome.set("failed");
            }
        };
        // The directory is passed with a trailing slash, and the file name is passed separately.
        OkHttpUtils.instance().donwloadFile(dir.getPath() + "/", packet("/file"), "f.bin", listener);
        assertEquals("0123456789", await());

        // an error page is no download
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        outcome.set(null);
        // outcome is cleared first, and the 404 must end in onfailure, which sets the "failed"
        // marker.
        OkHttpUtils.instance().donwloadFile(dir.getPath() + "/", packet("/file"), "g.bin", listener);
        assertEquals("failed", await());
    }
}
