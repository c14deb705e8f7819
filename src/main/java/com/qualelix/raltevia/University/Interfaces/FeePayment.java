package com.qualelix.raltevia.University.Interfaces;

/** A row of the fee list: 1 is the due fee, 2 a label, 3 a past payment. */
public interface FeePayment {
    int getListItemType();
}
