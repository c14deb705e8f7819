/*
 * Holds one category's ID and display name as plain strings, set and read through a single
 * accessor pair each, with no validation and null until set.
 */
package com.qualelix.raltevia.University.Bean;

/** A support ticket category. */
public class Category {
    private String category_id;
    private String category_name;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
