package com.velvolor.common.tools;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an EventHub subscriber method (one of the bus's three subscriber marks).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface wwWWWWWwWWwWWww {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
