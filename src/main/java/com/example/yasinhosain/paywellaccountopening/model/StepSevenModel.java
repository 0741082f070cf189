/*
 * A plain holder of step seven's six text values and a reset flag, with no checks in its setters.
 * toString prints the six values but not the flag.
 */
package com.example.yasinhosain.paywellaccountopening.model;

/**
 * Holds step seven's gender, parents' names, religion, marital status and last education.
 */
public class StepSevenModel {
    /**
     * All six values start as empty text, not null, so an untouched model reads as blank.
     */
    private String gendar = new String();
    private String fatherName = new String();
    private String motherName = new String();
    private String religion = new String();
    private String maritalStatus = new String();
    private String lastEducation = new String();
    /**
     * Raised by resetStepSevenModel and lowered only through setReset.
     */
    private boolean isReset = false;

    public String getGendar() {
        return gendar;
    }

    public void setGendar(String gendar) {
        this.gendar = gendar;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public void setLastEducation(String lastEducation) {
        this.lastEducation = lastEducation;
    }

    public boolean isReset() {
        return isReset;
    }

    /**
     * A step passes false here once it has cleared its inputs, so the wipe happens once per reset.
     */
    public void setReset(boolean reset) {
        isReset = reset;
    }

    @Override
    public String toString() {
        return "StepSevenModel{" +
                "gendar='" + gendar + '\'' +
                ", fatherName='" + fatherName + '\'' +
                ", motherName='" + motherName + '\'' +
                ", religion='" + religion + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", lastEducation='" + lastEducation + '\'' +
                '}';
    }

    /**
     * Clears every field to "" and flags the reset, so the step clears its inputs on its next resume.
     */
    public void resetStepSevenModel() {
        setGendar("");
        setFatherName("");
        setMotherName("");
        setReligion("");
        setMaritalStatus("");
        setLastEducation("");
        // Set last, once all six values are empty, so whoever reads the flag sees a model that is
        // already cleared.
        setReset(true);
    }
}
