// Small working replacement for the maker's image library: a picked or taken image file.
package com.youyi.imgsdklibrary.data;

public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
