/*
 * Marks a class with a route path string; RUNTIME retention lets reflection read it, and only
 * types can carry it.
 */
package com.jallerex.yunlibrary.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由路径注解，RouteManager.init 时读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassPath {
    String path();
}
