/*
 * Models the row for the fee owed now: a whole-number amount and the address of the page that
 * takes the payment.
 */
package com.qualelix.raltevia.University.Bean;

import com.qualelix.raltevia.University.Interfaces.FeePayment;

/** The fee due now and the page that pays it. */
public class DuePayment implements FeePayment {
    private int amount;
    private String paymentURL;

    /**
     * Constant 1 marks the due-fee row among FeePayment rows; PaymentLabel reports 2 and
     * PastPayment 3.
     */
    @Override
    public int getListItemType() {
        return 1;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPaymentURL() {
        return paymentURL;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }
}
