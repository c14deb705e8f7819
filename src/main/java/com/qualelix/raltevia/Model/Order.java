/*
 * One ordered product as public fields; OrderDate and Price are text and are not parsed here.
 */
package com.qualelix.raltevia.Model;

/** One ordered product. */
public class Order {
    public int OrderId;
    public String OrderNumber;
    public String OrderDate;
    public String ProductName;
    public String Price;
}
