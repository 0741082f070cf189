/*
 * A read-only retailer list result: every field, here and in the row class, has only a getter.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.List;

/**
 * Retailers of one status; type is that status's code as text.
 */
public class GetMultipleResponsePojo {
    /**
     * The response's own status, kept apart from type.
     */
    private String status;
    private String type;
    private List<RetailerInfo> retailerInfo;

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public List<RetailerInfo> getRetailerInfo() {
        return retailerInfo;
    }

    /**
     * One retailer row: outlet name, owner name, owner image reference and mobile number, all as
     * text.
     */
    public static class RetailerInfo {
        private String outletName;
        private String ownerName;
        private String ownerImg;
        private String mobileNumber;

        public String getOutletName() {
            return outletName;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerImg() {
            return ownerImg;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
