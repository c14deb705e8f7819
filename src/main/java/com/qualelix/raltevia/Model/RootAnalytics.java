/*
 * Carries one upload batch: the user id, the device model, brand and OS, the app version, a
 * timestamp and two record lists. The class has setters only, so it is filled in and then
 * serialized, and nothing is read back through it.
 */
package com.qualelix.raltevia.Model;

import java.util.ArrayList;

/** The LmsSync upload: device data with the usage and read-content records. */
public class RootAnalytics {
    private long userid;
    private String model;
    private String brand;
    private String OS;
    private String appVersion;
    private long timestamp;
    /**
     * Both lists stay null until their setters run.
     */
    private ArrayList<Analytic> analytics;
    private ArrayList<CourseContentAnalytics> contentViewed;

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOS(String oS) {
        OS = oS;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAnalytics(ArrayList<Analytic> analytics) {
        this.analytics = analytics;
    }

    public void setContentViewed(ArrayList<CourseContentAnalytics> contentViewed) {
        this.contentViewed = contentViewed;
    }
}
