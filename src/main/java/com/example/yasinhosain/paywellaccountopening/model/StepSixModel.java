/*
 * Keeps six text answers for one form step (permanent district, thana, postcode, union-or-word,
 * village name and date of birth) plus a reset flag, as a mutable bean that does no validation.
 * Callers write through the setters and read through the getters. resetStepSixModel blanks all six
 * at once, after which isReset reports true until a caller passes false to setReset.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepSixModel {

    /**
     * Each text field starts as an empty string, so a new model's getters return "" rather than
     * null. The setters store whatever they get, null included.
     */
    private String permanentDistrict = new String();
    private String permanentThana = new String();
    private String permanentPostcode = new String();
    private String permanentUnionOrWord = new String();
    private String permanentVillageName = new String();
    private String dateOfBirth = new String();
    /**
     * Only resetStepSixModel and setReset change this flag, so later setter calls leave it true.
     */
    private boolean isReset = false;

    public String getPermanentDistrict() {
        return permanentDistrict;
    }

    public void setPermanentDistrict(String permanentDistrict) {
        this.permanentDistrict = permanentDistrict;
    }

    public String getPermanentThana() {
        return permanentThana;
    }

    public void setPermanentThana(String permanentThana) {
        this.permanentThana = permanentThana;
    }

    public String getPermanentPostcode() {
        return permanentPostcode;
    }

    public void setPermanentPostcode(String permanentPostcode) {
        this.permanentPostcode = permanentPostcode;
    }

    public String getPermanentUnionOrWord() {
        return permanentUnionOrWord;
    }

    public void setPermanentUnionOrWord(String permanentUnionOrWord) {
        this.permanentUnionOrWord = permanentUnionOrWord;
    }

    public String getPermanentVillageName() {
        return permanentVillageName;
    }

    public void setPermanentVillageName(String permanentVillageName) {
        this.permanentVillageName = permanentVillageName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    @Override
    public String toString() {
        // The reset flag is left out, so a blanked model and a new one print identically.
        return "StepSixModel{" +
                "permanentDistrict='" + permanentDistrict + '\'' +
                ", permanentThana='" + permanentThana + '\'' +
                ", permanentPostcode='" + permanentPostcode + '\'' +
                ", permanentUnionOrWord='" + permanentUnionOrWord + '\'' +
                ", permanentVillageName='" + permanentVillageName + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                '}';
    }
    public void resetStepSixModel() {
        setPermanentDistrict("");
        setPermanentThana("");
        setPermanentPostcode("");
        setPermanentUnionOrWord("");
        setPermanentVillageName("");
        setDateOfBirth("");
        setReset(true);
    }
}
