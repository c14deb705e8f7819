/*
 * Describes a completed payment row, list type 3, with its numeric ID, transaction and receipt
 * identifiers, whole-number amount, slip reference and date.
 */
package com.qualelix.raltevia.University.Bean;

import com.qualelix.raltevia.University.Interfaces.FeePayment;

/** A fee already paid, with its receipt. */
public class PastPayment implements FeePayment {
    /**
     * The payment ID is an int while the transaction ID and receipt number are strings, so the two
     * kinds of identifier are not interchangeable; an unset int reads as 0.
     */
    private int paymentId;
    private String transactionId;
    private String receiptNo;
    private int amount;
    private String paymentSlip;
    /**
     * The date stays as text and is neither parsed nor validated here.
     */
    private String paymentDate;

    @Override
    public int getListItemType() {
        return 3;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPaymentSlip() {
        return paymentSlip;
    }

    public void setPaymentSlip(String paymentSlip) {
        this.paymentSlip = paymentSlip;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }
}
