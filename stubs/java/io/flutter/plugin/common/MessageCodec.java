// Stand-in for Flutter's MessageCodec: a type only (the stand-in messenger carries objects).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
