/*
 * Holds one calendar event's start date, name, module, type and duration as plain strings, set and
 * read through accessors with no checks or conversion.
 */
package com.qualelix.raltevia.Events;

/** A bookable event on the event calendar. */
public class EventsSlot {
    /**
     * Dates and durations are kept as text, so any parsing or formatting is left to the caller.
     */
    private String startDate;
    private String eventName;
    private String eventModule;
    private String eventType;
    private String eventDuration;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventModule() {
        return eventModule;
    }

    public void setEventModule(String eventModule) {
        this.eventModule = eventModule;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventDuration() {
        return eventDuration;
    }

    public void setEventDuration(String eventDuration) {
        this.eventDuration = eventDuration;
    }
}
