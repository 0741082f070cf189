/*
 * Holds nine image URL strings for step eleven: owner, outlet, nid front and back, trade license,
 * passport, birth certificate, driving license and visiting card. Unlike the other step models
 * shown, its fields have no initializer, so a newly constructed object returns null from every
 * getter until a setter or resetStepElevenModel runs. There is no isReset flag.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class StepElevenModel {


    /**
     * Null by default: new StepElevenModel().getOwnerImageUrl() is null, while after
     * resetStepElevenModel it is "", so code that calls isEmpty() on these values needs a reset or
     * a setter first.
     */
    private String ownerImageUrl;
    private String outletImageUrl;
    private String nidImageUrl;
    private String nidBackImageUrl;
    private String tradeLicenseImageUrl;
    private String passportImageUrl;
    private String birthCertificateImageUrl;
    private String drivingLicenseImageUrl;
    private String visitingCardImageUrl;


    public String getOwnerImageUrl() {
        return ownerImageUrl;
    }

    public void setOwnerImageUrl(String ownerImageUrl) {
        this.ownerImageUrl = ownerImageUrl;
    }

    public String getOutletImageUrl() {
        return outletImageUrl;
    }

    public void setOutletImageUrl(String outletImageUrl) {
        this.outletImageUrl = outletImageUrl;
    }

    public String getNidImageUrl() {
        return nidImageUrl;
    }

    public void setNidImageUrl(String nidImageUrl) {
        this.nidImageUrl = nidImageUrl;
    }

    public String getNidBackImageUrl() {
        return nidBackImageUrl;
    }

    public void setNidBackImageUrl(String nidBackImageUrl) {
        this.nidBackImageUrl = nidBackImageUrl;
    }

    public String getTradeLicenseImageUrl() {
        return tradeLicenseImageUrl;
    }

    public void setTradeLicenseImageUrl(String tradeLicenseImageUrl) {
        this.tradeLicenseImageUrl = tradeLicenseImageUrl;
    }

    public String getPassportImageUrl() {
        return passportImageUrl;
    }

    public void setPassportImageUrl(String passportImageUrl) {
        this.passportImageUrl = passportImageUrl;
    }

    public String getBirthCertificateImageUrl() {
        return birthCertificateImageUrl;
    }

    public void setBirthCertificateImageUrl(String birthCertificateImageUrl) {
        this.birthCertificateImageUrl = birthCertificateImageUrl;
    }

    public String getDrivingLicenseImageUrl() {
        return drivingLicenseImageUrl;
    }

    public void setDrivingLicenseImageUrl(String drivingLicenseImageUrl) {
        this.drivingLicenseImageUrl = drivingLicenseImageUrl;
    }

    public String getVisitingCardImageUrl() {
        return visitingCardImageUrl;
    }

    public void setVisitingCardImageUrl(String visitingCardImageUrl) {
        this.visitingCardImageUrl = visitingCardImageUrl;
    }

    /**
     * Unset fields print as ownerImageUrl='null' and reset ones as ownerImageUrl='', which tells
     * the two states apart in logs.
     */
    @Override
    public String toString() {
        return "StepElevenModel{" +
                "ownerImageUrl='" + ownerImageUrl + '\'' +
                ", outletImageUrl='" + outletImageUrl + '\'' +
                ", nidImageUrl='" + nidImageUrl + '\'' +
                ", nidBackImageUrl='" + nidBackImageUrl + '\'' +
                ", tradeLicenseImageUrl='" + tradeLicenseImageUrl + '\'' +
                ", passportImageUrl='" + passportImageUrl + '\'' +
                ", birthCertificateImageUrl='" + birthCertificateImageUrl + '\'' +
                ", drivingLicenseImageUrl='" + drivingLicenseImageUrl + '\'' +
                ", visitingCardImageUrl='" + visitingCardImageUrl + '\'' +
                '}';
    }

    /**
     * Sets all nine URLs to "" and raises no flag; AllDataModel.resetAll runs this on a fresh
     * object, so after a full reset every getter here returns "" instead of null.
     */
    public void resetStepElevenModel(){
        this.setOwnerImageUrl("");
        this.setOutletImageUrl("");
        this.setNidImageUrl("");
        this.setNidBackImageUrl("");
        this.setTradeLicenseImageUrl("");
        this.setPassportImageUrl("");
        this.setBirthCertificateImageUrl("");
        this.setDrivingLicenseImageUrl("");
        this.setVisitingCardImageUrl("");
    }
}
