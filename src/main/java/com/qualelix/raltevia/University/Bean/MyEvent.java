/*
 * Stores one event's ID, name, description and start and end times, all as strings with plain
 * accessors and no checks.
 */
package com.qualelix.raltevia.University.Bean;

/** A university calendar event. */
public class MyEvent {
    private String eventId;
    private String eventName;
    private String eventDesc;
    /**
     * Start and end are unparsed text, so nothing here checks their format or that the end comes
     * after the start; code comparing them must parse them first.
     */
    private String eventStartDatetime;
    private String eventEndDatetime;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventStartDatetime() {
        return eventStartDatetime;
    }

    public void setEventStartDatetime(String eventStartDatetime) {
        this.eventStartDatetime = eventStartDatetime;
    }

    public String getEventEndDatetime() {
        return eventEndDatetime;
    }

    public void setEventEndDatetime(String eventEndDatetime) {
        this.eventEndDatetime = eventEndDatetime;
    }
}
