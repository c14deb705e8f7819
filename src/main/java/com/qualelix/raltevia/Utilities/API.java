/*
 * Collects the endpoint URLs the app calls, plus a few process-wide flags and counters. The suffix
 * of each URL shows how callers finish it: "?data=" expects the value of a data query parameter, a
 * bare "?" expects a query string, a trailing "/" expects a path segment, and no suffix means the
 * URL is used as it stands. The URL constants built with + are compile-time constants, so callers
 * inline them and must be recompiled after a change here.
 */
package com.qualelix.raltevia.Utilities;

public class API {
    public static final String POST_OPTARA_LOGIN = "https://app.partnerlogin.example/api/User/PartnerAutoLogin";
    public static final String UMS = "https://ums.learnhub.example/";
    /**
     * The query string is already opened, so callers append parameters without a leading '?'.
     */
    public static final String GET_PAYMENT_INFORMATION = UMS + "FeePayment/PayFeeApp?";
    /**
     * These two login checks differ only in the method name; both take their input in the data
     * parameter.
     */
    public static final String E_LOGIN_New = "https://api2.learnhub.example/api/university/IsValidUserUsernameBased?data=";
    public static final String E_LOGIN = "https://api2.learnhub.example/api/university/IsValidUser?data=";
    /**
     * Has no query suffix, unlike the login URLs next to it.
     */
    public static final String E_AUTO_LOGIN = "https://api2.learnhub.example/api/university/TLAutoLogin";
    public static final String E_APP_RATING = "https://api2.learnhub.example/api/university/GetAppRating?data=";
    public static final String E_FORGOT = "https://api2.learnhub.example/api/university/ForgotPassword?data=";
    public static final String E_OTP = "https://api2.learnhub.example/api/university/VerifyOtp?data=";
    public static final String E_RESEND_OTP = "https://api2.learnhub.example/api/university/ReSendOtp?data=";
    public static final String E_RESET_PASSWORD = "https://api2.learnhub.example/api/university/ResetPassword?data=";
    public static final String E_GET_Login_Details_AutoLogin = "https://api2.learnhub.example/api/university/LoginDetailsWithEnrollmentNo?data=";
    public static final String E_GET_SET_REQUIRED_DETAILS = "https://api2.learnhub.example/api/university/UpdateFCMCheckNETAP?data=";

    public static final String E_Get_UserMerchandiseCourse = "https://api2.learnhub.example/api/university/GetUserMerchandiseCourse?data=";

    public static final String SERVICES = "https://services.learnhub.example";
    /**
     * Built on SERVICES and ending in a slash, so the caller appends one path segment.
     */
    public static final String GET_MY_ORDERS = SERVICES + "/Order/OrderService.svc/GetUserOrders/";

    /**
     * Ends in a slash, so callers append a path to this base.
     */
    public static final String PAYMENT = "https://www.learnhub.example/AtomPay/";

    public static final String E_GET_CERTIFICATES_UMS = "https://api2.learnhub.example/api/university/Certificate?data=";
    public static final String E_GET_COURSE_CONTENT = "https://api2.learnhub.example/api/university/GetModuleDetails?data=";
    public static final String E_GET_COURSE_MODULE = "https://api2.learnhub.example/api/university/GetSection?data=";
    public static final String E_GET_ILT_UMS = "https://api2.learnhub.example/api/university/GetILTCourses?data=";
    public static final String E_Get_Events = "https://api2.learnhub.example/api/university/getEvents?data=";
    public static final String E_SetDefaultUniv = "https://api2.learnhub.example/api/university/SetDefaultUniv?data=";
    public static final String E_GET_CourseCompletionProgressAnalyticsStag = "https://api2.learnhub.example/api/university/getCourseCompletionProgressAnalyticsStag?data=";
    /**
     * Like E_GET_Course_Progress and GET_ReviewQuiz, this ends with a bare '?', so the caller
     * supplies the whole query string rather than only a data value.
     */
    public static final String STATISTICS_NEW = "https://api2.learnhub.example/api/university/GetQuizData?";

