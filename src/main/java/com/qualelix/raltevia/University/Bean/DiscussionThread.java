/*
 * Carries one reply's author, text, update time and status as strings; the time stays as text and
 * is never parsed here, so its format is whatever the caller stores.
 */
package com.qualelix.raltevia.University.Bean;

/** One reply in a support ticket thread. */
public class DiscussionThread {
    private String addedBy;
    private String comments;
    private String ticketUpdateDatetime;
    private String ticketStatus;

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTicketUpdateDatetime() {
        return ticketUpdateDatetime;
    }

    public void setTicketUpdateDatetime(String ticketUpdateDatetime) {
        this.ticketUpdateDatetime = ticketUpdateDatetime;
    }

    /**
     * The status can be written, but the class has no getter for it, so nothing reads it back
     * through this class's methods.
     */
    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }
}
