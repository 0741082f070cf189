/*
 * Holds step nine's nominee date of birth, relation, percent share and nid, plus a card number and
 * a project type. Each is a string starting empty. An isReset flag is raised by resetStepNineModel
 * after it blanks all six.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepNineModel {
    /**
     * Stored as free text; no date format is parsed or checked here.
     */
    private String nomineesDateOfBirth = new String();
    private String relationWithNominee = new String();
    /**
     * The share is a string, so this model does no parsing or 0 to 100 range check; e.g. "50" and
     * "50%" are both kept as given.
     */
    private String nomineePercent = new String();
    private String nomineesNid = new String();
    private String cardNum = new String();
    private String projectType = new String();
    private boolean isReset = false;

    public String getNomineesDateOfBirth() {
        return nomineesDateOfBirth;
    }

    public void setNomineesDateOfBirth(String nomineesDateOfBirth) {
        this.nomineesDateOfBirth = nomineesDateOfBirth;
    }

    public String getRelationWithNominee() {
        return relationWithNominee;
    }

    public void setRelationWithNominee(String relationWithNominee) {
        this.relationWithNominee = relationWithNominee;
    }

    public String getNomineePercent() {
        return nomineePercent;
    }

    public void setNomineePercent(String nomineePercent) {
        this.nomineePercent = nomineePercent;
    }

    public String getNomineesNid() {
        return nomineesNid;
    }

    public void setNomineesNid(String nomineesNid) {
        this.nomineesNid = nomineesNid;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    /**
     * Leaves out isReset, so a reset model prints the same as a new one.
     */
    @Override
    public String toString() {
        return "StepNineModel{" +
                "nomineesDateOfBirth='" + nomineesDateOfBirth + '\'' +
                ", relationWithNominee='" + relationWithNominee + '\'' +
                ", nomineePercent='" + nomineePercent + '\'' +
                ", nomineesNid='" + nomineesNid + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", projectType='" + projectType + '\'' +
                '}';
    }

    /**
     * Uses "" for all six strings, so getters stay non-null after a reset; isReset stays true
     * until setReset(false).
     */
    public void resetStepNineModel(){
        this.setNomineesDateOfBirth("");
        this.setRelationWithNominee("");
        this.setNomineePercent("");
        this.setNomineesNid("");
        this.setCardNum("");
        this.setProjectType("");
        this.setReset(true);
    }
}
