/*
 * A list of postcodes, each an id and the postcode text, with getters only.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.List;

/**
 * Postcodes of one district and thana.
 */
public class PostCodeListResponsePojo {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private String id;
        /**
         * The postcode itself, as text, paired with id.
         */
        private String post;

        public String getId() {
            return id;
        }

        public String getPost() {
            return post;
        }
    }
}
