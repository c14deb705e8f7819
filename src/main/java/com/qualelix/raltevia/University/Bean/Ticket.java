/*
 * Holds one ticket's ID, title, request time, description, category and status as strings with
 * plain accessors and no validation.
 */
package com.qualelix.raltevia.University.Bean;

/** A support ticket raised by the student. */
public class Ticket {
    /**
     * The ID is a string, so numeric-looking IDs compare as text, where "10" sorts before "9".
     */
    private String ticketId;
    private String ticketTitle;
    private String ticketRequestDatetime;
    private String ticketDesc;
    /**
     * The category is stored as text rather than as a Category object, so no check ties it to a
     * known category ID or name.
     */
    private String ticketCategory;
    /**
     * Status is free text; the class enforces no set of allowed values and no order of changes
     * between them.
     */
    private String ticketStatus;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public String getTicketRequestDatetime() {
        return ticketRequestDatetime;
    }

    public void setTicketRequestDatetime(String ticketRequestDatetime) {
        this.ticketRequestDatetime = ticketRequestDatetime;
    }

    public String getTicketDesc() {
        return ticketDesc;
    }

    public void setTicketDesc(String ticketDesc) {
        this.ticketDesc = ticketDesc;
    }

    public String getTicketCategory() {
        return ticketCategory;
    }

    public void setTicketCategory(String ticketCategory) {
        this.ticketCategory = ticketCategory;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }
}
