package com.example.a9vg_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

/** Plays the Dart side of the shell over the stand-in engine's messenger. */
public final class DartSide {
    private final DartExecutor dart;

    public DartSide(FlutterEngine engine) {
        dart = engine.getDartExecutor();
    }

    /** Calls a platform method, as Dart's invokeMethod; answers its success value. */
    public Object call(String channel, String method, Object args) {
        final List<Object> answers = new ArrayList<>();
        dart.sendFromDart(channel, new MethodCall(method, args), answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one reply to " + method, 1, answers.size());
        return ((List<?>) answers.get(0)).get(0);
    }

    /** What the platform sends on the channel from now on: "method=arguments" for calls, else the event. */
    public List<Object> receive(String channel) {
        final List<Object> got = new ArrayList<>();
        dart.setDartMessageHandler(channel, (message, reply) -> {
            if (message instanceof MethodCall) {
                got.add(((MethodCall) message).method + "=" + ((MethodCall) message).arguments);
            } else {
                got.add(((List<?>) message).get(0));
            }
            reply.reply(null);
        });
        return got;
    }

    /** Listens on an event channel, as Dart's receiveBroadcastStream(args). */
    public List<Object> listen(String channel, Object args) {
        List<Object> events = receive(channel);
        call(channel, "listen", args);
        return events;
    }
}
