/*
 * Three nested levels of ids and names from the server's category response. The nested levels
 * expose only getters, and only the top list has a setter.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.List;

/**
 * Categories, each with its sub categories, each with its business types.
 */
public class CategoryAndBusinessTypeResponse {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One category: its id, its name and the sub categories under it.
     */
    public static class Datum {
        private String catagoryId;
        private String catagoryName;
        private List<SubCatagory> subCatagory;

        public String getCatagoryId() {
            return catagoryId;
        }

        public String getCatagoryName() {
            return catagoryName;
        }

        public List<SubCatagory> getSubCatagory() {
            return subCatagory;
        }
    }

    /**
     * One sub category, with its own id, name and business types.
     */
    public static class SubCatagory {
        private String id;
        private String name;
        private List<BusinessType> businessType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<BusinessType> getBusinessType() {
            return businessType;
        }
    }

    /**
     * A leaf level: a business type's id and name only.
     */
    public static class BusinessType {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
