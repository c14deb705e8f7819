package com.qualelix.raltevia.Quiz.Model;

/** A content item of the newer course API, routed by its numeric type. */
public class ContentNew {
    private int contentType;

    public int getContentType() {
        return contentType;
    }
}
