/*
 * Holds a pushed notification's title, body, URL, poster, goTo code, video id and message id as
 * plain fields with accessors.
 */
package com.qualelix.raltevia.Model;

/** The data of a pushed notification. */
public class NotificationContent {
    private String title;
    private String body;
    private String url;
    private String poster;
    /**
     * An int code; nothing here maps it to a screen or checks its range.
     */
    private int goTo;
    private String videoId;
    /**
     * An int like Message.messageId, so the two can be compared directly.
     */
    private int messageId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getGoTo() {
        return goTo;
    }

    public void setGoTo(int goTo) {
        this.goTo = goTo;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
