/*
 * Keeps the app's local SQLite store of a user's enrolments, university accounts, course modules
 * and content progress, semesters and subjects, SD-card (merchandise) progress and activity
 * analytics, and migrates older schemas into it. On a fresh install the helper creates nine
 * tables. onUpgrade walks a fall-through switch from the stored version to version 9, ending in
 * createNewTables, which moves legacy data into the current tables and drops most legacy ones.
 * Most public methods open the helper's database, run one statement or query, and close it again,
 * scoping rows to the current user through Values.getUserId. The add methods first test whether a
 * row exists and then insert or update it, so rows keyed by course, module, file or semester ids
 * are refreshed in place. Analytics and content rows carry an uploaded flag and a hit count:
 * getAnalytics and getReadAnalytics gather them, and setUploadedSuccessful resets them.
 */
package com.qualelix.raltevia.DataBase;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.provider.Settings;
import android.util.Log;

import com.qualelix.raltevia.Interfaces.Account;
import com.qualelix.raltevia.Model.Analytic;
import com.qualelix.raltevia.Model.CourseContentAnalytics;
import com.qualelix.raltevia.Model.CourseModule;
import com.qualelix.raltevia.Quiz.Model.CourseContentDATA;
import com.qualelix.raltevia.Redesign.CourseContent;
import com.qualelix.raltevia.Redesign.CourseSemester;
import com.qualelix.raltevia.Redesign.CourseSubject;
import com.qualelix.raltevia.Redesign.EnrolledCourse;
import com.qualelix.raltevia.Redesign.Merchandise;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.analyitcs.EnrolledCourseEnalyitcs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getWritableDatabase and getReadableDatabase hand out the helper's single cached connection. A
 * close() in one method ends that connection, and the next get call reopens it. Helpers that take
 * a SQLiteDatabase parameter are the ones used during onUpgrade, and they leave closing to their
 * caller.
 */
public class SQLiteHandler extends SQLiteOpenHelper {
    /**
     * Name of the address table. ADDRESS_TABLE is built from it, but the DROP statement in
     * onUpgrade spells "address" out literally, so the two must be renamed together.
     */
    public final String ADDRESS_TAG = "address";
    /**
     * Name of the analytics table used to build ANALYTICS_TABLE. The queries below write
     * 'analytics' literally, so renaming this field alone would point the DDL and the queries at
     * different tables.
     */
    public final String ANALYTICS_TAG = "analytics";
    /**
     * Context passed to the constructor. It supplies the current user id and mobile number through
     * Values, and the content resolver used to read ANDROID_ID during upgrade.
     */
    Context mContext;
    /**
     * DDL for the address table, which has no key. It is created on install, and onUpgrade drops
     * and recreates it empty for databases coming from versions 1 to 4.
     */
    private final String ADDRESS_TABLE = "create table " + ADDRESS_TAG + " (" +
            "userid INTEGER," +
            "type varchar(10)," +
            "firstName varchar(20)," +
            "lastName varchar(20)," +
            "mobile_number varchar(20)," +
            "email varchar(30)," +
            "country varchar(15)," +
            "state varchar(20)," +
            "city varchar(20)," +
            "address varchar(50)," +
            "pincode varchar(6)" +
            ")";
    /**
     * DDL for analytics rows. The schema does not enforce one row per user, activity id and
     * product id; insertIntoAnalytics keeps that rule by checking first. uploaded 0 marks a row
     * still waiting to be sent. timestamp is declared TEXT, but the writers store epoch seconds.
     */
    private final String ANALYTICS_TABLE = "create table " + ANALYTICS_TAG + " (" +
            "userid INTEGER," +
            "activity_name TEXT," +
            "activity_id INTEGER," +
            "hit_count INTEGER DEFAULT 0," +
            "course_name TEXT," +
            "product_id INTEGER," +
            "timestamp TEXT," +
            "uploaded INTEGER DEFAULT 0" +
            ")";

    /**
     * DDL for enrolments. Readers below take columns by fixed position (0 id, 2 course_id, 5
     * progress, 6 type, 7 university_id, 8 batch_id, 9 university_user_id, 10 lms_course_id and so
     * on up to 15 device_id), so new columns must be appended after the existing ones. The
     * trailing mobile, uniUserId and prod_id columns are read by name in the analytics and
     * merchandise lookups.
     */
    private final String ENROLLED_TABLE = "CREATE TABLE enrolled_courses (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "user_id INTEGER, " +
            "course_id INTEGER, " +
            "name TEXT, " +
            "image TEXT, " +
            "progress INTEGER DEFAULT 0, " +
            "type TEXT," +
            "university_id INTEGER DEFAULT 0, " +
            "batch_id INTEGER DEFAULT 0, " +
            "university_user_id INTEGER DEFAULT 0, " +
            "lms_course_id INTEGER DEFAULT 0, " +
            "duration INTEGER DEFAULT 0, " +
            "is_activate INTEGER DEFAULT 0, " +
            "is_eligible_for_placement INTEGER DEFAULT 0, " +
            "university_name TEXT," +
            "device_id TEXT," +
            "content_count INTEGER DEFAULT 0, " +
            "uniUserId INTEGER DEFAULT 0, " +
            "mobile INTEGER DEFAULT 0," +
            "deviceId TEXT ," +
            "prod_id INTEGER DEFAULT 0 " +
            ")";

    /**
     * DDL for university accounts. Readers take positions 2 university_id through 14 sms_text, so
     * the column order must stay as written. Uniqueness of user_id plus university_user_id is
     * enforced only by insertUniversityDetails.
     */
    private final String UNIVERSITY_QUERY = "CREATE TABLE university_details (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "user_id INTEGER, " +
            "university_id INTEGER, " +
            "course_id INTEGER, " +
            "batch_id INTEGER, " +
            "university_user_id INTEGER, " +
            "username TEXT, " +
            "user_profile_picture TEXT, " +
            "university_name TEXT, " +
            "university_short_name TEXT, " +
            "university_logo TEXT, " +
            "university_course_name TEXT, " +
            "support_call_number TEXT, " +
            "support_sms_number TEXT, " +
            "sms_text TEXT)";

    /**
     * DDL for SD-card content progress, keyed in practice by user_id, course_id and file_id.
     * file_id is TEXT here, unlike the INTEGER file_id in course_content. hit_count defaults to 1,
     * matching the 1 that insertIntoMerchandise writes on first insert; updateMerchandise adds one
     * on each later write.
     */
    private final String MERCHANDISE_TABLE_QUERY = "CREATE TABLE merchandise_read (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "user_id INTEGER, " +
            "course_id INTEGER, " +
            "file_id TEXT, " +
            "file_type TEXT, " +
            "file_name TEXT, " +
            "video_time INTEGER DEFAULT 0, " +
            "hit_count INTEGER DEFAULT 1, " +
            "screen_position INTEGER DEFAULT 0, " +
            "max_score INTEGER DEFAULT 0, " +
            "total_score TEXT, " +
            "timestamp INTEGER, " +
            "uploaded INTEGER DEFAULT 1)";

    /**
     * DDL for course modules. Positions 1 module_id through 7 lms_course_id are read by index in
     * getModuleDetailsByModuleId and getCourseModules.
     */
    private final String COURSE_MODULE_TABLE_QUERY = "CREATE TABLE course_module (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "module_id INTEGER, " +
            "name TEXT, " +
            "summary TEXT, " +
            "visible INTEGER DEFAULT 1, " +
            "course_id INTEGER, " +
            "subject_id INTEGER, " +
            "lms_course_id INTEGER DEFAULT 0)";

    /**
     * DDL for module content. Positions 0 id through 14 uploaded are read by index in several
     * methods. Unlike analytics, uploaded = 1 here marks a row waiting to be sent:
     * markContentAsRead sets it to 1, getReadAnalytics collects those rows, and
     * setUploadedSuccessful sets them back to 0.
     */
    private final String COURSE_CONTENT_QUERY = "CREATE TABLE course_content (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "module_id INTEGER, " +
            "file_id INTEGER, " +
            "name TEXT, " +
            "description TEXT, " +
            "file_type TEXT, " +
            "url TEXT, " +
            "autologin_url TEXT, " +
            "read INTEGER DEFAULT 0, " +
            "video_time INTEGER, " +
            "scroll_position INTEGER, " +
            "hit_count INTEGER DEFAULT 0, " +
            "timestamp INTEGER, " +
            "visible INTEGER DEFAULT 0, " +
            "uploaded INTEGER DEFAULT 1)";

    /**
     * DDL for the semesters of a university course. The table is named 'semister', and the queries
     * below use that spelling. duration is 12 unless a value is supplied, although
     * insertIntoSemester binds one explicitly.
     */
    private final String SEMESTER_TABLE_QUERY = "CREATE TABLE semister (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "semester_id INTEGER, " +
            "name TEXT, " +
            "course_id INTEGER," +
            "duration INTEGER DEFAULT 12)";

    /**
     * DDL for subjects within a semester. addSubjectsOfSemesters treats subject_id together with
     * semester_id as the identity of a row.
     */
    private final String SUBJECTS_TABLE = "CREATE TABLE semister_subjects (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "subject_id INTEGER, " +
            "name TEXT, " +
            "semester_id INTEGER, " +
            "course_id INTEGER, " +
            "lms_course_id INTEGER)";

