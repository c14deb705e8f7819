/*
 * Holds one instructor-led session: its identifiers, the autoLoginLmsUrl link, descriptive text,
 * schedule, seat counts, and read, expiry, cancellation and registration states. Each field has a
 * plain getter and setter with no checks. Most fields are strings even when they hold dates,
 * counts or flags; only instance, visible and id are ints.
 */
package com.qualelix.raltevia.Model;

/** An instructor-led training session of a course module. */
public class ILT {
    /**
     * univId and univUserId are text, while CourseContentAnalytics holds university and user ids
     * as ints, so moving values between them needs parsing.
     */
    private String univId;
    private String univUserId;
    /**
     * Stored as given; no URL validation is done here.
     */
    private String autoLoginLmsUrl;
    private String description;
    /**
     * instance is an int, unlike the string id fields.
     */
    private int instance;
    private String modname;
    private String url;
    private int visible;
    /**
     * hasRead is a String, so callers compare text instead of testing a boolean, and no accepted
     * values are fixed here.
     */
    private String hasRead;
    private String courseName;
    /**
     * id is an int, while sessionId and productId are strings.
     */
    private int id;
    private String productId;
    private String sessionId;
    private String name;
    /**
     * capacity, bookedSeats and remaining are separate strings. Nothing here keeps remaining equal
     * to capacity minus bookedSeats, so setting capacity "30" and bookedSeats "12" does not change
     * remaining to "18".
     */
    private String capacity;
    /**
     * date and dateend are unparsed text, and nothing checks that the end follows the start.
     */
    private String date;
    private String dateend;
    /**
     * hasExpired is stored as set, not derived from dateend, so it reflects only what the source
     * supplied.
     */
    private String hasExpired;
    private String details;
    private String duration;
    /**
     * allowCancellation and hasRegistered are strings too, compared as text by callers.
     */
    private String allowCancellation;
    private String hasRegistered;
    private String bookedSeats;
    private String remaining;

    public String getUnivId() {
        return univId;
    }

    public void setUnivId(String univId) {
        this.univId = univId;
    }

    public String getUnivUserId() {
        return univUserId;
    }

    public void setUnivUserId(String univUserId) {
        this.univUserId = univUserId;
    }

    public String getAutoLoginLmsUrl() {
        return autoLoginLmsUrl;
    }

    public void setAutoLoginLmsUrl(String autoLoginLmsUrl) {
        this.autoLoginLmsUrl = autoLoginLmsUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInstance() {
        return instance;
    }

    public void setInstance(int instance) {
        this.instance = instance;
    }

    public String getModname() {
        return modname;
    }

    public void setModname(String modname) {
        this.modname = modname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getHasRead() {
        return hasRead;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateend() {
        return dateend;
    }

    public void setDateend(String dateend) {
        this.dateend = dateend;
    }

    public String getHasExpired() {
        return hasExpired;
    }

    public void setHasExpired(String hasExpired) {
        this.hasExpired = hasExpired;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAllowCancellation() {
        return allowCancellation;
    }

    public void setAllowCancellation(String allowCancellation) {
        this.allowCancellation = allowCancellation;
    }

    public String getHasRegistered() {
        return hasRegistered;
    }

    public void setHasRegistered(String hasRegistered) {
        this.hasRegistered = hasRegistered;
    }

    public String getBookedSeats() {
        return bookedSeats;
    }

    public void setBookedSeats(String bookedSeats) {
        this.bookedSeats = bookedSeats;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }
}
