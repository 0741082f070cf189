/*
 * Holds step eight's emergency-contact and nominee fields as strings, each starting empty.
 * resetStepEightModel blanks all six and raises isReset; AllDataModel.resetAll calls it when
 * building a fresh model. The flag then stays true until setReset(false) is called.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepEightModel {
    private String emergencyContactName = new String();
    private String mobleNumOfEC = new String();
    private String relationWithEC = new String();
    private String nomineeName = new String();
    private String nomineeFName = new String();
    private String nomineeMName = new String();
    /**
     * Tells a model blanked by resetStepEightModel (true) from a newly constructed one (false),
     * even though their six strings are equal.
     */
    private boolean isReset = false;

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getMobleNumOfEC() {
        return mobleNumOfEC;
    }

    public void setMobleNumOfEC(String mobleNumOfEC) {
        this.mobleNumOfEC = mobleNumOfEC;
    }

    public String getRelationWithEC() {
        return relationWithEC;
    }

    public void setRelationWithEC(String relationWithEC) {
        this.relationWithEC = relationWithEC;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public String getNomineeFName() {
        return nomineeFName;
    }

    public void setNomineeFName(String nomineeFName) {
        this.nomineeFName = nomineeFName;
    }

    public String getNomineeMName() {
        return nomineeMName;
    }

    public void setNomineeMName(String nomineeMName) {
        this.nomineeMName = nomineeMName;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    /**
     * isReset is left out, so a reset model and a new one print identically.
     */
    @Override
    public String toString() {
        return "StepEightModel{" +
                "emergencyContactName='" + emergencyContactName + '\'' +
                ", mobleNumOfEC='" + mobleNumOfEC + '\'' +
                ", relationWithEC='" + relationWithEC + '\'' +
                ", nomineeName='" + nomineeName + '\'' +
                ", nomineeFName='" + nomineeFName + '\'' +
                ", nomineeMName='" + nomineeMName + '\'' +
                '}';
    }

    /**
     * Blanks with "" rather than null, so getters stay non-null; e.g. a nominee name "X" becomes
     * "" and isReset turns true.
     */
    public void resetStepEightModel(){
        this.setEmergencyContactName("");
        this.setMobleNumOfEC("");
        this.setRelationWithEC("");
        this.setNomineeName("");
        this.setNomineeFName("");
        this.setNomineeMName("");
        this.setReset(true);
    }
}
