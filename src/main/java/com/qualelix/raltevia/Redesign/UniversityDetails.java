/*
 * Holds one university account: five int ids, then nine strings for names, images and support
 * contacts. It reports itself as list item type 2 through Account, and it can cross component
 * boundaries as a Parcelable. Parceling works only because the Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. CREATOR rebuilds instances from that stream.
 */
package com.qualelix.raltevia.Redesign;

import android.os.Parcel;
import android.os.Parcelable;
import com.qualelix.raltevia.Interfaces.Account;

/** A linked university account of the user. */
public class UniversityDetails implements Account, Parcelable {
    /**
     * This field has no setter here, so it is filled only by the Parcel constructor and stays 0 on
     * objects built with the empty constructor.
     */
    private int userId;
    private int universityId;
    private int courseId;
    private int batchId;
    private int universityUserId;
    private String username;
    private String userProfilePicture;
    private String universityName;
    private String universityShortName;
    private String universityLogo;
    private String universityCourseName;
    private String supportCallNumber;
    private String supportSmsNumber;
    private String smsText;

    /**
     * Leaves every int at 0 and every string null until the setters run.
     */
    public UniversityDetails() {
    }

    /**
     * Reads the five ints and then the nine strings in the same order writeToParcel writes them.
     * If one side is reordered or gains a field without the other, every later value lands in the
     * wrong field.
     */
    protected UniversityDetails(Parcel in) {
        userId = in.readInt();
        universityId = in.readInt();
        courseId = in.readInt();
        batchId = in.readInt();
        universityUserId = in.readInt();
        username = in.readString();
        userProfilePicture = in.readString();
        universityName = in.readString();
        universityShortName = in.readString();
        universityLogo = in.readString();
        universityCourseName = in.readString();
        supportCallNumber = in.readString();
        supportSmsNumber = in.readString();
        smsText = in.readString();
    }

    @Override
    public int getListItemType() {
        // Returns the same constant, 2, for every instance, so all university accounts share one
        // value in any list that branches on the item type.
        return 2;
    }

    public int getUserId() {
        return userId;
    }

    public int getUniversityId() {
        return universityId;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getUniversityUserId() {
        return universityUserId;
    }

    public void setUniversityUserId(int universityUserId) {
        this.universityUserId = universityUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserProfilePicture() {
        return userProfilePicture;
    }

    public void setUserProfilePicture(String userProfilePicture) {
        this.userProfilePicture = userProfilePicture;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getUniversityShortName() {
        return universityShortName;
    }

    public void setUniversityShortName(String universityShortName) {
        this.universityShortName = universityShortName;
    }

    public String getUniversityLogo() {
        return universityLogo;
    }

    public void setUniversityLogo(String universityLogo) {
        this.universityLogo = universityLogo;
    }

    public String getUniversityCourseName() {
        return universityCourseName;
    }

    public void setUniversityCourseName(String universityCourseName) {
        this.universityCourseName = universityCourseName;
    }

    public String getSupportCallNumber() {
        return supportCallNumber;
    }

    public void setSupportCallNumber(String supportCallNumber) {
        this.supportCallNumber = supportCallNumber;
    }

    public String getSupportSmsNumber() {
        return supportSmsNumber;
    }

    public void setSupportSmsNumber(String supportSmsNumber) {
        this.supportSmsNumber = supportSmsNumber;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: ints first, then strings,
        // field for field.
        dest.writeInt(userId);
        dest.writeInt(universityId);
        dest.writeInt(courseId);
        dest.writeInt(batchId);
        dest.writeInt(universityUserId);
        dest.writeString(username);
        dest.writeString(userProfilePicture);
        dest.writeString(universityName);
        dest.writeString(universityShortName);
        dest.writeString(universityLogo);
        dest.writeString(universityCourseName);
        dest.writeString(supportCallNumber);
        dest.writeString(supportSmsNumber);
        dest.writeString(smsText);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parceled fields are only ints and strings and carry no file
        // descriptors.
        return 0;
    }

    /**
     * Android requires this static field to rebuild the object from a Parcel. createFromParcel
     * delegates to the protected constructor, and newArray gives a typed array of nulls.
     */
    public static final Creator<UniversityDetails> CREATOR = new Creator<UniversityDetails>() {
        @Override
        public UniversityDetails createFromParcel(Parcel in) {
            return new UniversityDetails(in);
        }

        @Override
        public UniversityDetails[] newArray(int size) {
            return new UniversityDetails[size];
        }
    };
}
