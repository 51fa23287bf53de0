package com.syvolin.shaketool.Bean;

/** An entry of the app list posted to BaseApp as List<AppBean>. */
public class AppBean {
}
