package com.syvolin.shaketool.Bean.XyProBean.Upload;

/** A file kept by the app's server. */
public class FileBean {
    private String file_id;

    public String getFile_id() {
        return file_id;
    }
}
