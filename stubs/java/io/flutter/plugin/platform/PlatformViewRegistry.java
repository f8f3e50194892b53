// Stand-in for Flutter's PlatformViewRegistry: view type name to factory.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
