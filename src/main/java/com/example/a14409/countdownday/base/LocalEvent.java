/*
 * One process-wide Guava EventBus, created when the class loads and shared through a static field.
 */
package com.example.a14409.countdownday.base;

import com.google.common.eventbus.EventBus;

public class LocalEvent {
    /** Posted with any String when the theme colour changes. */
    public static final EventBus theme = new EventBus();
}
