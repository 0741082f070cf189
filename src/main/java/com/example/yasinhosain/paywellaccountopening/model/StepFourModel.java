/*
 * Holds step four's email, user type and bank-account-available value, all as strings starting
 * empty, with isReset raised by resetStepFourModel.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepFourModel {
    private String email = new String();
    private String userType = new String();
    /**
     * A string, not a boolean: comparisons must match whatever text the setter received, and after
     * a reset the value is "".
     */
    private String bankAccountAvailable = new String();
    private boolean isReset = false;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBankAccountAvailable() {
        return bankAccountAvailable;
    }

    public void setBankAccountAvailable(String bankAccountAvailable) {
        this.bankAccountAvailable = bankAccountAvailable;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    @Override
    public String toString() {
        return "StepFourModel{" +
                "email='" + email + '\'' +
                ", userType='" + userType + '\'' +
                ", bankAccountAvailable='" + bankAccountAvailable + '\'' +
                '}';
    }

    /**
     * Blanks all three strings and sets isReset true, which stays set until setReset(false).
     */
    public void resetStepFourModel(){
        this.setEmail("");
        this.setUserType("");
        this.setBankAccountAvailable("");
        this.setReset(true);
    }

}
