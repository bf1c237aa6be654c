/*
 * Single-method hook; event() returns a boolean decision to its caller.
 */
package com.base.emergency_bureau.ui.module.web;

public interface EventInterceptor {
    boolean event();
}
