// Small working replacement for the Baidu OCR SDK: recognition parameters.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File imageFile;

    // Page orientation is found by the engine itself.
    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
