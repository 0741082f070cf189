/*
 * Mutable bean for the outlet district, thana and postcode, the mobile and NID numbers, two IMEI
 * numbers and a reset flag. Values go in through the setters unchecked and come out through the
 * getters. resetStepTwoMdel blanks all seven and marks the model reset.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepTwoModel {
    /**
     * Each field starts as "", so the getters return an empty string, not null, until a setter
     * stores something else.
     */
    private String outletDistrict = new String();
    private String outletThana = new String();
    private String outletPostcode = new String();
    private String mobileNum = new String();
    private String nidNum = new String();
    private String imeiOneNum = new String();
    private String imeiTwoNum = new String();
    /**
     * This flag is written through setIsReset, and resetStepTwoMdel is the only method here that
     * raises it.
     */
    private boolean isReset = false;


    public String getOutletDistrict() {
        return outletDistrict;
    }

    public void setOutletDistrict(String outletDistrict) {
        this.outletDistrict = outletDistrict;
    }

    public String getOutletThana() {
        return outletThana;
    }

    public void setOutletThana(String outletThana) {
        this.outletThana = outletThana;
    }

    public String getOutletPostcode() {
        return outletPostcode;
    }

    public void setOutletPostcode(String outletPostcode) {
        this.outletPostcode = outletPostcode;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getNidNum() {
        return nidNum;
    }

    public void setNidNum(String nidNum) {
        this.nidNum = nidNum;
    }

    public String getImeiOneNum() {
        return imeiOneNum;
    }

    public void setImeiOneNum(String imeiOneNum) {
        this.imeiOneNum = imeiOneNum;
    }

    public String getImeiTwoNum() {
        return imeiTwoNum;
    }

    public void setImeiTwoNum(String imeiTwoNum) {
        this.imeiTwoNum = imeiTwoNum;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setIsReset(boolean reset) {
        isReset = reset;
    }

    @Override
    public String toString() {
        // Values such as the mobile and IMEI numbers are printed exactly as stored, and the reset
        // flag is omitted.
        return "StepTwoModel{" +
                "outletDistrict='" + outletDistrict + '\'' +
                ", outletThana='" + outletThana + '\'' +
                ", outletPostcode='" + outletPostcode + '\'' +
                ", mobileNum='" + mobileNum + '\'' +
                ", nidNum='" + nidNum + '\'' +
                ", imeiOneNum='" + imeiOneNum + '\'' +
                ", imeiTwoNum='" + imeiTwoNum + '\'' +
                '}';
    }
    /**
     * imeiTwoNum is cleared before imeiOneNum. The order makes no difference because every setter
     * writes one field, and the flag is raised only after all seven are blank.
     */
    public void resetStepTwoMdel() {
        setOutletDistrict("");
        setOutletThana("");
        setOutletPostcode("");
        setMobileNum("");
        setNidNum("");
        setImeiTwoNum("");
        setImeiOneNum("");
        setIsReset(true);
    }
}
