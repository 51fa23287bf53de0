package com.syvolin.shaketool.Bean.XyProBean.User;

/** A user as the app's server answers it. */
public class UserBean {
    private int user_point;

    public int getUser_point() {
        return user_point;
    }
}
