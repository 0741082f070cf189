package com.example.yasinhosain.paywellaccountopening.model;

import android.net.Uri;

/**
 * One picked or captured photo: the key of its slot (such as "owner_image") and its Uri.
 */
public class ImageModel {
    private String imageName;
    private Uri imagePath;

    /**
     * Both fields are set only here and have no setters, so a model never changes after it is
     * built.
     */
    public ImageModel(String imageName, Uri imagePath) {
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public Uri getImagePath() {
        return imagePath;
    }
}
