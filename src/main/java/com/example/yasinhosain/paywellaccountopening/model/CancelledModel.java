/*
 * Plain holder for an outlet name, owner name, owner image string, contact number and a list of
 * required-field strings. Every field starts as an empty string or an empty ArrayList, so the
 * no-argument and shorter constructors leave unset fields empty rather than null. The
 * three-argument form keeps ownerImage empty and the list empty.
 */
package com.example.yasinhosain.paywellaccountopening.model;

import java.util.ArrayList;
import java.util.List;

public class CancelledModel {

    private String outletName = new String();
    private String ownerName = new String();
    private String ownerImage = new String();
    private String contactNo = new String();
    /**
     * getRequiredField returns this same list, so adding to the returned list changes the model;
     * the five-argument constructor and the setter store the caller's list itself, including null.
     */
    private List<String> requiredField = new ArrayList<>();

    public CancelledModel() {
    }

    public CancelledModel(String outletName, String ownerName, String contactNo) {
        this.outletName = outletName;
        this.ownerName = ownerName;
        this.contactNo = contactNo;
    }

    public CancelledModel(String outletName, String ownerName, String ownerImage, String contactNo) {
        this.outletName = outletName;
        this.ownerName = ownerName;
        this.ownerImage = ownerImage;
        this.contactNo = contactNo;
    }

    public CancelledModel(String outletName, String ownerName, String ownerImage, String contactNo, List<String> requiredField) {
        this.outletName = outletName;
        this.ownerName = ownerName;
        this.ownerImage = ownerImage;
        this.contactNo = contactNo;
        this.requiredField = requiredField;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerImage() {
        return ownerImage;
    }

    public void setOwnerImage(String ownerImage) {
        this.ownerImage = ownerImage;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public List<String> getRequiredField() {
        return requiredField;
    }

    public void setRequiredField(List<String> requiredField) {
        this.requiredField = requiredField;
    }
}
