/*
 * Describes one file for upload. It is built in a single constructor call and serialised by Gson
 * under the snake_case field names, and only getFile_name reads anything back.
 */
package com.syvolin.shaketool.Bean.XyProBean.Upload;

/** Description of an uploaded file (Gson). */
public class UploadBean {
    private String file_id;
    private String file_name;
    private String file_title;
    private String file_type;
    private String file_img_url;
    private String file_share_type;
    /**
     * Primitive ints, so they always appear in the JSON, unlike string fields, which Gson drops
     * when null.
     */
    private int file_count;
    private String file_note;
    private String file_size;
    private int file_point;
    private String file_password;
    private String file_time;
    private String app_name;
    private String app_packname;
    private String app_version;
    private String dev_id;
    private String dev_model;
    private String dev_size;

    /**
     * file_size arrives as an Object and is stored as String.valueOf of it. For example, the
     * number 2048 becomes "2048", and a null argument becomes the text "null" rather than a null
     * field.
     */
    public UploadBean(String file_id, String file_name, String file_title, String file_type, String file_img_url,
                      String file_share_type, int file_count, String file_note, Object file_size, int file_point,
                      String file_password, String file_time, String app_name, String app_packname,
                      String app_version, String dev_id, String dev_model, String dev_size) {
        this.file_id = file_id;
        this.file_name = file_name;
        this.file_title = file_title;
        this.file_type = file_type;
        this.file_img_url = file_img_url;
        this.file_share_type = file_share_type;
        this.file_count = file_count;
        this.file_note = file_note;
        this.file_size = String.valueOf(file_size);
        this.file_point = file_point;
        this.file_password = file_password;
        this.file_time = file_time;
        this.app_name = app_name;
        this.app_packname = app_packname;
        this.app_version = app_version;
        this.dev_id = dev_id;
        this.dev_model = dev_model;
        this.dev_size = dev_size;
    }

    public String getFile_name() {
        return file_name;
    }
}
