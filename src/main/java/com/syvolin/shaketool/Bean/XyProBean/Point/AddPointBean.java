/*
 * A write-only payload of strings and two ints, set one at a time and serialised by Gson under the
 * field names.
 */
package com.syvolin.shaketool.Bean.XyProBean.Point;

/** Request data sent to the app's server (Gson). */
public class AddPointBean {
    private String point_id;
    private String dev_id;
    private String point_type;
    private String point_name;
    private String point_detail;
    /**
     * point_count_type and point_num are primitives, so Gson sends 0 if they are never set, while
     * it drops null strings.
     */
    private int point_count_type;
    private int point_num;

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setPoint_type(String point_type) {
        this.point_type = point_type;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public void setPoint_detail(String point_detail) {
        this.point_detail = point_detail;
    }

    public void setPoint_count_type(int point_count_type) {
        this.point_count_type = point_count_type;
    }

    public void setPoint_num(int point_num) {
        this.point_num = point_num;
    }
}
