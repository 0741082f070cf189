/*
 * Models a district's thana list as rows that each pair a string id with a thana name, both read
 * through getters.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.List;

/**
 * Thanas of one district.
 */
public class ThanaListResponsePojo {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private String id;
        private String thana;

        public String getId() {
            return id;
        }

        public String getThana() {
            return thana;
        }
    }
}
