/*
 * Holds five free-text answers about an outlet's daily business figures and an associated account,
 * plus a reset flag, as a mutable bean. Callers fill it through the setters and read it through
 * the getters. resetStepTenModel blanks every answer, and isReset then stays true until
 * setReset(false) is called.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepTenModel {
    /**
     * Amounts and counts are kept as strings and never parsed, so "1500", "1,500" and an empty
     * value are all stored unchanged. Each field starts as "", so the getters return no null
     * unless a setter was given one.
     */
    private String dailyBusinessTransaction = new String();
    private String numOfBusinessTransaction = new String();
    private String expectingDailyBkashTransaction = new String();
    private String expectingNumOfDailyBkashTransaction = new String();
    private String associatedBkashAccount = new String();
    /**
     * Raised by resetStepTenModel and otherwise changed only through setReset.
     */
    private boolean isReset = false;

    public String getDailyBusinessTransaction() {
        return dailyBusinessTransaction;
    }

    public void setDailyBusinessTransaction(String dailyBusinessTransaction) {
        this.dailyBusinessTransaction = dailyBusinessTransaction;
    }

    public String getNumOfBusinessTransaction() {
        return numOfBusinessTransaction;
    }

    public void setNumOfBusinessTransaction(String numOfBusinessTransaction) {
        this.numOfBusinessTransaction = numOfBusinessTransaction;
    }

    public String getExpectingDailyBkashTransaction() {
        return expectingDailyBkashTransaction;
    }

    public void setExpectingDailyBkashTransaction(String expectingDailyBkashTransaction) {
        this.expectingDailyBkashTransaction = expectingDailyBkashTransaction;
    }

    public String getExpectingNumOfDailyBkashTransaction() {
        return expectingNumOfDailyBkashTransaction;
    }

    public void setExpectingNumOfDailyBkashTransaction(String expectingNumOfDailyBkashTransaction) {
        this.expectingNumOfDailyBkashTransaction = expectingNumOfDailyBkashTransaction;
    }

    public String getAssociatedBkashAccount() {
        return associatedBkashAccount;
    }

    public void setAssociatedBkashAccount(String associatedBkashAccount) {
        this.associatedBkashAccount = associatedBkashAccount;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    @Override
    public String toString() {
        // Prints the five answers only; the reset flag is not part of the text.
        return "StepTenModel{" +
                "dailyBusinessTransaction='" + dailyBusinessTransaction + '\'' +
                ", numOfBusinessTransaction='" + numOfBusinessTransaction + '\'' +
                ", expectingDailyBkashTransaction='" + expectingDailyBkashTransaction + '\'' +
                ", expectingNumOfDailyBkashTransaction='" + expectingNumOfDailyBkashTransaction + '\'' +
                ", associatedBkashAccount='" + associatedBkashAccount + '\'' +
                '}';
    }
    /**
     * After this call every getter returns "", the same as a fresh instance, and only isReset()
     * tells the two apart.
     */
    public void resetStepTenModel() {
        setDailyBusinessTransaction("");
        setNumOfBusinessTransaction("");
        setExpectingDailyBkashTransaction("");
        setExpectingNumOfDailyBkashTransaction("");
        setAssociatedBkashAccount("");
        setReset(true);
    }
}
