/*
 * Copies events from the student-portal service into the primary Google Calendar of a saved Google
 * account. onHandleIntent queues one request per linked university account on the shared Volley
 * queue. Each successful reply is parsed into a map of events keyed by event id, and a new thread
 * hands that map to addEventToGoogleCalendar. That method lists the calendar's current events
 * once, then for each portal event either updates a calendar event with the same title and start
 * instant or inserts a new one under an id derived from the portal id.
 */
package com.qualelix.raltevia.University.Services;

import android.app.IntentService;
import android.content.Intent;
import android.text.Html;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.University.Bean.MyEvent;
import com.qualelix.raltevia.University.Lib.APIURL;
import com.qualelix.raltevia.University.Lib.Util;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleCalendarSyncService extends IntentService {


    /**
     * Preference key for the chosen Google account name, which addEventToGoogleCalendar reads
     * through Util.loadPref.
     */
    public static  final  String PREF_ACCOUNT_NAME = "accountName" ;
    /**
     * The two-argument constructor sets this, but addEventToGoogleCalendar replaces it with a
     * fresh OAuth2 credential before any calendar call, so the passed value is never used for
     * requests.
     */
    private GoogleAccountCredential mCredential;

    public GoogleCalendarSyncService(String name, GoogleAccountCredential mCredential) {
        super(name);
        this.mCredential = mCredential;
    }

    /**
     * Gives the service a no-argument constructor; the class name becomes the name of the
     * IntentService worker thread.
     */
    public GoogleCalendarSyncService() {
        super(GoogleCalendarSyncService.class.getName());
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        final ArrayList<UniversityDetails> accounts = Util.getAccounts(this);
        // A null or empty account list requests nothing. The loop only queues requests, so this
        // method returns before any reply arrives, and parsing happens later in the Volley
        // callbacks.
        if(accounts != null && accounts.size() >= 1){
            for(int i=0; i<accounts.size(); i++){
                Map<String,String> params = new HashMap<String, String>();
                UniversityDetails uni = accounts.get(i);
                // The ids are concatenated into strings, so the JSON body carries all three values
                // as strings.
                params.put("university_id",""+uni.getUniversityId());
                params.put("uni_user_id",""+uni.getUniversityUserId());
                params.put("username", uni.getUsername());

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, APIURL.GET_EVENTS, new JSONObject(params), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        try{
                            if(response != null) {
                                // Only a reply whose result is 1 is used; any other value, like
                                // the empty error listener below, leaves the calendar unchanged.
                                if (response.getInt("result") == 1) {
                                    final HashMap<String,MyEvent> eventMap = new HashMap<>();
                                    JSONArray jsonArray = response.getJSONArray("events");
                                    // A missing key or a wrong type throws a JSONException, which
                                    // the catch below logs; the whole reply is then dropped and no
                                    // thread is started for it.
                                    for(int i=0;i<jsonArray.length();i++){
                                        MyEvent event = new MyEvent();
                                        JSONObject json = jsonArray.getJSONObject(i);
                                        event.setEventId(json.getString("event_id"));
                                        event.setEventName(json.getString("event_name"));
                                        // Html.fromHtml turns the HTML description into plain
                                        // text.
                                        event.setEventDesc(Html.fromHtml(json.getString("event_desc")).toString());
                                        event.setEventStartDatetime(json.getString("event_start_datetime"));
                                        event.setEventEndDatetime(json.getString("event_end_datetime"));
                                        // Keyed by event_id, so if one reply repeats an id, only
                                        // the last event parsed with that id is kept.
                                        eventMap.put(json.getString("event_id"), event);
                                    }
                                    // Volley delivers responses on the main thread and the
                                    // Calendar calls block on the network, so the sync runs on its
                                    // own thread. Each account's reply starts a separate thread.
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            addEventToGoogleCalendar(eventMap);
                                        }
                                    });
                                    thread.start();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

                // 20000 ms timeout, zero retries and a backoff multiplier of 1, so a request is
                // abandoned after one attempt.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
                VolleyHandler.getInstance(this).addToRequestQueue(jsonObjectRequest);
            }
        }

    }

    /**
     * Most failures, including date parse errors, end in the outer catch, which logs them and
     * skips the events not yet handled. HashMap order decides which events had already been
     * written when that happens.
     */
    public void addEventToGoogleCalendar(HashMap<String, MyEvent> events) {
        try {
            final HttpTransport transport = AndroidHttp.newCompatibleTransport();
            final JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

            mCredential = GoogleAccountCredential.usingOAuth2(getApplicationContext(),
                    Collections.singleton(CalendarScopes.CALENDAR))
                    .setBackOff(new ExponentialBackOff());

            // With no saved account name, nothing is listed or written.
            String accountName = Util.loadPref(GoogleCalendarSyncService.this, PREF_ACCOUNT_NAME);
            if (accountName == null)
                return;
            mCredential.setSelectedAccountName(accountName);

            Calendar service = new Calendar.Builder(
                    transport, jsonFactory, mCredential)
                    .setApplicationName("StudyPortal")
                    .build();

            try {

                List<Event> eventItems = new ArrayList<Event>();

                try{
                    // Only the items of this single list response are matched, and no page token
                    // is followed. If the call fails, the error is logged and the list stays
                    // empty, so every event below goes to the insert path.
                    Events events1 = service.events().list("primary").execute();
                    eventItems.addAll(events1.getItems());
                }catch (IOException io){
                    io.printStackTrace();
                }

                for (Map.Entry<String, MyEvent> entry : events.entrySet()) {

                    MyEvent myEvent = entry.getValue();
                    Event event = new Event()
                            .setSummary(myEvent.getEventName())
                            .setDescription(myEvent.getEventDesc());

                    // Left-pads the portal id with zeros to at least five characters: "42" becomes
                    // "   42" and then "00042". Longer ids keep their length, but any space inside
                    // them also becomes '0'.
                    String eventId = String.format("%5s", myEvent.getEventId()).replace(' ', '0');
                    event.setId(eventId);

                    // Portal datetimes are read as day/month/year hour:minute:second in the
                    // Asia/Kolkata zone. A string that does not match throws a ParseException,
                    // which stops the remaining events.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                    DateTime startDate = new DateTime(sdf.parse(myEvent.getEventStartDatetime()));
                    EventDateTime start = new EventDateTime()
                            .setDateTime(startDate)
                            .setTimeZone("Asia/Kolkata");
                    event.setStart(start);

                    DateTime endDate = new DateTime(sdf.parse(myEvent.getEventEndDatetime()));
                    EventDateTime end = new EventDateTime()
                            .setDateTime(endDate)
                            .setTimeZone("Asia/Kolkata");
                    event.setEnd(end);


                    String[] recurrence = new String[]{"RRULE:FREQ=DAILY;COUNT=1"};
                    event.setRecurrence(Arrays.asList(recurrence));

                    // These replace the calendar defaults: an email 1440 minutes (24 × 60, one
                    // day) before the start and a popup 10 minutes before.
                    EventReminder[] reminderOverrides = new EventReminder[]{
                            new EventReminder().setMethod("email").setMinutes(24 * 60),
                            new EventReminder().setMethod("popup").setMinutes(10),
                    };
                    Event.Reminders reminders = new Event.Reminders()
                            .setUseDefault(false)
                            .setOverrides(Arrays.asList(reminderOverrides));
                    event.setReminders(reminders);

                    boolean rowUpdated = false;

                    // Update an existing calendar event with the same title and start time instead of inserting a duplicate
                    for (int i = 0; i < eventItems.size(); i++) {
                        try {
                            Event updatableEvent = eventItems.get(i);
                            // A match needs equal trimmed titles and the same start instant in
                            // milliseconds. An existing event with no start, or a portal event
                            // with no name, throws inside this try; the error is logged and the
                            // loop moves on to the next item.
                            if (updatableEvent.getSummary() != null && updatableEvent.getSummary().trim().equals(myEvent.getEventName().trim()) && updatableEvent.getStart().getDateTime() != null && updatableEvent.getStart().getDateTime().getValue() == startDate.getValue()) {
                                // The matched event keeps its own id and reminders; only its
                                // title, description, start, end and recurrence are overwritten.
                                updatableEvent.setSummary(myEvent.getEventName()).setDescription(myEvent.getEventDesc()).setStart(start).setEnd(end).setRecurrence(Arrays.asList(recurrence));
                                service.events().update("primary", updatableEvent.getId(), updatableEvent).execute();
                                rowUpdated = true;
                                break;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // An insert refused with 409 (the fixed id is taken by an event synced before)
                    // updates that event instead. Any other IOException is rethrown as a
                    // RuntimeException below and then logged by the outer catch, which skips the
                    // remaining events.
                    if (rowUpdated == false) {
                        event.setEtag(myEvent.getEventId());
                        try {
                            Event execute = service.events().insert("primary", event).execute();
                        } catch (GoogleJsonResponseException conflict) {
                            if (conflict.getStatusCode() != 409) throw conflict;
                            service.events().update("primary", eventId, event).execute();
                        }
                    }

                }

            } catch (UserRecoverableAuthIOException e) {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
                // context. The list call and the matching loop catch this exception themselves, so
                // it arrives here only from the insert or its 409 update, and this sync run ends.
                e.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(e.getIntent());
                e.printStackTrace();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