    /**
     * Opens raltevia_database at schema version 9. Raising this number makes SQLiteOpenHelper call
     * onUpgrade with the stored version, so the switch there needs a case for the version being
     * left.
     */
    public SQLiteHandler(Context context) {
        super(context, "raltevia_database", null, 9);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(ENROLLED_TABLE);
        sqLiteDatabase.execSQL(UNIVERSITY_QUERY);
        sqLiteDatabase.execSQL(MERCHANDISE_TABLE_QUERY);
        sqLiteDatabase.execSQL(COURSE_MODULE_TABLE_QUERY);
        sqLiteDatabase.execSQL(COURSE_CONTENT_QUERY);
        sqLiteDatabase.execSQL(SEMESTER_TABLE_QUERY);
        sqLiteDatabase.execSQL(SUBJECTS_TABLE);
        sqLiteDatabase.execSQL(ADDRESS_TABLE);
        sqLiteDatabase.execSQL(ANALYTICS_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                // Moves the existing read_table aside so it can be rebuilt with the newer columns.
                // Only prod_id, username and name are copied back, so the other old columns are
                // not carried over.
                db.execSQL("ALTER TABLE read_table RENAME TO TempOldTable");
                String createReadTable = "create table read_table (" +
                        "prod_id INTEGER," +
                        "username varchar(20)," +
                        "name varchar(100)," +
                        "course_id INTEGER," +
                        "subject_id INTEGER," +
                        "file_type INTEGER DEFAULT 0," +
                        "video_time INTEGER," +
                        "max_quiz_score INTEGER," +
                        "hit_count INTEGER DEFAULT 0," +
                        "uploaded INTEGER DEFAULT 1," +
                        "timestamp TEXT," +
                        "contentPath TEXT," +
                        "scoreByTotal TEXT" +
                        ")";

                db.execSQL(createReadTable);

                // The three kept columns are copied into the rebuilt table. The new columns take
                // their defaults, for example hit_count 0 and uploaded 1, or NULL where no default
                // is declared.
                db.execSQL("INSERT INTO read_table (prod_id,username,name) SELECT prod_id,username,name FROM TempOldTable");
                // The renamed copy is dropped once its rows have been moved.
                db.execSQL("DROP TABLE IF EXISTS TempOldTable");

                // Drops any table named enrolled_courses found at version 1. The current
                // enrolled_courses, with a different layout, is created later by createNewTables
                // in this same pass.
                db.execSQL("DROP TABLE IF EXISTS enrolled_courses");
                // Creates the legacy enrolled table with hasApproved, the expiry and redirect
                // columns, and isEligibleForPlacement already included. These are the columns that
                // cases 2 to 7 add by ALTER for databases that started above version 1.
                String creatEnrolledTable = "create table enrolled_courses_table (" +
                        "mobile INTEGER," +
                        "prod_id INTEGER," +
                        "type TEXT," +
                        "title TEXT," +
                        "duration INTEGER," +
                        "logo_url varchar(100)," +
                        "active INTEGER," +
                        "mod_json TEXT," +
                        "deviceId TEXT," +
                        "batch_id INTEGER," +
                        "university_id INTEGER," +
                        "uniUserId INTEGER," +
                        "count INTEGER DEFAULT 0," +
                        "hasApproved INTEGER," +
                        "expiry_message TEXT," +
                        "redirect_type INTEGER DEFAULT 0," +
                        "redirect_url TEXT," +
                        "isEligibleForPlacement INTEGER DEFAULT 0" +
                        ")";
                db.execSQL(creatEnrolledTable);

                // Legacy table holding a JSON array string per user. recoverUniversityDetails
                // later reads its column 1 and turns each array element into a university_details
                // row.
                String universityTABLE = "create table university (" +
                        "userid INTEGER," +
                        "json TEXT" +
                        ")";

                db.execSQL(universityTABLE);
                // Creates analytics for databases coming from version 1. No later case in this
                // switch creates it.
                db.execSQL(ANALYTICS_TABLE);

            case 2:
            case 3:
            case 4:
                // Discards the address table and its rows and recreates it with the current DDL,
                // for every database coming from versions 1 to 4.
                db.execSQL("DROP TABLE IF EXISTS address");
                db.execSQL(ADDRESS_TABLE);

                // Platform identifier of this device. It is compared below with the deviceId
                // stored on each legacy enrolment.
                String ANDROID_ID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Version 1 databases already have hasApproved from case 1. The ALTER therefore
                // runs only for versions 2 to 4, where adding an existing column would make
                // execSQL throw.
                if (oldVersion > 1) {
                    db.execSQL("ALTER TABLE enrolled_courses_table ADD COLUMN hasApproved INTEGER DEFAULT 0");
                }

                // Scans every legacy enrolment so the ones recorded for this device can be marked
                // approved.
                Cursor c = db.rawQuery("select * from enrolled_courses_table", null);

                if (c.getCount() > 0) {

                    while (c.moveToNext()) {

                        int getProdId = c.getInt(c.getColumnIndex("prod_id"));
                        String arrayasd = c.getString(c.getColumnIndex("deviceId"));
                        String getMobile = c.getString(c.getColumnIndex("mobile"));

                        // Each row whose deviceId equals this device's identifier gets hasApproved
                        // = 1. The row is matched again by its prod_id and mobile. Rows for other
                        // devices keep the default 0 added by the ALTER.
                        if (arrayasd.equals(ANDROID_ID)) {
                            db.execSQL("update enrolled_courses_table set hasApproved = '1' " +
                                    "where prod_id = ? and mobile = ?", new Object[]{getProdId, getMobile});
                        }
                    }
                }


                // The cursor is closed before falling through, because the later cases do not use
                // it.
                c.close();

            case 5:
                // Adds the content path and score columns for databases coming from version 5 or
                // earlier; case 1 already creates the read_table ones.
                if (oldVersion > 1) {
                    db.execSQL("ALTER TABLE read_table ADD COLUMN contentPath TEXT");
                    db.execSQL("ALTER TABLE read_table ADD COLUMN scoreByTotal TEXT");
                }
                // content_table gains contentPath for every database from version 1 to 5, version
                // 1 included, since case 1 does not rebuild content_table.
                db.execSQL("ALTER TABLE content_table ADD COLUMN contentPath TEXT");

            case 6:
                // Adds the expiry and redirect columns for databases coming from versions 2 to 6;
                // case 1 already creates them.
                if (oldVersion > 1) {
                    db.execSQL("ALTER TABLE enrolled_courses_table ADD COLUMN expiry_message TEXT");
                    db.execSQL("ALTER TABLE enrolled_courses_table ADD COLUMN redirect_type INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE enrolled_courses_table ADD COLUMN redirect_url TEXT");
                }

            case 7:
                // The placement column is added by ALTER for versions 2 to 7. Case 1 already
                // created it for version 1 databases.
                if (oldVersion > 1) {
                    db.execSQL("ALTER TABLE enrolled_courses_table ADD COLUMN isEligibleForPlacement INTEGER DEFAULT 0");
                }

            case 8:
                // Final step of every upgrade path from versions 1 to 8. It builds the current
                // tables, moves legacy data into them and drops the old ones.
                createNewTables(db);
                break;
        }
    }

    /**
     * Order matters here. university_details is created and filled from the legacy university JSON
     * before its rows are copied into enrolled_courses as type 'U'. merchandise_read is filled
     * from read_table before read_table is dropped at the end. The legacy enrolled_courses_table
     * and university tables are not in the drop list and remain in the file.
     */
    private void createNewTables(SQLiteDatabase db) {
        db.execSQL(ENROLLED_TABLE);

        db.execSQL(UNIVERSITY_QUERY);

        // Fills university_details from the legacy university table on the upgrade's own
        // connection.
        recoverUniversityDetails(db);
        // Must follow recoverUniversityDetails, because it copies whatever university_details
        // holds at this point into enrolled_courses.
        addUniversityDataIntoEnrollmentTable(db);

        db.execSQL(MERCHANDISE_TABLE_QUERY);

        // Reads read_table, so it must run before the DROP statements below.
        recoverMerchandiseData(db);

        db.execSQL(COURSE_MODULE_TABLE_QUERY);

        db.execSQL(COURSE_CONTENT_QUERY);

        db.execSQL(SEMESTER_TABLE_QUERY);

        db.execSQL(SUBJECTS_TABLE);

        //Delete old tables

        db.execSQL("DROP TABLE IF EXISTS read_table");
        // The legacy drops use IF EXISTS, so a database that never had one of these tables still
        // upgrades without error.
        db.execSQL("DROP TABLE IF EXISTS content_table");
        db.execSQL("DROP TABLE IF EXISTS download_data");
        db.execSQL("DROP TABLE IF EXISTS user_cart");
        db.execSQL("DROP TABLE IF EXISTS user_wishlist");
    }

    /**
     * Records a hit for a user, activity and product. A new combination is inserted with the
     * caller's clickCount as its hit count and uploaded 0. An existing one ignores clickCount: its
     * stored hit_count is read, raised by one and written back through updateAnalyticsTable. For
     * example, a stored 4 becomes 5, with a fresh timestamp and uploaded reset to 0.
     */
    public void insertIntoAnalytics(String userid, String activityName, int activityId, int clickCount, String courseName, int productId) {
        // Epoch seconds rather than milliseconds: integer division drops the last three digits, so
        // 1234567 ms becomes 1234.
        final long timeStamp = System.currentTimeMillis() / 1000;
        // alreadyInAnalytics opens and closes its own connection, so it runs before this method
        // opens one.
        boolean alreadyInAnalytics = alreadyInAnalytics(userid, activityId, productId);
        if (!alreadyInAnalytics) {
            SQLiteDatabase db = this.getWritableDatabase();

            db.execSQL("insert into analytics " +
                    "(" +
                    "userid," +
                    "activity_name," +
                    "activity_id," +
                    "hit_count," +
                    "course_name," +
                    "product_id," +
                    "timestamp," +
                    "uploaded)" +
                    " values " +
                    "(?,?,?,?,?,?,?,'0')",
                    new Object[]{userid, activityName, activityId, clickCount, courseName, productId, timeStamp});
            db.close();
        } else {
            // Built once and reused for both the SELECT below and the UPDATE in
            // updateAnalyticsTable, so both touch the same rows. The user id is escaped with
            // sqlEscapeString. The two int ids are quoted as text, which SQLite converts when
            // comparing with the INTEGER columns.
            String whereClause = "where userid = " + DatabaseUtils.sqlEscapeString(String.valueOf(userid)) + " and activity_id = '" + activityId + "' and product_id='" + productId + "'";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("select hit_count from analytics " + whereClause, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // hit_count is read by name and raised by one. Both the cursor and the connection
                // are closed before updateAnalyticsTable opens the connection again.
                int hit_count = cursor.getInt(cursor.getColumnIndex("hit_count"));
                hit_count = hit_count + 1;
                cursor.close();
                db.close();
                updateAnalyticsTable(hit_count, whereClause);
            } else {
                cursor.close();
                db.close();
            }
        }
    }

    /**
     * Returns true when at least one analytics row matches the user, activity and product. The ids
     * are bound as strings, and SQLite converts them for the INTEGER columns. The connection is
     * closed on both branches before returning.
     */
    public boolean alreadyInAnalytics(String userid, int quizId, int productId) {
        boolean alreadyInAnalytics = false;

        SQLiteDatabase db = this.getWritableDatabase();
        String wherClause = "select * from analytics where userid = ? and activity_id = ? and product_id = ?";
        Cursor cursor = db.rawQuery(wherClause, new String[]{String.valueOf(userid), String.valueOf(quizId), String.valueOf(productId)});
        if (cursor.getCount() > 0) {
            alreadyInAnalytics = true;
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
        }

        return alreadyInAnalytics;
    }

