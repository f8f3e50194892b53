// Stand-in for Flutter's StandardMessageCodec: a type only (the stand-in messenger carries objects).
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
