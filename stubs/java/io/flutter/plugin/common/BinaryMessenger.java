// Stand-in for Flutter's BinaryMessenger: messages cross in process as Java objects, not encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends a message to the other side's handler for the channel; reply may be null. */
    void send(String channel, Object message, BinaryReply reply);

    /** Sets (or, with null, clears) this side's handler for the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    /** A reply of null means that no handler took the message (Dart's MissingPluginException). */
    interface BinaryReply {
        void reply(Object reply);
    }
}
