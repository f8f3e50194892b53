package com.tortatix.a9vg.util;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the @ViewInject fields of an activity or fragment with their views. For an activity it
 * first sets the content layout that the class's own @ViewInject names (the nearest class up the
 * hierarchy that has one).
 */
public class ViewInjector {

	public static void inject(Object target, Activity source) {
		for (Class<?> c = target.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			ViewInject layout = c.getAnnotation(ViewInject.class);
			if (layout != null) {
				source.setContentView(id(layout));
				break;
			}
		}
		inject(target, source.getWindow().getDecorView(), true);
	}

	public static void inject(Object target, View root) {
		inject(target, root, false);
	}

	/** withSuperclasses: also the fields that the target's superclasses declare. */
	public static void inject(Object target, View root, boolean withSuperclasses) {
		Class<?> c = target.getClass();
		do {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				field.setAccessible(true);
				try {
					field.set(target, root.findViewById(id(inject)));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			c = c.getSuperclass();
		} while (withSuperclasses && c != null && c != Object.class);
	}

	private static int id(ViewInject inject) {
		return inject.value() != 0 ? inject.value() : inject.id();
	}
}
