/*
 * Mutable bean for three text answers (landmark, collection code and operator) and a reset flag;
 * resetStepThreeModel blanks all three and raises the flag.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepThreeModel {

    private String landmark = new String();
    private String collectionCode = new String();
    /**
     * The field name is capitalised, so setOperator can assign it without this: its lowercase
     * parameter does not shadow it.
     */
    private String Operator = new String();
    private boolean isReset = false;

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCollectionCode() {
        return collectionCode;
    }

    public void setCollectionCode(String collectionCode) {
        this.collectionCode = collectionCode;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    @Override
    public String toString() {
        return "StepThreeModel{" +
                "landmark='" + landmark + '\'' +
                ", collectionCode='" + collectionCode + '\'' +
                ", Operator='" + Operator + '\'' +
                '}';
    }

    /**
     * The fields are cleared in a different order from their declaration, which changes nothing
     * because each setter touches only its own field.
     */
    public void resetStepThreeModel() {
        setLandmark("");
        setOperator("");
        setCollectionCode("");
        setReset(true);
    }
}
