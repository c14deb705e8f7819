/*
 * Carries a content item's identity and display data along with per-item progress: read, video
 * time, scroll position, hit count and timestamp. The class only stores values. It computes
 * nothing and sets no defaults, so numbers start at 0 and strings at null.
 */
package com.qualelix.raltevia.Redesign;

/** One content item (file, page, quiz, session) of a course module. */
public class CourseContent {
    /**
     * contentId, moduleId and fileId are separate ids; nothing here links them or checks that they
     * match.
     */
    private int contentId;
    private int moduleId;
    private int fileId;
    private String name;
    private String description;
    private String fileType;
    private String url;
    private String autoLoginURL;
    /**
     * read is an int, not a boolean, and is stored exactly as given.
     */
    private int read;
    private long videoTime;
    private int scrollPosition;
    private int hitCount;
    private long timeStamp;
    /**
     * visible and uploaded are ints too. uploaded has a setter but no getter, so it can be set but
     * not read through this class.
     */
    private int visible;
    private int uploaded;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAutoLoginURL() {
        return autoLoginURL;
    }

    public void setAutoLoginURL(String autoLoginURL) {
        this.autoLoginURL = autoLoginURL;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }
}
