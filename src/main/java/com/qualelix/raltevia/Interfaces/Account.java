package com.qualelix.raltevia.Interfaces;

/** An account row of the account picker: 1 is an enrolled course, 2 a university account. */
public interface Account {
    int getListItemType();
}
