/*
 * Acts as a heading between fee rows, carrying only its text and reporting type 2, which sets it
 * apart from the due fee (1) and past payments (3).
 */
package com.qualelix.raltevia.University.Bean;

import com.qualelix.raltevia.University.Interfaces.FeePayment;

/** A heading row of the fee list. */
public class PaymentLabel implements FeePayment {
    private String label;

    @Override
    public int getListItemType() {
        return 2;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
