/*
 * A list of districts, each an id and a display name, both as text and read only through getters.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.List;

/**
 * Districts of the country.
 */
public class DistrictListResponsePojo {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private String id;
        /**
         * The district's display name, paired with id.
         */
        private String distriName;

        public String getId() {
            return id;
        }

        public String getDistriName() {
            return distriName;
        }
    }
}
