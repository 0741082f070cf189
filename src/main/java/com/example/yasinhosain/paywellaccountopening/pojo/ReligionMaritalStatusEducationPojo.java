/*
 * Models one server reply that carries four choice lists at once under data: religion, marital
 * status, education and relation with nominee. Every list element is a small class holding only a
 * name, so a reader takes getData(), then the list it needs, then getName() for each label. The
 * four element classes have the same shape but stay separate types, so one list cannot be passed
 * where another is expected.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

import java.util.List;

/**
 * The religion, marital status, education and nominee relation choices, in one response.
 */
public class ReligionMaritalStatusEducationPojo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Religion> religion;
        private List<MaritalStatus> maritalStatus;
        private List<Education> education;
        private List<RelationWithNominee> relationWithNominee;

        public List<Religion> getReligion() {
            return religion;
        }

        public List<MaritalStatus> getMaritalStatus() {
            return maritalStatus;
        }

        public List<Education> getEducation() {
            return education;
        }

        public List<RelationWithNominee> getRelationWithNominee() {
            return relationWithNominee;
        }
    }

    public static class Religion {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class MaritalStatus {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Education {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class RelationWithNominee {
        private String name;

        public String getName() {
            return name;
        }
    }
}