    /**
     * Sets hit_count to the given value, stamps the current epoch seconds, and marks the rows
     * pending again with uploaded 0. whereClause must start with the keyword where, as built in
     * insertIntoAnalytics; an empty string would update every analytics row.
     */
    public void updateAnalyticsTable(int hit_count, String whereClause) {
        final long timeStamp = System.currentTimeMillis() / 1000;

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "update analytics set hit_count ='" + hit_count + "',timestamp='" + timeStamp + "',uploaded='0' " + whereClause;
        db.execSQL(query);

        db.close();
    }

    /**
     * Copies each university_details row into enrolled_courses with type 'U'. The university
     * course name becomes the course name and the university logo becomes the image. Progress,
     * duration and activation take their column defaults of 0. It runs on the upgrade's connection
     * and does not close it.
     */
    private void addUniversityDataIntoEnrollmentTable(SQLiteDatabase db) {
        String query = "INSERT INTO enrolled_courses (user_id,course_id, name, image,university_id, batch_id, university_user_id, university_name,type) " +
                "SELECT user_id,course_id,university_course_name,university_logo,university_id,batch_id, university_user_id,university_name,'U' " +
                "FROM university_details";
        db.execSQL(query);
    }

    /**
     * Reads the current user's legacy JSON (column 1) and turns each element of the array into a
     * university_details row. A malformed array, or an element missing a key, raises
     * JSONException, which is printed. That skips the rest of that cursor row's elements, but
     * later cursor rows are still processed, because the try sits inside the cursor loop.
     */
    private void recoverUniversityDetails(SQLiteDatabase db) {
        String query = "SELECT * FROM 'university' WHERE userid = " + Values.getUserId(mContext);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String univeristyJSON = cursor.getString(1);

                try {
                    JSONArray jsonArray = new JSONArray(univeristyJSON);
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);

                        UniversityDetails universityDetails = new UniversityDetails();
                        universityDetails.setUniversityId(jsonObject.getInt("universityId"));
                        universityDetails.setCourseId(jsonObject.getInt("courseId"));
                        universityDetails.setBatchId(jsonObject.getInt("batchId"));
                        universityDetails.setUniversityUserId(jsonObject.getInt("universityUserId"));
                        universityDetails.setUsername(jsonObject.getString("username"));
                        universityDetails.setUserProfilePicture(jsonObject.getString("userProfilePic"));
                        universityDetails.setUniversityName(jsonObject.getString("universityName"));
                        universityDetails.setUniversityShortName(jsonObject.getString("universityShortName"));
                        universityDetails.setUniversityLogo(jsonObject.getString("universityLogo"));
                        universityDetails.setUniversityCourseName(jsonObject.getString("universityCourseName"));
                        universityDetails.setSupportCallNumber(jsonObject.getString("supportCallNo"));
                        universityDetails.setSupportSmsNumber(jsonObject.getString("supportSmsNo"));
                        universityDetails.setSmsText(jsonObject.getString("smsText"));

                        // false leaves the passed connection open, since onUpgrade and
                        // createNewTables keep using it after this returns.
                        insertUniversityDetails(db, universityDetails, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
    }

    /**
     * Inserts one row unless isExistInUniversityTable finds one for the details' user id and
     * university user id. The user_id written into the new row comes from Values.getUserId. When
     * isCloseDatabase is true, the passed connection is closed even if nothing was inserted; the
     * upgrade path passes false.
     */
    public void insertUniversityDetails(SQLiteDatabase db, UniversityDetails universityDetails, boolean isCloseDatabase) {
        if (!isExistInUniversityTable(db, universityDetails.getUserId(), universityDetails.getUniversityUserId())) {
            String insertQuery = "INSERT INTO university_details (" +
                    "user_id, " +
                    "university_id, " +
                    "course_id," +
                    "batch_id, " +
                    "university_user_id," +
                    "username, " +
                    "user_profile_picture, " +
                    "university_name, " +
                    "university_short_name, " +
                    "university_logo, " +
                    "university_course_name, " +
                    "support_call_number, " +
                    "support_sms_number, " +
                    "sms_text) " +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // Values are bound through a compiled statement, so names and texts containing quotes
            // are stored unchanged. bindString turns null fields into SQL NULL.
            SQLiteStatement statement = db.compileStatement(insertQuery);
            statement.bindLong(1, (int) Values.getUserId(mContext));
            statement.bindLong(2, universityDetails.getUniversityId());
            statement.bindLong(3, universityDetails.getCourseId());
            statement.bindLong(4, universityDetails.getBatchId());
            statement.bindLong(5, universityDetails.getUniversityUserId());
            bindString(statement, 6, universityDetails.getUsername());
            bindString(statement, 7, universityDetails.getUserProfilePicture());
            bindString(statement, 8, universityDetails.getUniversityName());
            bindString(statement, 9, universityDetails.getUniversityShortName());
            bindString(statement, 10, universityDetails.getUniversityLogo());
            bindString(statement, 11, universityDetails.getUniversityCourseName());
            bindString(statement, 12, universityDetails.getSupportCallNumber());
            bindString(statement, 13, universityDetails.getSupportSmsNumber());
            bindString(statement, 14, universityDetails.getSmsText());

            statement.executeInsert();
            statement.close();
        }

        if (isCloseDatabase) {
            db.close();
        }
    }

    /**
     * Returns true when the table already has a row for this user and university user id. This
     * pair is the uniqueness rule insertUniversityDetails keeps, since the table has no unique
     * constraint.
     */
    private boolean isExistInUniversityTable(SQLiteDatabase db, int userID, int universityUserId) {
        boolean isExist = true;

        String query = "SELECT * FROM university_details WHERE user_id = " + userID + " AND university_user_id = " + universityUserId;
        Cursor cursor = db.rawQuery(query, null);
        isExist = cursor.getCount() > 0;
        cursor.close();
        return isExist;
    }

    /**
     * Deletes every university row of the current user. The matching 'U' rows in enrolled_courses
     * are not touched.
     */
    public void removeUniversityAccount() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM university_details WHERE user_id = ?", new Object[]{Values.getUserId(mContext)});
        db.close();
    }

