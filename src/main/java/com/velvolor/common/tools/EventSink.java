package com.velvolor.common.tools;

/**
 * Another name of the app's one event bus: getDefault() and getInstance() return EventHub's.
 */
public final class EventSink extends EventHub {
    private EventSink() {
    }
}
