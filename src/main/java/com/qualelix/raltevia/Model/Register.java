package com.qualelix.raltevia.Model;

/** The answer of the login or sign-up service. */
public class Register {
    public boolean login;
    public boolean registered;
    public boolean isVerified;
    public boolean isAuthorized;
    public boolean isError;
    public String errorMessage;
    public String firstName;
    public String lastName;
    public String email_id;
    public long userid;
}
