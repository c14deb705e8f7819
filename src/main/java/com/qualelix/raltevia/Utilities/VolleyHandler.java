/*
 * Builds one Volley request queue on first use and hands every request to it.
 */
package com.qualelix.raltevia.Utilities;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue, built on the application context. */
public class VolleyHandler {
    private static VolleyHandler instance;
    private final RequestQueue requestQueue;

    private VolleyHandler(Context context) {
        // Using the application context keeps the long-lived queue from holding on to an activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; synchronized stops two threads from each creating a
     * queue.
     */
    public static synchronized VolleyHandler getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHandler(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
