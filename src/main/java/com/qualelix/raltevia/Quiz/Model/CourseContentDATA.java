/*
 * Holds the ids that locate a quiz content: module, instance, course, product, university and
 * university user. Only moduleID and course_id have getters; the other four fields can be set but
 * not read here.
 */
package com.qualelix.raltevia.Quiz.Model;

/** Course and university data of a quiz content. */
public class CourseContentDATA {
    private int moduleID;
    private int instanceId;
    private int course_id;
    private int product_id;
    private int university_id;
    private int uni_user_id;

    public int getModuleID() {
        return moduleID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setUniversity_id(int university_id) {
        this.university_id = university_id;
    }

    public void setUni_user_id(int uni_user_id) {
        this.uni_user_id = uni_user_id;
    }
}
