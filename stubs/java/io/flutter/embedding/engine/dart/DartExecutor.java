// Stand-in for Flutter's DartExecutor: the platform's BinaryMessenger, whose other half is the "Dart side" that a test or the start command plays in process.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    /** Platform to Dart. */
    @Override
    public void send(String channel, Object message, BinaryReply reply) {
        deliver(dartHandlers.get(channel), message, reply);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        put(platformHandlers, channel, handler);
    }

    /** Dart to platform: what Dart's channels send. */
    public void sendFromDart(String channel, Object message, BinaryReply reply) {
        deliver(platformHandlers.get(channel), message, reply);
    }

    /** Dart's handler for what the platform sends on a channel. */
    public void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        put(dartHandlers, channel, handler);
    }

    private static void put(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static void deliver(BinaryMessageHandler handler, Object message, final BinaryReply reply) {
        BinaryReply once = new BinaryReply() {
            private boolean replied;

            @Override
            public void reply(Object answer) {
                if (replied) {
                    throw new IllegalStateException("Reply already submitted");
                }
                replied = true;
                if (reply != null) {
                    reply.reply(answer);
                }
            }
        };
        if (handler == null) {
            once.reply(null);
        } else {
            handler.onMessage(message, once);
        }
    }
}
