/*
 * Event carrying a fixed id and optional data, which stays null until setEventData is called.
 */
package com.sytero.library.base.event;

/** EventBus 事件：事件 id 与数据 */
public class BaseSimpleEvent<T> {
    private final String eventId;
    private T eventData;

    public BaseSimpleEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public T getEventData() {
        return eventData;
    }

    public void setEventData(T eventData) {
        this.eventData = eventData;
    }
}
