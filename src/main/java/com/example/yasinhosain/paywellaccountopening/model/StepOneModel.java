/*
 * A plain holder of step one's seven text values and a reset flag, with no checks in any setter.
 * toString lists the seven values but not the flag.
 */
package com.example.yasinhosain.paywellaccountopening.model;

/**
 * Holds step one's category, sub category and business type ids, and the outlet and owner details.
 */
public class StepOneModel {
    /**
     * Every value starts as empty text rather than null, so a model that no step has filled reads
     * as blank.
     */
    private String category = new String();
    private String subCategory = new String();
    private String businessType = new String();
    private String outletName = new String();
    private String ownerFName = new String();
    private String ownerLName = new String();
    private String outletAddress = new String();
    /**
     * False until resetStepOnwModel raises it; only setIsReset lowers it again.
     */
    private boolean isReset = false;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOwnerFName() {
        return ownerFName;
    }

    public void setOwnerFName(String ownerFName) {
        this.ownerFName = ownerFName;
    }

    public String getOwnerLName() {
        return ownerLName;
    }

    public void setOwnerLName(String ownerLName) {
        this.ownerLName = ownerLName;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public boolean isReset() {
        return isReset;
    }

    /**
     * Named setIsReset here, whereas StepSevenModel and the models used by StepEight and StepFive
     * use setReset for the same flag.
     */
    public void setIsReset(boolean reset) {
        isReset = reset;
    }

    @Override
    public String toString() {
        // Leaves out isReset, so two models that differ only in the flag print the same.
        return "StepOneModel{" +
                "category='" + category + '\'' +
                ", subCategory='" + subCategory + '\'' +
                ", businessType='" + businessType + '\'' +
                ", outletName='" + outletName + '\'' +
                ", ownerFName='" + ownerFName + '\'' +
                ", ownerLName='" + ownerLName + '\'' +
                ", outletAddress='" + outletAddress + '\'' +
                '}';
    }

    /**
     * Clears every field to "" and flags the reset, so the step clears its inputs on its next resume.
     */
    public void resetStepOnwModel() {
        setCategory("");
        setSubCategory("");
        setBusinessType("");
        setOutletName("");
        setOwnerFName("");
        setOwnerLName("");
        setOutletAddress("");
        // The flag is raised only after all seven values are blank, so code that reads it finds
        // the model already empty.
        setIsReset(true);
    }
}
