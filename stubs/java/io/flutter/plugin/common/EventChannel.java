// Stand-in for Flutter's EventChannel: Dart's "listen"/"cancel" calls reach the StreamHandler; each event goes to Dart as a one-item list.
package io.flutter.plugin.common;

import java.util.Collections;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        new MethodChannel(messenger, name).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                if ("listen".equals(call.method)) {
                    handler.onListen(call.arguments, new EventSink() {
                        public void success(Object event) {
                            messenger.send(name, Collections.singletonList(event), null);
                        }

                        public void error(String code, String message, Object details) {
                            messenger.send(name, new Object[]{code, message, details}, null);
                        }

                        public void endOfStream() {
                            messenger.send(name, null, null);
                        }
                    });
                } else {
                    // Every method but listen reaches onCancel here, even with nothing listening;
                    // Flutter answers other methods as not implemented and a cancel with no active
                    // stream with an error.
                    handler.onCancel(call.arguments);
                }
                result.success(null);
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