    /**
     * Deletes a single university account of the current user, selected by university user id.
     */
    public void removeFromUniversityAccount(int universityUserId) {
        String query = "DELETE FROM 'university_details' WHERE university_user_id = " + universityUserId +
                " AND user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    /**
     * For each merchandise course id found for the stored mobile number, copies the legacy
     * progress rows from read_table into merchandise_read. The mapping is prod_id to file_id, name
     * to file_name, max_quiz_score to max_score and scoreByTotal to total_score. In read_table,
     * username holds the value matched against the stored mobile number. The uploaded flag and the
     * hit_count are copied as they were.
     */
    private void recoverMerchandiseData(SQLiteDatabase db) {
        String qrCode = Values.getMobileNumber(mContext);
        int USER_ID = (int) Values.getUserId(mContext);

        ArrayList<Integer> merchandiseCourses = getMerchandiseCourses(db);
        if (!merchandiseCourses.isEmpty()) {
            for (int index = 0; index < merchandiseCourses.size(); index++) {
                String query = "INSERT INTO 'merchandise_read' (course_id, file_id, file_type, file_name," +
                        "video_time,hit_count, max_score, total_score, timestamp,uploaded,user_id)" +
                        " SELECT course_id, prod_id,file_type,name,video_time,hit_count,max_quiz_score,scoreByTotal," +
                        "timestamp,uploaded," + Values.getUserId(mContext) + " FROM read_table WHERE course_id = " + merchandiseCourses.get(index) +
                        " AND username = ?";
                db.execSQL(query, new Object[]{qrCode});
            }
            // Sets user_id on every merchandise_read row to the current user. The table was
            // created just before this call in createNewTables, so it holds only the rows copied
            // above.
            String update_query = "UPDATE 'merchandise_read' SET user_id = " + USER_ID;
            db.execSQL(update_query);
        }
    }


    /**
     * SQLiteStatement.bindString throws on null, so null values are bound as SQL NULL instead.
     */
    private void bindString(SQLiteStatement statement, int i, String value) {
        if (value == null) {
            statement.bindNull(i);
        } else {
            statement.bindString(i, value);
        }
    }

    /**
     * Returns the prod_id of enrolled_courses rows with type 'Merchandise' for the stored mobile
     * number, or an empty list when none match. An exception from the query is printed, and the
     * list is returned as collected up to that point.
     */
    private ArrayList<Integer> getMerchandiseCourses(SQLiteDatabase db) {
        ArrayList<Integer> list = new ArrayList<>();

        String query = "SELECT prod_id FROM 'enrolled_courses' WHERE mobile = ?"
                + " AND type = 'Merchandise'";
        try {
            Cursor cursor = db.rawQuery(query, new String[]{Values.getMobileNumber(mContext)});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(cursor.getInt(0));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Looks in sqlite_master for a table named enrolled_courses_table. In this class that table is
     * created only by onUpgrade's case 1, onCreate never makes it, and createNewTables does not
     * drop it. A fresh install therefore returns false.
     */
    public boolean checkIfEnrolledCoursesTableExist() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"table", "enrolled_courses_table"});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    //Analytics
    public ArrayList<CourseContentAnalytics> getReadAnalytics() {

        // Builds upload records for content that is read and still pending (read = 1 and uploaded
        // = 1). For each row it looks up the module's course and subject, then the enrolment's
        // type and batch, and works out a file type. University id and university user id come
        // from PrefrenceServices and Model.USER_ID, not from the enrolment row. The connection
        // stays open for the nested lookups and is not closed here.
        ArrayList<CourseContentAnalytics> readAnalyticsDataArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();


        String querry = "select * from   'course_content'   where uploaded= 1 AND read = 1";
        Log.e("query READ ", querry);

        Cursor c = db.rawQuery(querry, null);
        while (c.moveToNext()) {

            CourseContentAnalytics courseContentAnalytics = new CourseContentAnalytics();
            courseContentAnalytics.setModuleId(c.getInt(1));
            courseContentAnalytics.setFile_id(c.getInt(2));
            String name = c.getString(3);
            courseContentAnalytics.setName(name);

            String file_type = c.getString(5);
            courseContentAnalytics.setFile_type(file_type);

            // Column 6 is the url, and it is sent as the content path.
            courseContentAnalytics.setContent_path(c.getString(6));
            // Scores are sent as zero for course content.
            courseContentAnalytics.setMax_score(0);
            courseContentAnalytics.setScoreByTotal(0);
            // Columns 9, 11 and 12 are video_time, hit_count and timestamp.
            courseContentAnalytics.setVideo_time(c.getLong(9));
            courseContentAnalytics.setHit_count(c.getInt(11));
            courseContentAnalytics.setTimestamp(c.getInt(12));


            // The first module row with this module id gives the course and the subject. When
            // there is none, those fields are left unset.
            String querry1 = "select course_id ,subject_id from  course_module  where module_id=" + courseContentAnalytics.getModuleId();
            Log.e("course_TABLE", querry1);

            Cursor constcursor = db.rawQuery(querry1, null);
            if (constcursor.getCount() > 0) {

                constcursor.moveToFirst();
                String courseid = constcursor.getString(constcursor.getColumnIndex("course_id"));
                courseContentAnalytics.setCourseID(courseid);
                // The course id doubles as the product id. Integer.parseInt throws
                // NumberFormatException if course_id is NULL, because getString then returns null.
                courseContentAnalytics.setProduct_id(Integer.parseInt(courseid));

                Log.e("courseID", courseid);
                courseContentAnalytics.setSubject_id(Integer.parseInt(constcursor.getString(constcursor.getColumnIndex("subject_id"))));
                Log.e("subject_id", Integer.parseInt(constcursor.getString(constcursor.getColumnIndex("subject_id"))) + "");

            }
            constcursor.close();

            // Enrolments are matched by course id only, not by user, and the first matching row
            // supplies type and batch.
            String enrolled_aquery = "select type,batch_id,university_id,university_user_id from  enrolled_courses  where course_id=" + courseContentAnalytics.getCourseID();
            Log.e("ENROLLED_TABLE", enrolled_aquery);

            Cursor cursor = db.rawQuery(enrolled_aquery, null);
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                // The stored type letter is mapped to a code by Model.getTypeId with category 1,
                // and the result is converted to an int through a string.
                courseContentAnalytics.setType(Integer.parseInt(String.valueOf(Model.getTypeId(1, cursor.getString(cursor.getColumnIndex("type"))))));
                courseContentAnalytics.setUniversity_id(Integer.parseInt(PrefrenceServices.getInstance().getUnivId()));
                courseContentAnalytics.setUni_user_id(Integer.parseInt(String.valueOf(Model.USER_ID)));
                int batchid = cursor.getInt(cursor.getColumnIndex("batch_id"));
                courseContentAnalytics.setBatch_id(batchid);
            }
            cursor.close();

            // Content stored with file type "0" gets a type derived from its name. A name
            // containing "Video" counts as mp4; otherwise the text after the last dot is used, so
            // "notes.pdf" gives "pdf". A name without a dot yields the whole name, because
            // lastIndexOf returns -1 and substring starts at 0. Model.getTypeId with category 2
            // then maps that text to a code.
            if (file_type.equalsIgnoreCase("0")) {
                try {

                    if (name.contains("Video")) {
                        file_type = "mp4";
                    } else {
                        file_type = name.substring(name.lastIndexOf(".") + 1);
                    }
                    file_type = String.valueOf(Model.getTypeId(2, file_type));
                    courseContentAnalytics.setFile_type(file_type);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            // Entries whose file type is still "0" after this mapping are left out of the upload
            // list.
            if (!courseContentAnalytics.getFile_type().equalsIgnoreCase("0")) {
                readAnalyticsDataArrayList.add(courseContentAnalytics);
            }

        }
        c.close();


        return readAnalyticsDataArrayList;
    }

    /**
     * Returns true when the current user has at least one enrolment of any type, including
     * university 'U' rows.
     */
    public boolean isUserEnrolledIntoAnyCourse() {
        boolean isEmpty = false;

        String query = "SELECT * FROM 'enrolled_courses' WHERE user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        isEmpty = cursor.getCount() > 0;
        cursor.close();
        db.close();

        return isEmpty;
    }

    /**
     * Returns true when at least one of the current user's enrolments has
     * is_eligible_for_placement = 1.
     */
    public boolean isEnrolledCourseEligibleForPlacement() {
        boolean isEligibleForPlacement = false;

        String query = "SELECT * FROM 'enrolled_courses' " +
                "WHERE is_eligible_for_placement = 1 AND user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        isEligibleForPlacement = cursor.getCount() > 0;
        cursor.close();
        db.close();

        return isEligibleForPlacement;
    }

    /**
     * Returns the current user's enrolments of type 'M' or 'C'. The plus signs inside the SQL are
     * SQLite's unary plus, which leaves the compared values unchanged. Columns are read by
     * position: 0 id, 1 user_id, 2 course_id, 3 name, 4 image, 5 progress and 8.
     */
    public ArrayList<EnrolledCourseEnalyitcs> getEnrolledCoursesAanlitcs() {
        ArrayList<EnrolledCourseEnalyitcs> list = new ArrayList<>();

        String query = "SELECT * FROM 'enrolled_courses' " +
                "WHERE user_id = " + Values.getUserId(mContext) + " " +
                " AND (" +
                " + type = " + "'M'" + "  OR  +  type =  + 'C') ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            EnrolledCourseEnalyitcs course = new EnrolledCourseEnalyitcs();
            course.setPrimaryId(cursor.getInt(0));
            course.setUserId(cursor.getInt(1));
            course.setCourseId(cursor.getInt(2));
            course.setName(cursor.getString(3));
            course.setImage(cursor.getString(4));
            course.setProgress(cursor.getInt(5));
            course.setCompletionDate(cursor.getString(8));
            list.add(course);
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Same mapping as getEnrolledCoursesAanlitcs, for one course id of the current user with no
     * type filter. The list can hold more than one entry, because the upgrade copy inserts
     * enrolments without checking for duplicates.
     */
    public ArrayList<EnrolledCourseEnalyitcs> getEnrolledCoursesAanlitcsNEw(int prod_id) {
        ArrayList<EnrolledCourseEnalyitcs> list = new ArrayList<>();

        String query = "SELECT * FROM 'enrolled_courses' WHERE user_id = " + Values.getUserId(mContext) + " AND  course_id = " + prod_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            EnrolledCourseEnalyitcs course = new EnrolledCourseEnalyitcs();
            course.setPrimaryId(cursor.getInt(0));
            course.setUserId(cursor.getInt(1));
            course.setCourseId(cursor.getInt(2));
            course.setName(cursor.getString(3));
            course.setImage(cursor.getString(4));
            course.setProgress(cursor.getInt(5));
            course.setCompletionDate(cursor.getString(8));
            list.add(course);
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns null when no enrolment has this course id. Otherwise the first matching row, for any
     * user, is read by position: 2 course_id as the product id, 7 university_id, 8 batch_id, 9
     * university_user_id and 10 lms_course_id. The type letter is mapped through Model.getTypeId
     * with category 1.
     */
    public CourseContentAnalytics getEnrolledFromCourseId(int courseid) {
        CourseContentAnalytics analytics = null;

        String query = "SELECT * FROM 'enrolled_courses' WHERE course_id = " + courseid;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            analytics = new CourseContentAnalytics();
            analytics.setProduct_id(cursor.getInt(2));
            analytics.setType(Integer.parseInt(String.valueOf(Model.getTypeId(1, cursor.getString(cursor.getColumnIndex("type"))))));
            analytics.setUniversity_id(cursor.getInt(7));
            analytics.setBatch_id(cursor.getInt(8));
            analytics.setUni_user_id(cursor.getInt(9));
            analytics.setLmsCouseId(cursor.getInt(10));
        }
        cursor.close();
        db.close();

        return analytics;
    }

    /**
     * Maps each of the current user's enrolments by positions 0 to 15, skipping user_id at
     * position 1. An empty list is returned when the user has none. getAccounts uses this list
     * through getOnlyRalteviaCourses' sibling path.
     */
    public ArrayList<EnrolledCourse> getEnrolledCourses() {
        ArrayList<EnrolledCourse> list = new ArrayList<>();

        String query = "SELECT * FROM 'enrolled_courses' WHERE user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                EnrolledCourse course = new EnrolledCourse();
                course.setId(cursor.getInt(0));
                course.setCourseId(cursor.getInt(2));
                course.setName(cursor.getString(3));
                course.setImage(cursor.getString(4));
                course.setProgress(cursor.getInt(5));
                course.setType(cursor.getString(6));
                course.setUniversityId(cursor.getInt(7));
                course.setBatchId(cursor.getInt(8));
                course.setUniversityUserId(cursor.getInt(9));
                course.setLmsCourseId(cursor.getInt(10));
                course.setDuration(cursor.getInt(11));
                course.setIsActivate(cursor.getInt(12));
                course.setEligibleForPlacement(cursor.getInt(13));
                course.setUniversityName(cursor.getString(14));
                course.setDeviceId(cursor.getString(15));
                list.add(course);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Upsert keyed on course id and the current user. A new pair is inserted with every field. An
     * existing one has only name, image, progress, duration, activation, placement and device id
     * refreshed, so type, university ids and lms_course_id keep the values from the first insert.
     */
    public void addEnrolledCourse(EnrolledCourse course) {
        if (!isExistInEnrolledCourse(course.getCourseId())) {
            insertEnrolledCourse(course);
        } else {
            updateEnrolledCourse(course);
        }
    }

    /**
     * Rewrites the mutable fields of the current user's row for this course. If no row matches,
     * executeUpdateDelete changes nothing and no row is created.
     */
    private void updateEnrolledCourse(EnrolledCourse course) {
        String query = "Update 'enrolled_courses' SET name = ?," +
                "image = ?, " +
                "progress = ?, " +
                "duration = ?, " +
                "is_activate = ?, " +
                "is_eligible_for_placement = ?, " +
                "device_id =? " +
                "WHERE course_id = ? AND user_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        bindString(statement, 1, course.getName());
        bindString(statement, 2, course.getImage());
        statement.bindLong(3, course.getProgress());
        statement.bindLong(4, course.getDuration());
        statement.bindLong(5, course.getIsActivate());
        statement.bindLong(6, course.isEligibleForPlacement());
        bindString(statement, 7, course.getDeviceId());
        statement.bindLong(8, course.getCourseId());
        statement.bindLong(9, Values.getUserId(mContext));

        statement.executeUpdateDelete();
        statement.close();
        db.close();
    }

    /**
     * Writes the first fifteen data columns, using the current user id for user_id. content_count,
     * uniUserId, mobile, deviceId and prod_id take their defaults.
     */
    private void insertEnrolledCourse(EnrolledCourse course) {
        String query = "INSERT INTO enrolled_courses " +
                "(user_id, course_id, name, image, progress, type,university_id, batch_id, university_user_id, lms_course_id, duration, is_activate, is_eligible_for_placement, university_name,device_id)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, Values.getUserId(mContext));
        statement.bindLong(2, course.getCourseId());
        bindString(statement, 3, course.getName());
        bindString(statement, 4, course.getImage());
        statement.bindLong(5, course.getProgress());
        bindString(statement, 6, course.getType());
        statement.bindLong(7, course.getUniversityId());
        statement.bindLong(8, course.getBatchId());
        statement.bindLong(9, course.getUniversityUserId());
        statement.bindLong(10, course.getLmsCourseId());
        statement.bindLong(11, course.getDuration());
        statement.bindLong(12, course.getIsActivate());
        statement.bindLong(13, course.isEligibleForPlacement());
        bindString(statement, 14, course.getUniversityName());
        bindString(statement, 15, course.getDeviceId());
        statement.executeInsert();
        statement.close();
        db.close();
    }

    /**
     * Opens and closes its own connection, so the insert or update that addEnrolledCourse runs
     * next opens a fresh one.
     */
    private boolean isExistInEnrolledCourse(int courseId) {
        boolean isExist = false;

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM 'enrolled_courses' WHERE course_id = " + courseId + " AND user_id = " + Values.getUserId(mContext);

        Cursor cursor = db.rawQuery(query, null);
        isExist = cursor.getCount() > 0;

        cursor.close();
        db.close();

        return isExist;
    }

    /**
     * Marks the current user's course active (is_activate = 1) and records the device id.
     * deactivateCourse reverses both.
     */
    public void activateCourse(int courseId, String deviceId) {
        String query = "UPDATE 'enrolled_courses' SET " +
                "is_activate = ?," +
                "device_id =?" +
                " WHERE user_id = ? AND course_id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, 1);
        bindString(statement, 2, deviceId);
        statement.bindLong(3, Values.getUserId(mContext));
        statement.bindLong(4, courseId);
        statement.executeUpdateDelete();
        statement.close();
        db.close();
    }

    /**
     * Reads the current user's university rows by positions 2 to 14. The row id and user_id are
     * not copied into the objects, and an empty list is returned when there are none.
     */
    public ArrayList<UniversityDetails> getUniversityDetails() {
        ArrayList<UniversityDetails> list = new ArrayList<>();

        String query = "SELECT * FROM 'university_details' WHERE user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                UniversityDetails universityDetails = new UniversityDetails();

                universityDetails.setUniversityId(cursor.getInt(2));
                universityDetails.setCourseId(cursor.getInt(3));
                universityDetails.setBatchId(cursor.getInt(4));
                universityDetails.setUniversityUserId(cursor.getInt(5));
                universityDetails.setUsername(cursor.getString(6));
                universityDetails.setUserProfilePicture(cursor.getString(7));
                universityDetails.setUniversityName(cursor.getString(8));
                universityDetails.setUniversityShortName(cursor.getString(9));
                universityDetails.setUniversityLogo(cursor.getString(10));
                universityDetails.setUniversityCourseName(cursor.getString(11));
                universityDetails.setSupportCallNumber(cursor.getString(12));
                universityDetails.setSupportSmsNumber(cursor.getString(13));
                universityDetails.setSmsText(cursor.getString(14));
                list.add(universityDetails);
            }
        }
        cursor.close();

        return list;
    }

    /**
     * Removes the current user's enrolment for this course. Modules, contents and semesters stored
     * for the course are kept.
     */
    public void removeFromEnrolledTable(int courseId) {
        String query = "DELETE FROM 'enrolled_courses' WHERE course_id = " + courseId + " AND user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    /**
     * Returns the share of a module's non-label content that is read, rounded down by integer
     * division. For example, 3 read out of 8 gives 300 / 8 = 37. A module with no non-label
     * content divides by zero, which SQLite returns as NULL, so the isNull check leaves the result
     * at 0.
     */
    public int getCourseModulePercentage(int moduleId) {
        int percentage = 0;

        String query = "SELECT (((SELECT COUNT(*) FROM 'course_content' WHERE module_id = " + moduleId + " AND file_type!='label' AND read = 1)*100)/" +
                "(SELECT COUNT(*) FROM 'course_content' WHERE module_id = " + moduleId + " AND file_type!='label')) as percentage";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            percentage = cursor.getInt(0);
        }
        cursor.close();
        db.close();

        return percentage;
    }

    /**
     * Upsert keyed on course id and module id. An update refreshes name, summary and visibility
     * only, so subject_id and lms_course_id keep their inserted values.
     */
    public void addCourseModule(CourseModule module) {
        if (!isExistInCourseModule(module.getCourseId(), module.getModuleId())) {
            insertIntoCourseModule(module);
        } else {
            updateCourseModule(module);
        }
    }

    private void updateCourseModule(CourseModule module) {
        String query = "UPDATE course_module SET name = ?,summary = ?,visible = ? WHERE module_id = ? AND course_id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        bindString(statement, 1, module.getName());
        bindString(statement, 2, module.getSummary());
        statement.bindLong(3, module.getVisible());
        statement.bindLong(4, module.getModuleId());
        statement.bindLong(5, module.getCourseId());
        statement.executeUpdateDelete();
        statement.close();
        db.close();
    }

    /**
     * Returns true when a row exists for this course and module pair; this is the identity
     * addCourseModule upserts on.
     */
    private boolean isExistInCourseModule(int courseId, int moduleId) {
        boolean isExist = false;

        String query = "SELECT * FROM course_module WHERE course_id = " + courseId + " AND module_id = " + moduleId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        isExist = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return isExist;
    }

    /**
     * Inserts a module with every field the model carries. The row id is assigned by
     * AUTOINCREMENT.
     */
    private void insertIntoCourseModule(CourseModule module) {
        String query = "INSERT INTO course_module (module_id, name, summary, visible, course_id, subject_id, lms_course_id)" +
                " VALUES (?,?,?,?,?,?,?)";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, module.getModuleId());
        bindString(statement, 2, module.getName());
        bindString(statement, 3, module.getSummary());
        statement.bindLong(4, module.getVisible());
        statement.bindLong(5, module.getCourseId());
        statement.bindLong(6, module.getSubjectId());
        statement.bindLong(7, module.getLmsCourseId());
        statement.executeInsert();
        statement.close();
        db.close();
    }

    /**
     * Returns the first module row with this module id across all courses, because of LIMIT 1, or
     * null when there is none.
     */
    public CourseModule getModuleDetailsByModuleId(int moduleId) {
        CourseModule module = null;

        String query = "SELECT * FROM 'course_module' WHERE module_id = " + moduleId + " LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            module = new CourseModule();
            module.setModuleId(cursor.getInt(1));
            module.setName(cursor.getString(2));
            module.setSummary(cursor.getString(3));
            module.setVisible(cursor.getInt(4));
            module.setCourseId(cursor.getInt(5));
            module.setSubjectId(cursor.getInt(6));
            module.setLmsCourseId(cursor.getInt(7));
        }

        cursor.close();
        db.close();

        return module;
    }

