package com.qualelix.raltevia.Model;

/** Remaining days of an enrolled product. */
public class EnrolledCourses {
    public int product_id;
    public int duration;
}
