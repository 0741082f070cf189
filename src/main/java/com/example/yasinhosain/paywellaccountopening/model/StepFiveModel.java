/*
 * Holds step five's bank name, account number, account name and branch, plus a cheque-book image
 * path, all as strings that start empty. An isReset flag is raised by resetStepFiveModel after it
 * blanks them.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepFiveModel {
    private String bankName = new String();
    /**
     * The account number is kept as text, so leading zeros survive and no numeric check happens
     * here.
     */
    private String bankAccountNum = new String();
    private String bankAccountName = new String();
    private String branchName = new String();
    private String chequeBookImagePath = new String();
    private boolean isReset = false;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getChequeBookImagePath() {
        return chequeBookImagePath;
    }

    public void setChequeBookImagePath(String chequeBookImagePath) {
        this.chequeBookImagePath = chequeBookImagePath;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean isReset) {
        this.isReset = isReset;
    }

    /**
     * isReset is not printed, so a reset model and a new one look the same in logs.
     */
    @Override
    public String toString() {
        return "StepFiveModel{" +
                "bankName='" + bankName + '\'' +
                ", bankAccountNum='" + bankAccountNum + '\'' +
                ", bankAccountName='" + bankAccountName + '\'' +
                ", branchName='" + branchName + '\'' +
                ", chequeBookImagePath='" + chequeBookImagePath + '\'' +
                '}';
    }

    /**
     * Blanks the five strings to "" and sets isReset true; inside this class the flag is cleared
     * only through setReset(false).
     */
    public void resetStepFiveModel(){
        this.setBankName("");
        this.setBankAccountNum("");
        this.setBankAccountName("");
        this.setBranchName("");
        this.setChequeBookImagePath("");
        this.setReset(true);

    }
}
