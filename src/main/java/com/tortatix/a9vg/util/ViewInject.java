package com.tortatix.a9vg.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a class: its content layout; on a field: the id of its view. ViewInjector reads them.
 * value and id are the same number (both forms are written).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ViewInject {
	int value() default 0;

	int id() default 0;
}
