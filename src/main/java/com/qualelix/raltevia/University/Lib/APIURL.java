/*
 * Holds the endpoint URLs of one student-portal web service, each made by appending a method path
 * to the base address in UNIVERSITY_SERVICE. Every field is a static final String set from a
 * constant expression, so the compiler inlines the values into callers, and callers must be
 * recompiled after a change here.
 */
package com.qualelix.raltevia.University.Lib;

public class APIURL {
    public static final String UNIVERSITY_SERVICE = "https://peopleservice.learnhub.example/StudentPortal/StudentPortalService.svc";
    public static final String UPDATE_GCM_REGISTRATION_ID = UNIVERSITY_SERVICE + "/updateGCMRegistrationId";
    public static final String ADD_ACCOUNT = UNIVERSITY_SERVICE + "/linkAccount";
    public static final String GET_UNIVERSITY_PROFILE = UNIVERSITY_SERVICE + "/getUniversityProfile";
    public static final String GET_CATEGORY_LIST = UNIVERSITY_SERVICE + "/getCategoryList";
    public static final String SUBMIT_REQUEST = UNIVERSITY_SERVICE + "/submitRequest";
    public static final String GET_TICKET_HISTORY = UNIVERSITY_SERVICE + "/getTicketHistory";
    public static final String GET_TICKET_DETAILS = UNIVERSITY_SERVICE + "/getTicketDetails";
    public static final String ADD_COMMENTS = UNIVERSITY_SERVICE + "/addComments";
    public static final String GET_NEWS_AND_ANNOUNCEMENT = UNIVERSITY_SERVICE + "/getNewsAndAnnouncement";
    /**
     * Target of the POST that GoogleCalendarSyncService sends for each linked account.
     */
    public static final String GET_EVENTS = UNIVERSITY_SERVICE + "/getEvents";
    public static final String GET_COMMUNICATION_LIST = UNIVERSITY_SERVICE + "/getCommunicationList";
}
