/*
 * Reads and updates the current user's rows in the enrolled_courses and merchandise_read tables of
 * the database that SQLiteHandler opens. Every query filters by the user id from Values.getUserId,
 * so rows stored for other users are left alone. Each method opens its own database handle and
 * closes it before returning, so a caller only needs to construct the class with a Context.
 * addToReadTable calls hasUserReadSDCardContent first and, depending on its answer, either updates
 * the existing read row or inserts a new one.
 */
package com.qualelix.raltevia.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qualelix.raltevia.Model.EnrolledCourses;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Values;

import java.util.ArrayList;

/** Course expiry, activation and SD-card read history on SQLiteHandler's database and tables. */
public class SQLiteController extends SQLiteHandler {

    public SQLiteController(Context context) {
        super(context);
    }

    /**
     * The id is fetched again on each call and bound as a string argument, so a change of user
     * takes effect on the next query.
     */
    private String userId() {
        return String.valueOf(Values.getUserId(mContext));
    }

    /**
     * The column name is inserted into the SELECT text as it stands, so it must name an existing
     * column of enrolled_courses or the query fails; "title" is first mapped to the "name" column.
     */
    public String getFieldFromEnrolled(String courseId, String column) {
        String field = "title".equals(column) ? "name" : column;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + field + " FROM enrolled_courses WHERE course_id = ? AND user_id = ?", new String[]{courseId, userId()});
        // Only the first matching row is read. No match gives "", not null.
        String value = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        db.close();
        return value;
    }

    /**
     * Builds one EnrolledCourses for each of the current user's enrolled rows, copying course_id
     * into product_id and duration as an int. With no rows it returns an empty list, not null.
     */
    public ArrayList<EnrolledCourses> getExpiryWithProducts(String mobile) {
        ArrayList<EnrolledCourses> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT course_id, duration FROM enrolled_courses WHERE user_id = ?", new String[]{userId()});
        while (cursor.moveToNext()) {
            EnrolledCourses course = new EnrolledCourses();
            course.product_id = cursor.getInt(0);
            course.duration = cursor.getInt(1);
            list.add(course);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Sets the duration on the current user's row for productId. If no row matches, the UPDATE
     * changes nothing and no row is created.
     */
    public void updateExpiry(int productId, int duration, String mobile) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("UPDATE enrolled_courses SET duration = ? WHERE course_id = ? AND user_id = ?", new Object[]{duration, productId, userId()});
        db.close();
    }

    public void addToReadTable(String prodId, String subjectId, String fileId, String mobile, String name, String contentPath,
                               long videoTime, float maxScore, int fileType, int flag, String scoreByTotal) {
        // prodId must parse as an int, or NumberFormatException is thrown before any database
        // handle is opened.
        int courseId = Integer.parseInt(prodId);
        boolean read = hasUserReadSDCardContent(fileId, courseId);
        SQLiteDatabase db = getWritableDatabase();
        if (read) {
            // On a repeat view, hit_count goes up by one and the other tracked values, the
            // timestamp and the uploaded flag are replaced by the new ones. For example, a third
            // view of a file leaves hit_count at 3.
            db.execSQL("UPDATE merchandise_read SET video_time = ?, hit_count = hit_count + 1, max_score = ?, total_score = ?, timestamp = ?, uploaded = ?"
                    + " WHERE course_id = ? AND file_id = ? AND user_id = ?",
                    new Object[]{videoTime, maxScore, scoreByTotal, CommonMethods.getTimeStamp(), flag, courseId, fileId, userId()});
        } else {
            // A first view starts hit_count at 1 and stores fileType as text.
            db.execSQL("INSERT INTO merchandise_read (user_id, course_id, file_id, file_type, file_name, video_time, hit_count, max_score, total_score, timestamp, uploaded)"
                    + " VALUES (?,?,?,?,?,?,1,?,?,?,?)",
                    new Object[]{userId(), courseId, fileId, String.valueOf(fileType), name, videoTime, maxScore, scoreByTotal, CommonMethods.getTimeStamp(), flag});
        }
        db.close();
    }
}
