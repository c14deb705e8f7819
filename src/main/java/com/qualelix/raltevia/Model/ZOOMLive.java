/*
 * Holds one live meeting entry of a course: university ids, course, meeting and session ids, host,
 * start and join URLs, a name, start and end times, a duration, and several flags. Every field is
 * a String, including times, durations and flags, so callers must parse or compare them as text.
 * Only id, courseName, meetingId, name, startTime, duration, zoomStatus and encP have getters. The
 * other fields can be written but not read through this class.
 */
package com.qualelix.raltevia.Model;

/** A live (Zoom) session of a course. */
public class ZOOMLive {
    private String univId;
    private String univUserId;
    private String id;
    private String lmsCourseId;
    private String courseName;
    private String meetingId;
    private String zoomSessionId;
    private String startUrl;
    private String joinUrl;
    private String hostId;
    private String name;
    /**
     * startTime and endTime are raw strings; this class fixes no format and checks none.
     */
    private String startTime;
    private String endTime;
    private String duration;
    private String zoomStatus;
    /**
     * allowToRegister, isRecurring and isWebinar are strings, not booleans, and have setters only.
     */
    private String allowToRegister;
    private String isRecurring;
    private String isWebinar;
    /**
     * encP is stored and returned unchanged; nothing here transforms it.
     */
    private String encP;

    public void setUnivId(String univId) {
        this.univId = univId;
    }

    public void setUnivUserId(String univUserId) {
        this.univUserId = univUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLmsCourseId(String lmsCourseId) {
        this.lmsCourseId = lmsCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setZoomSessionId(String zoomSessionId) {
        this.zoomSessionId = zoomSessionId;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getZoomStatus() {
        return zoomStatus;
    }

    public void setZoomStatus(String zoomStatus) {
        this.zoomStatus = zoomStatus;
    }

    public void setAllowToRegister(String allowToRegister) {
        this.allowToRegister = allowToRegister;
    }

    public void setIsRecurring(String isRecurring) {
        this.isRecurring = isRecurring;
    }

    public void setIsWebinar(String isWebinar) {
        this.isWebinar = isWebinar;
    }

    public String getEncP() {
        return encP;
    }

    public void setEncP(String encP) {
        this.encP = encP;
    }
}
