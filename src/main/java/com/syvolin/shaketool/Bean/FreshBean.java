package com.syvolin.shaketool.Bean;

/** Event: the home tab reloads its binding list. */
public class FreshBean {
}
