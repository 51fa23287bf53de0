// Small working replacement for the Baidu OCR SDK: recognition error.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
