package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.Map;

/**
 * The stored fields of one unverified application, keyed by the part names of
 * ConnApi.uploadUnverifiedData.
 */
public class MissingDataPojo {
    /**
     * An Integer here, where the other responses carry status as a String.
     */
    private Integer status;
    private String message;
    private Map<String, String> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getData() {
        return data;
    }
}