    public static final String E_GET_Course_ProgressAll = "https://api2.learnhub.example/api/university/GetProgressAllStag?data=";
    public static final String E_Get_ModulesMaster = "https://api2.learnhub.example/api/university/getModulesMaster?data=";
    public static final String E_GET_Course_Progress = "https://api2.learnhub.example/api/university/GetCourseProgress?";
    public static final String E_GET_University_Enrolled_Course = "https://api2.learnhub.example/api/university/getUniversityEnrolledCourse?data=";
    public static final String E_GET_Zoom_Listing = "https://api2.learnhub.example/api/university/GetLiveSession?data=";
    public static final String E_GET_Zoom_ListingByFilter = "https://api2.learnhub.example/api/university/GetLiveSessionByFilter?data=";
    public static final String E_GET_Registeror_ILT = "https://api2.learnhub.example/api/university/RegisterorCancelILT?data=";
    public static final String GET_ReviewQuiz = "https://api2.learnhub.example/api/university/ReviewQuiz?";
    public static final String SUBMIT_QUIZ_ANSWERS = "https://api2.learnhub.example/api/university/SubmitQuiz";

    public static final String E_LEARNING_STATS_NEW = "https://api2.learnhub.example/api/university/GetSyllabusByCourseIdWithSemId?data=";
    /**
     * Ends with '/' rather than '?data=', so the caller appends a path segment.
     */
    public static final String E_GET_UNIVERSITY_SEMESTER_DETAILS = "https://api2.learnhub.example/api/university/GetUserSyllabusByCourseIdWithSemId/";
    public static final String E_INSERT_UPDATE_LMS = "https://api2.learnhub.example/api/university/LmsSync";
    public static final String E_GET_UniversityEnrolledList = "https://api2.learnhub.example/api/university/universityEnrolledList?data=";
    public static final String E_GET_LearnerStatus = "https://api2.learnhub.example/api/university/HealthCheck?data=";

    public static final String GET_MESSAGES = "https://api2.learnhub.example/api/university/GetMessagesList";
    /**
     * Shared prefix for the constants below. It matches the host and path written out in full in
     * the E_ URLs above, so both styles reach the same API.
     */
    public static final String NEW_BASE_UMS = "https://api2.learnhub.example/api/university/";
    public static final String GET_PARTICULAR_MESSAGE = NEW_BASE_UMS + "getParticularMessageDetails";

public static final String REGISTER = NEW_BASE_UMS + "RegisterUserByPost";
    public static final String REGISTER_USER_BY_UNIVERSITY = NEW_BASE_UMS + "RegisterUserByApp";
    public static final String ACTIVATE_MERCHANDISE = NEW_BASE_UMS + "OnlineActivationStag";

    /**
     * Final and set to false, so it cannot change at run time.
     */
    public static final Boolean isDebug = false;
    public static final String REMOVE_ACCOUNT = NEW_BASE_UMS + "RemoveLinkAccount";
    public static final String UPLOAD_PROFILE = NEW_BASE_UMS + "SaveImage";

    /**
     * Not final: a mutable static flag that starts as true, and all code in the process reads and
     * writes one shared value with no synchronization.
     */
    public static Boolean isDocUploadAppOpen = true;
    public static final String GET_USER_DETAILS = NEW_BASE_UMS + "GetUserDetailsByUserId/";
    public static final String E_GET_LearnerBadgeandXP = NEW_BASE_UMS + "getLearnerBadgeandXPStag?data=";
    public static final String E_GET_LeaderBoard = NEW_BASE_UMS + "getLearderBoardStag?data=";
    public static final String E_GET_UPLOAD_Document = NEW_BASE_UMS + "uploadStudentDocument?data=";
    public static final String E_GET_LearnerDocumentList = NEW_BASE_UMS + "getStudentDocumentList?data=";
    /**
     * Plain static counters that start at 0. Nothing here resets them, so they keep their values
     * for the life of the process unless callers reset them.
     */
    public static int isDocUploadCountTotal = 0;
    public static int isDocUploadCountUploadN = 0;

    /**
     * A mutable static flag that stays true until some caller changes it.
     */
    public static Boolean idMandatorySkip = true;
}
