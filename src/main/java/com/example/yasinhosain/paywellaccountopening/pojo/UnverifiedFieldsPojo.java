/*
 * Models the reply listing one sales officer's unverified applications: a numeric status, a
 * message, and rows giving each application's id, owner name, mobile number and retailer type, all
 * as strings.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.List;

/**
 * Unverified applications of one sales officer; status 200 carries the rows, any other a message.
 */
public class UnverifiedFieldsPojo {
    /**
     * A boxed Integer, so a reply without a status reads as null rather than 0, and code that
     * unboxes it must allow for that.
     */
    private Integer status;
    private String message;
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private String id;
        private String ownerName;
        private String mobileNumber;
        private String retailerType;

        public String getId() {
            return id;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getRetailerType() {
            return retailerType;
        }
    }
}
