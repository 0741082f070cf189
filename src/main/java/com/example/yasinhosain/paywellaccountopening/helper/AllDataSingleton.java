/*
 * Keeps one eagerly built instance and a static AllDataModel, so every caller of
 * getAllDataInstance reads the same model, and setAllDataModel replaces it for all callers.
 */
package com.example.yasinhosain.paywellaccountopening.helper;

import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;

public class AllDataSingleton {

    private static AllDataSingleton allDataSingleton = new AllDataSingleton();
    private static AllDataModel allDataModel = new AllDataModel();

    public static AllDataSingleton getAllDataInstance(){
        return allDataSingleton;
    }

    public AllDataModel getAllDataModel() {
        return allDataModel;
    }

    public void setAllDataModel(AllDataModel allDataModel) {
        this.allDataModel = allDataModel;
    }
}
