/*
 * Declares an empty class with no fields or methods.
 */
package com.qualelix.raltevia.Notification;

public class RalteviaFirebaseInstanceIDService  {
}
