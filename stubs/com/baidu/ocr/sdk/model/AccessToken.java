// Small working replacement for the Baidu OCR SDK: the (local engine needs none) access token.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