    /**
     * Returns the university id of the current user's enrolment in this course, or 0 when the user
     * is not enrolled in it.
     */
    public int getUniversityIdByCourseId(int courseId) {
        int universityId = 0;

        String query = "SELECT university_id FROM 'enrolled_courses' WHERE user_id = " + Values.getUserId(mContext) + " AND course_id = " + courseId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            universityId = cursor.getInt(0);
        }

        cursor.close();
        db.close();
        return universityId;
    }

    /**
     * Returns the university user id of the current user's enrolment in this course, or 0 when
     * there is none.
     */
    public int getUniversityUserIdByCourseId(int courseId) {
        int universityUserId = 0;

        String query = "SELECT university_user_id FROM 'enrolled_courses' WHERE user_id = " + Values.getUserId(mContext) + " AND course_id = " + courseId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            universityUserId = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return universityUserId;
    }

    /**
     * Returns the modules of a course that belong to a subject, read by positions 1 to 7. The list
     * is empty when nothing matches.
     */
    public ArrayList<CourseModule> getCourseModules(int courseId, int subjectId) {
        ArrayList<CourseModule> list = new ArrayList<>();

        String query = "SELECT * FROM course_module WHERE course_id = " + courseId + " AND subject_id = " + subjectId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            CourseModule module = new CourseModule();
            module.setModuleId(cursor.getInt(1));
            module.setName(cursor.getString(2));
            module.setSummary(cursor.getString(3));
            module.setVisible(cursor.getInt(4));
            module.setCourseId(cursor.getInt(5));
            module.setSubjectId(cursor.getInt(6));
            module.setLmsCourseId(cursor.getInt(7));
            list.add(module);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Falls back to "Module" when the current user has no enrolment for this course. It returns
     * null when the stored name is NULL.
     */
    public String getCourseNameFromCourseId(int courseId) {
        String courseName = "Module";

        String query = "SELECT name FROM 'enrolled_courses' WHERE course_id = " + courseId + " AND user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            courseName = cursor.getString(0);
        }
        cursor.close();
        db.close();

        return courseName;
    }

    /**
     * Falls back to "Content" when no module has this id. With several rows the first one's name
     * is used.
     */
    public String getModuleNameByModuleId(int moduleId) {
        String moduleName = "Content";

        String query = "SELECT name FROM 'course_module' WHERE module_id = " + moduleId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            moduleName = cursor.getString(0);
        }
        cursor.close();
        db.close();

        return moduleName;
    }

    /**
     * Returns every content row of a module, read by positions 0 to 14, with labels included.
     */
    public ArrayList<CourseContent> getModuleContents(int moduleId) {
        ArrayList<CourseContent> list = new ArrayList<>();

        String query = "SELECT * FROM 'course_content' WHERE module_id = " + moduleId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            CourseContent courseContent = new CourseContent();
            courseContent.setContentId(cursor.getInt(0));
            courseContent.setModuleId(cursor.getInt(1));
            courseContent.setFileId(cursor.getInt(2));
            courseContent.setName(cursor.getString(3));
            courseContent.setDescription(cursor.getString(4));
            courseContent.setFileType(cursor.getString(5));
            courseContent.setUrl(cursor.getString(6));
            courseContent.setAutoLoginURL(cursor.getString(7));
            courseContent.setRead(cursor.getInt(8));
            courseContent.setVideoTime(cursor.getInt(9));
            courseContent.setScrollPosition(cursor.getInt(10));
            courseContent.setHitCount(cursor.getInt(11));
            courseContent.setTimeStamp(cursor.getInt(12));
            courseContent.setVisible(cursor.getInt(13));
            courseContent.setUploaded(cursor.getInt(14));
            list.add(courseContent);
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Upsert keyed on module id and file id. New content is inserted; existing content has its
     * metadata refreshed through updateModuleContent.
     */
    public void addModuleContent(CourseContent content) {
        if (!isExistInContent(content.getModuleId(), content.getFileId())) {
            insertIntoModuleContent(content);
        } else {
            updateModuleContent(content);
        }
    }

    /**
     * Returns true when the stored row for this module and file has read > 0. It returns false
     * when no row exists.
     */
    private boolean isContentAlreadyRead(CourseContent content) {
        boolean isRead = false;

        String query = "SELECT read FROM 'course_content' WHERE module_id = " + content.getModuleId() + " AND file_id = " + content.getFileId();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            isRead = cursor.getInt(0) > 0;
        }
        cursor.close();
        db.close();

        return isRead;
    }

    /**
     * Refreshes the metadata of stored content. video_time, scroll_position, hit_count, timestamp
     * and uploaded are left alone, so viewing progress survives a refresh.
     */
    private void updateModuleContent(CourseContent content) {
        // A read flag that is already stored is kept at 1, even if the incoming content says
        // unread, so refreshed metadata cannot undo the user's progress.
        if (isContentAlreadyRead(content)) {
            content.setRead(1);
        }
        String query = "UPDATE 'course_content' SET name = ?," +
                "description = ?," +
                "file_type = ?," +
                "url = ?," +
                "autologin_url = ?," +
                "read = ?," +
                "visible = ?" +
                " WHERE module_id = ? AND file_id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        bindString(statement, 1, content.getName());
        bindString(statement, 2, content.getDescription());
        bindString(statement, 3, content.getFileType());
        bindString(statement, 4, content.getUrl());
        bindString(statement, 5, content.getAutoLoginURL());
        statement.bindLong(6, content.getRead());
        statement.bindLong(7, content.getVisible());
        statement.bindLong(8, content.getModuleId());
        statement.bindLong(9, content.getFileId());
        statement.executeUpdateDelete();
        statement.close();
        db.close();
    }

    /**
     * Inserts new content. video_time, scroll_position and timestamp start as NULL, hit_count as 0
     * and uploaded as 1. getReadAnalytics still skips such a row until its read flag is 1.
     */
    private void insertIntoModuleContent(CourseContent content) {
        String query = "INSERT INTO course_content (module_id, file_id, name, description, file_type, url, autologin_url, read, visible)" +
                " VALUES (?,?,?,?,?,?,?,?,?)";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, content.getModuleId());
        statement.bindLong(2, content.getFileId());
        bindString(statement, 3, content.getName());
        bindString(statement, 4, content.getDescription());
        bindString(statement, 5, content.getFileType());
        bindString(statement, 6, content.getUrl());
        bindString(statement, 7, content.getAutoLoginURL());
        statement.bindLong(8, content.getRead());
        statement.bindLong(9, content.getVisible());
        statement.executeInsert();
        statement.close();
        db.close();
    }

    /**
     * Returns true when content with this module id and file id exists; the contentId parameter is
     * compared with file_id.
     */
    private boolean isExistInContent(int moduleId, int contentId) {
        boolean isExist = false;

        String query = "SELECT * FROM 'course_content' WHERE module_id = " + moduleId + " AND file_id = " + contentId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        isExist = cursor.getCount() > 0;
        cursor.close();
        db.close();

        return isExist;
    }

    /**
     * Returns the stored video position for this module and file, or 0 when no row matches.
     */
    public long getPreviousTimeOfVideo(int fileId, int moduleId) {
        long previousTime = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT video_time FROM course_content WHERE module_id = " + moduleId + " AND file_id = " + fileId, null);
        if (cursor.moveToFirst()) {
            previousTime = cursor.getLong(0);
        }

        cursor.close();
        db.close();
        return previousTime;
    }

    /**
     * Raises the hit count on the caller's object itself, then writes read = 1 along with
     * position, hit count and timestamp. It sets uploaded = 1 so getReadAnalytics picks the row
     * up. The row is matched by the table id, so the content must come from one of the readers
     * here, which fill getContentId from column 0.
     */
    public void markContentAsRead(CourseContent content) {
        content.setHitCount(content.getHitCount() + 1);
        String query = "UPDATE 'course_content' SET read = 1, video_time = " + content.getVideoTime() + ", scroll_position = " + content.getScrollPosition() +
                ", hit_count = " + content.getHitCount() + ", uploaded = 1 , timestamp = " + CommonMethods.getTimeStamp() +
                " WHERE id = " + content.getContentId();

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    /**
     * Same write as markContentAsRead except that read is left unchanged. The caller's hit count
     * is raised by one, and the row is marked pending with uploaded = 1.
     */
    public void updatePositionAndTimeOfVideo(CourseContent content) {
        content.setHitCount(content.getHitCount() + 1);
        String query = "UPDATE 'course_content' SET video_time = " + content.getVideoTime() + ", scroll_position = " + content.getScrollPosition() + "" +
                ", hit_count = " + content.getHitCount() + ", uploaded = 1, timestamp = " + CommonMethods.getTimeStamp() +
                " WHERE id = " + content.getContentId();

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    /**
     * Returns the content with this table id, read by positions 0 to 14, or null when there is
     * none.
     */
    public CourseContent getContentByContentId(int contentId) {
        CourseContent contents = null;

        String query = "SELECT * FROM 'course_content' WHERE id = " + contentId;
        SQLiteDatabase dB = this.getReadableDatabase();
        Cursor cursor = dB.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            contents = new CourseContent();
            contents.setContentId(cursor.getInt(0));
            contents.setModuleId(cursor.getInt(1));
            contents.setFileId(cursor.getInt(2));
            contents.setName(cursor.getString(3));
            contents.setDescription(cursor.getString(4));
            contents.setFileType(cursor.getString(5));
            contents.setUrl(cursor.getString(6));
            contents.setAutoLoginURL(cursor.getString(7));
            contents.setRead(cursor.getInt(8));
            contents.setVideoTime(cursor.getInt(9));
            contents.setScrollPosition(cursor.getInt(10));
            contents.setHitCount(cursor.getInt(11));
            contents.setTimeStamp(cursor.getInt(12));
            contents.setVisible(cursor.getInt(13));
            contents.setUploaded(cursor.getInt(14));
        }

        cursor.close();
        dB.close();
        return contents;
    }

    /**
     * Returns the semesters of a course. Each semester's subjects come from a nested query on the
     * same connection, and a semester without subjects gets an empty list.
     */
    public ArrayList<CourseSemester> getUniversitySemesterDetails(int courseId) {
        ArrayList<CourseSemester> semesters = new ArrayList<>();
        String query = "SELECT * FROM semister WHERE course_id = " + courseId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int semesterId = cursor.getInt(1);
                String semesterName = cursor.getString(2);
                int duration = cursor.getInt(4);

                ArrayList<CourseSubject> subjects = new ArrayList<>();

                // Subjects are matched on both semester and course. This cursor is closed before
                // moving on to the next semester.
                Cursor subCursor = db.rawQuery("SELECT * FROM 'semister_subjects' WHERE semester_id = " + semesterId + " AND course_id = " + courseId, null);
                if (subCursor.getCount() > 0) {
                    while (subCursor.moveToNext()) {
                        CourseSubject subject = new CourseSubject();
                        subject.setPrimaryId(subCursor.getInt(0));
                        subject.setSubjectId(subCursor.getInt(1));
                        subject.setName(subCursor.getString(2));
                        subject.setSemesterId(subCursor.getInt(3));
                        subject.setCourseId(subCursor.getInt(4));
                        subject.setLmsCourseId(subCursor.getInt(5));
                        subjects.add(subject);
                    }
                }
                subCursor.close();
                // The constructor takes name, subjects, semester id, course id and duration, in
                // that order.
                CourseSemester semester = new CourseSemester(semesterName, subjects, semesterId, courseId, duration);
                semesters.add(semester);
            }
        }
        cursor.close();
        db.close();

        return semesters;
    }

    /**
     * Returns the batch id of the current user's enrolment in this course, or 0 when there is
     * none.
     */
    public int getBatchIdFromCourseId(int courseId) {
        int batchId = 0;

        String query = "SELECT batch_id FROM 'enrolled_courses' WHERE course_id = " + courseId + " AND user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            batchId = cursor.getInt(0);
        }
        cursor.close();
        db.close();

        return batchId;
    }

    /**
     * Upsert keyed on semester id and course id. An update changes only the name and the duration.
     */
    public void addSemestersInUniversity(CourseSemester semester) {
        if (!isSemesterAlreadyExist(semester.getSemesterId(), semester.getCourseId())) {
            insertIntoSemester(semester);
        } else {
            updateSemesters(semester);
        }
    }

    /**
     * Rewrites the name and duration of the matching semester. If no row matches, nothing is
     * written.
     */
    private void updateSemesters(CourseSemester semester) {
        String query = "UPDATE semister SET name = ?, duration = ? WHERE semester_id = ? AND course_id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        bindString(statement, 1, semester.getSemesterName());
        statement.bindLong(2, semester.getDuration());
        statement.bindLong(3, semester.getSemesterId());
        statement.bindLong(4, semester.getCourseId());
        statement.executeUpdateDelete();
        statement.close();
        db.close();
    }

    private void insertIntoSemester(CourseSemester semester) {
        String query = "INSERT INTO semister (semester_id, name, course_id,duration) VALUES (?,?,?,?)";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, semester.getSemesterId());
        bindString(statement, 2, semester.getSemesterName());
        statement.bindLong(3, semester.getCourseId());
        statement.bindLong(4, semester.getDuration());
        statement.executeInsert();
        statement.close();
        db.close();
    }

    private boolean isSemesterAlreadyExist(int semesterId, int courseId) {
        boolean isExist = false;

        String query = "SELECT * FROM semister WHERE semester_id = " + semesterId + " AND course_id = " + courseId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        isExist = cursor.getCount() > 0;
        cursor.close();
        db.close();

        return isExist;
    }

    /**
     * Upsert keyed on subject id and semester id; course_id is not part of the lookup. An update
     * changes only the name, so course_id and lms_course_id keep their inserted values.
     */
    public void addSubjectsOfSemesters(CourseSubject subject) {
        if (!isSubjectAlreadyExist(subject.getSubjectId(), subject.getSemesterId())) {
            insertIntoSubject(subject);
        } else {
            updateSubject(subject);
        }
    }

    private void updateSubject(CourseSubject subject) {
        String query = "UPDATE 'semister_subjects' SET name = ? WHERE semester_id = ? AND subject_id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        bindString(statement, 1, subject.getName());
        statement.bindLong(2, subject.getSemesterId());
        statement.bindLong(3, subject.getSubjectId());
        statement.executeUpdateDelete();
        statement.close();
        db.close();
    }

    /**
     * Inserts a subject with its semester, course and lms course ids.
     */
    private void insertIntoSubject(CourseSubject subject) {
        String query = "INSERT INTO semister_subjects " +
                "(subject_id, name, semester_id, course_id, lms_course_id) VALUES " +
                "(?,?,?,?,?)";

        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, subject.getSubjectId());
        bindString(statement, 2, subject.getName());
        statement.bindLong(3, subject.getSemesterId());
        statement.bindLong(4, subject.getCourseId());
        statement.bindLong(5, subject.getLmsCourseId());
        statement.executeInsert();
        statement.close();
        db.close();
    }

    private boolean isSubjectAlreadyExist(int subjectId, int semesterId) {
        boolean isExist = false;

        String query = "SELECT * FROM 'semister_subjects' WHERE subject_id = " + subjectId + " AND semester_id = " + semesterId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        isExist = cursor.getCount() > 0;
        cursor.close();
        db.close();

        return isExist;
    }

    /**
     * Marks the current user's course inactive and clears the stored device id, reversing
     * activateCourse.
     */
    public void deactivateCourse(int courseId) {
        String query = "UPDATE 'enrolled_courses' SET " +
                "is_activate = 0, " +
                "device_id = null " +
                "WHERE course_id = " + courseId +
                " AND user_id = " + Values.getUserId(mContext);

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    /**
     * Returns true when merchandise_read has a row for this course, file and current user.
     * addToMerchandiseRead uses it as the existence check for its upsert.
     */
    public boolean hasUserReadSDCardContent(String fileId, int courseId) {
        boolean isContentRead = false;

        String query = "SELECT COUNT(*) FROM 'merchandise_read' WHERE course_id = ?" +
                " AND user_id = ?" +
                " AND file_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, courseId);
        statement.bindLong(2, Values.getUserId(mContext));
        bindString(statement, 3, fileId);
        // simpleQueryForLong reads the single COUNT value returned by the query.
        isContentRead = statement.simpleQueryForLong() > 0;
        statement.close();
        db.close();

        return isContentRead;
    }

    /** The position saved for this course's file and the current user, or 0 when there is none. */
    public long getMerchandiseVideoTime(String fileId, int courseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // file_id is a TEXT column, so it is bound as given. The course and user ids are bound as
        // strings, and SQLite converts them for the INTEGER columns.
        Cursor cursor = db.rawQuery("SELECT video_time FROM merchandise_read WHERE course_id = ? AND user_id = ? AND file_id = ?",
                new String[]{String.valueOf(courseId), String.valueOf(Values.getUserId(mContext)), fileId});
        long videoTime = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();
        db.close();
        return videoTime;
    }

    /**
     * Upsert keyed on course, file and current user. The first write inserts; later writes update
     * progress and add one to the hit count.
     */
    public void addToMerchandiseRead(Merchandise merchandise) {
        if (!hasUserReadSDCardContent(merchandise.getFileId(), merchandise.getCourseId())) {
            insertIntoMerchandise(merchandise);
        } else {
            updateMerchandise(merchandise);
        }
    }

    /**
     * Overwrites the position, scores and timestamp, and raises hit_count inside SQL, so
     * concurrent calls cannot lose a count between a read and a write. file_type and file_name
     * keep their inserted values.
     */
    private void updateMerchandise(Merchandise merchandise) {
        String query = "UPDATE merchandise_read SET video_time = ?, hit_count = hit_count+1, screen_position = ?, max_score = ?," +
                " total_score = ?, timestamp = ?, uploaded = ? " +
                "WHERE course_id = ? AND file_id = ? AND user_id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, merchandise.getVideoTime());
        statement.bindLong(2, merchandise.getScreenPosition());
        statement.bindLong(3, merchandise.getMaxScore());
        bindString(statement, 4, merchandise.getTotalScore());
        statement.bindLong(5, merchandise.getTimeStamp());
        // uploaded = 0 marks the row as changed since the last upload.
        statement.bindLong(6, 0);
        statement.bindLong(7, merchandise.getCourseId());
        bindString(statement, 8, merchandise.getFileId());
        statement.bindLong(9, Values.getUserId(mContext));
        statement.executeUpdateDelete();
        statement.close();
        db.close();
    }

    /**
     * Writes the first row for a course file, with user_id set to the current user.
     */
    private void insertIntoMerchandise(Merchandise merchandise) {
        String query = "INSERT INTO merchandise_read (user_id, course_id, file_id, file_type, file_name, video_time, hit_count,screen_position, " +
                "max_score, total_score, timestamp, uploaded) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(query);
        statement.bindLong(1, Values.getUserId(mContext));
        statement.bindLong(2, merchandise.getCourseId());
        bindString(statement, 3, merchandise.getFileId());
        bindString(statement, 4, merchandise.getFileType());
        bindString(statement, 5, merchandise.getFileName());
        statement.bindLong(6, merchandise.getVideoTime());
        // A new row starts with hit_count 1 and uploaded 0.
        statement.bindLong(7, 1);
        statement.bindLong(8, merchandise.getScreenPosition());
        statement.bindLong(9, merchandise.getMaxScore());
        bindString(statement, 10, merchandise.getTotalScore());
        statement.bindLong(11, merchandise.getTimeStamp());
        statement.bindLong(12, 0);
        statement.executeInsert();
        statement.close();
        db.close();
    }

    /**
     * Returns the first university row with this university user id, for any user, read by
     * positions 2 to 14, or null when there is none.
     */
    public UniversityDetails getUniversityDetailsByUniUserId(int universityUserId) {
        UniversityDetails universityDetails = null;
        String query = "SELECT * FROM 'university_details' WHERE university_user_id = " + universityUserId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            universityDetails = new UniversityDetails();
            universityDetails.setUniversityId(cursor.getInt(2));
            universityDetails.setCourseId(cursor.getInt(3));
            universityDetails.setBatchId(cursor.getInt(4));
            universityDetails.setUniversityUserId(cursor.getInt(5));
            universityDetails.setUsername(cursor.getString(6));
            universityDetails.setUserProfilePicture(cursor.getString(7));
            universityDetails.setUniversityName(cursor.getString(8));
            universityDetails.setUniversityShortName(cursor.getString(9));
            universityDetails.setUniversityLogo(cursor.getString(10));
            universityDetails.setUniversityCourseName(cursor.getString(11));
            universityDetails.setSupportCallNumber(cursor.getString(12));
            universityDetails.setSupportSmsNumber(cursor.getString(13));
            universityDetails.setSmsText(cursor.getString(14));
        }
        cursor.close();
        db.close();

        return universityDetails;
    }

    /**
     * Returns true when the current user has at least one row in university_details.
     */
    public boolean hasUserEnrolledIntoUniversity() {
        boolean isUserEnrolled = false;

        String query = "SELECT * FROM 'university_details' WHERE user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        isUserEnrolled = cursor.getCount() > 0;
        cursor.close();
        db.close();

        return isUserEnrolled;
    }

    /**
     * Returns the current user's enrolments that are not university rows. IS NOT differs from !=
     * here: rows with a NULL type are included rather than dropped.
     */
    private ArrayList<EnrolledCourse> getOnlyRalteviaCourses() {
        ArrayList<EnrolledCourse> list = new ArrayList<>();

        String query = "SELECT * FROM 'enrolled_courses' WHERE type IS NOT 'U' AND user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                EnrolledCourse course = new EnrolledCourse();
                course.setId(cursor.getInt(0));
                course.setCourseId(cursor.getInt(2));
                course.setName(cursor.getString(3));
                course.setImage(cursor.getString(4));
                course.setProgress(cursor.getInt(5));
                course.setType(cursor.getString(6));
                course.setUniversityId(cursor.getInt(7));
                course.setBatchId(cursor.getInt(8));
                course.setUniversityUserId(cursor.getInt(9));
                course.setLmsCourseId(cursor.getInt(10));
                course.setDuration(cursor.getInt(11));
                course.setIsActivate(cursor.getInt(12));
                course.setEligibleForPlacement(cursor.getInt(13));
                course.setUniversityName(cursor.getString(14));
                course.setDeviceId(cursor.getString(15));
                list.add(course);
            }
        }
        cursor.close();

        return list;
    }

    /**
     * Type 1 returns university accounts, type 2 returns non-university enrolments, and type 3
     * returns both, universities first. Any other value returns an empty list.
     */
    public ArrayList<Account> getAccounts(int type) {
        ArrayList<Account> accounts = new ArrayList<>();

        switch (type) {
            case 1:
                accounts.addAll(getUniversityDetails());
                break;

            case 2:
                accounts.addAll(getOnlyRalteviaCourses());
                break;

            case 3:
                accounts.addAll(getUniversityDetails());
                accounts.addAll(getOnlyRalteviaCourses());
                break;
        }

        return accounts;
    }

    /**
     * Returns the name of the current user's first university row; LIMIT 1 picks one when there
     * are several.
     */
    public String getProperUniversityName() {
        // "Raltevia" is returned when the current user has no university row.
        String universityName = "Raltevia";

        String query = "SELECT university_name FROM 'university_details' WHERE user_id = " + Values.getUserId(mContext) + " LIMIT 1;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            universityName = cursor.getString(0);
        }
        cursor.close();
        db.close();

        return universityName;
    }

    /**
     * Returns the module of the content with the latest timestamp, or null when no content joins
     * to a module. These tables have no user column, so the result covers whatever content is
     * stored. NULL timestamps sort last under DESC.
     */
    public CourseModule getLastViewedModuleOfUser() {
        CourseModule courseModule = null;

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT cm.module_id, cm.name FROM course_content cc JOIN course_module cm ON cc.module_id = cm.module_id ORDER BY cc.timestamp DESC LIMIT 1;";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            courseModule = new CourseModule();
            courseModule.setModuleId(cursor.getInt(0));
            courseModule.setName(cursor.getString(1));
        }
        cursor.close();
        db.close();

        return courseModule;
    }

    // Most recently viewed non-label content, or null if it has already been read
    private CourseContent getCurrentContentViewedByUser() {
        CourseContent courseContents = null;

        SQLiteDatabase db = this.getReadableDatabase();
        // Content that has never been viewed keeps a NULL timestamp, which SQLite sorts last under
        // DESC, so such rows come first here only when no row has a timestamp. Null is also
        // returned when no non-label row exists.
        String query = "SELECT * FROM course_content cc WHERE file_type IS NOT 'label' ORDER BY cc.timestamp DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            // Column 8 is the read flag. A read item makes this method return null, which sends
            // getNextContentsForUser on to the item after it.
            int IS_READ = cursor.getInt(8);
            if (IS_READ > 0) {
                cursor.close();
                db.close();
                return null;
            }
            courseContents = new CourseContent();
            courseContents.setContentId(cursor.getInt(0));
            courseContents.setModuleId(cursor.getInt(1));
            courseContents.setFileId(cursor.getInt(2));
            courseContents.setName(cursor.getString(3));
            courseContents.setDescription(cursor.getString(4));
            courseContents.setFileType(cursor.getString(5));
            courseContents.setUrl(cursor.getString(6));
            courseContents.setAutoLoginURL(cursor.getString(7));
            courseContents.setRead(cursor.getInt(8));
            courseContents.setVideoTime(cursor.getInt(9));
            courseContents.setScrollPosition(cursor.getInt(10));
            courseContents.setHitCount(cursor.getInt(11));
            courseContents.setTimeStamp(cursor.getInt(12));
            courseContents.setVisible(cursor.getInt(13));
            courseContents.setUploaded(cursor.getInt(14));
        }

        cursor.close();
        db.close();

        return courseContents;
    }

    /**
     * Returns the latest-viewed non-label content if it is still unread. Otherwise it returns a
     * non-label item stored after it, or null when there is none.
     */
    public CourseContent getNextContentsForUser() {
        CourseContent courseContent = getCurrentContentViewedByUser();
        if (courseContent != null) return courseContent;

        SQLiteDatabase db = this.getReadableDatabase();
        // The subquery takes the latest-viewed row of any type, labels included. The outer query
        // takes a non-label row whose id is larger. If the table is empty the subquery yields
        // NULL, the comparison matches nothing, and the method returns null.
        String query = "SELECT * FROM 'course_content' WHERE id > (SELECT id FROM course_content " +
                "ORDER BY timestamp DESC LIMIT 1) AND file_type IS NOT 'label' LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            courseContent = new CourseContent();
            courseContent.setContentId(cursor.getInt(0));
            courseContent.setModuleId(cursor.getInt(1));
            courseContent.setFileId(cursor.getInt(2));
            courseContent.setName(cursor.getString(3));
            courseContent.setDescription(cursor.getString(4));
            courseContent.setFileType(cursor.getString(5));
            courseContent.setUrl(cursor.getString(6));
            courseContent.setAutoLoginURL(cursor.getString(7));
            courseContent.setRead(cursor.getInt(8));
            courseContent.setVideoTime(cursor.getInt(9));
            courseContent.setScrollPosition(cursor.getInt(10));
            courseContent.setHitCount(cursor.getInt(11));
            courseContent.setTimeStamp(cursor.getInt(12));
            courseContent.setVisible(cursor.getInt(13));
            courseContent.setUploaded(cursor.getInt(14));
        }
        cursor.close();
        db.close();

        return courseContent;
    }

    /**
     * Deletes the rows of seven tables but keeps the tables themselves. merchandise_read and
     * address keep their rows, and merchandise_read rows stay keyed by user_id.
     */
    public void clearTablesForLogOut() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM enrolled_courses");
        db.execSQL("DELETE FROM university_details");
        db.execSQL("DELETE FROM course_module");
        db.execSQL("DELETE FROM course_content");
        db.execSQL("DELETE FROM semister");
        db.execSQL("DELETE FROM semister_subjects");
        db.execSQL("DELETE FROM analytics");
        db.close();
    }

    /**
     * Returns true when content_count, set by insertCountInEnrolledTable, is above its default of
     * 0 for the current user's course. It returns false when there is no such enrolment.
     */
    public boolean isMerchandiseContentCountAlreadyDone(int courseId) {
        boolean isDone = false;

        String query = "SELECT content_count FROM 'enrolled_courses' WHERE course_id = " + courseId + " AND user_id = " + Values.getUserId(mContext);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(0);
            isDone = count > 0;
        }
        cursor.close();
        db.close();

        return isDone;
    }

    public int getSDCardCourseCompletionPercentage(int courseId) {
        return 0;
    }

    /**
     * Stores a content count on an existing enrolment of the current user. If no row matches,
     * nothing is created and isMerchandiseContentCountAlreadyDone keeps returning false.
     */
    public void insertCountInEnrolledTable(int count, int courseId) {
        String query = "UPDATE 'enrolled_courses' SET content_count = " + count + " WHERE user_id = " + Values.getUserId(mContext) + " AND course_id = " + courseId;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }


    /*functions added for analytics*/
    public void setUploadedSuccessful() {
        // Marks a completed upload. The two tables use opposite flags: pending analytics rows
        // (uploaded 0) of Model.USER_ID become 1, while pending course_content rows (uploaded 1)
        // become 0. Both have their hit counts set to 0, so the next upload reports only new hits.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update analytics set uploaded ='1',hit_count='0' where uploaded ='0' and userid = ?", new Object[]{Model.USER_ID});
        // Applies to every pending content row, since course_content has no user column.
        db.execSQL("update course_content set uploaded ='0',hit_count='0' where uploaded ='1'");
        db.close();

    }

    /**
     * Reads the user id (long, default 0) and the mobile number (default "0") from the "user_data"
     * preferences. It returns that user's pending analytics rows, each filled in with type, batch
     * and university ids from an enrolment. Rows with no matching enrolment keep the Analytic
     * defaults for those fields.
     */
    public ArrayList<Analytic> getAnalytics(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        long userid = prefs.getLong("userid", 0);
        String mobileNo = prefs.getString("number", "0");
        SQLiteDatabase db = this.getWritableDatabase();
        // Selects rows still waiting to be sent; the user id is quoted as text and converted by
        // SQLite for the INTEGER column.
        Cursor cursor = db.rawQuery("select * from analytics where uploaded='0' and userid ='" + userid + "'", null);

        ArrayList<Analytic> analyticArrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Analytic analytic = new Analytic();
            analytic.activity_name = cursor.getString(1);
            analytic.activity_id = cursor.getInt(2);
            analytic.hit_count = cursor.getInt(3);
            analytic.course_name = cursor.getString(4);
            analytic.product_id = cursor.getInt(5);
            analytic.timestamp = cursor.getString(6);


            // Enrolments are matched through the mobile and prod_id columns, not user_id and
            // course_id, and the first match supplies the ids.
            Cursor enrolledCursor = db.rawQuery("select type,batch_id,university_id,uniUserId from enrolled_courses where mobile = ?"
                    + " and prod_id = ?", new String[]{mobileNo, String.valueOf(analytic.product_id)});
            if (enrolledCursor.getCount() > 0) {
                enrolledCursor.moveToFirst();

                // The type letter is mapped to a code with Model.getTypeId category 1, as in
                // getReadAnalytics.
                analytic.setType(Model.getTypeId(1,enrolledCursor.getString(enrolledCursor.
                        getColumnIndex("type"))));
                analytic.setBatchId(enrolledCursor.getInt(enrolledCursor.getColumnIndex("batch_id")));
                analytic.setUniversityId(enrolledCursor.getInt(enrolledCursor.getColumnIndex("university_id")));
                analytic.setUniUserId(enrolledCursor.getInt(enrolledCursor.getColumnIndex("uniUserId")));
            }
            enrolledCursor.close();


            analyticArrayList.add(analytic);
        }
        cursor.close();
        db.close();
        return analyticArrayList;
    }


    /**
     * Returns null when no content has this file id. Otherwise the first matching row gives the
     * module and instance ids, the module gives the course id (also used as the product id), and
     * the first enrolment for that course, of any user, gives the university ids.
     */
    public CourseContentDATA getDataForQuiz(int file_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String querry = "select * from   'course_content' where file_id=" + file_id;
        Cursor cursor = null;

        CourseContentDATA c=null;


        cursor = db.rawQuery(querry, null);
        if (cursor.moveToFirst()) {
            c= new CourseContentDATA();
            c.setModuleID(cursor.getInt(cursor.getColumnIndex("module_id")));
            c.setInstanceId(cursor.getInt(cursor.getColumnIndex("file_id")));

            // If no module matches, the course id stays at the model's initial value, and the
            // enrolment lookup below uses that value.
            String querry1 = "select course_id  from  course_module  where module_id=" + c.getModuleID();
            Cursor cursor1 = db.rawQuery(querry1, null);
            if (cursor1.moveToFirst()) {

                int courseid = cursor1.getInt(cursor1.getColumnIndex("course_id"));

                c.setCourse_id(courseid);
                c.setProduct_id(courseid);
            }
            cursor1.close();

            // Enrolments are matched by course only. When there is no match, the university ids
            // are left unset.
            String querry2 = "select university_id,university_user_id from enrolled_courses  where course_id=" + c.getCourse_id();
            Cursor enrolledCursor = db.rawQuery(querry2, null);

            if (enrolledCursor.getCount() > 0) {

                enrolledCursor.moveToFirst();

                c.setUniversity_id(enrolledCursor.getInt(enrolledCursor.getColumnIndex("university_id")));
                c.setUni_user_id(enrolledCursor.getInt(enrolledCursor.getColumnIndex("university_user_id")));
            }
            enrolledCursor.close();
        }
        cursor.close();
        db.close();
        return c;
    }
}
