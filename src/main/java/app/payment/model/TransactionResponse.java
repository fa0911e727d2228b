/*
 * Holds the five string fields describing one payment transaction reply, all set together by the
 * constructor and left public and mutable. toString prints them as labelled pairs for logging.
 */
package app.payment.model;

import androidx.annotation.NonNull;

public class TransactionResponse {
    public String transactionId;
    public String responseCode;
    public String approvalRefNo;
    public String status;
    public String transactionRefId;

    public TransactionResponse (String transactionId, String responseCode, String approvalRefNo, String status, String transactionRefId) {
        this.transactionId = transactionId;
        this.responseCode = responseCode;
        this.approvalRefNo = approvalRefNo;
        this.status = status;
        this.transactionRefId = transactionRefId;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints transactionRefId before approvalRefNo, unlike the constructor's order, and null
        // fields print as "null".
        return "transactionId:" + transactionId +
                ", responseCode:" + responseCode +
                ", transactionRefId:" + transactionRefId +
                ", approvalRefNo:" + approvalRefNo +
                ", status:" + status;
    }
}
