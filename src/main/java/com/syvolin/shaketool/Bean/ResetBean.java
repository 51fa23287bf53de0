package com.syvolin.shaketool.Bean;

/** Event: the device ID was reset. */
public class ResetBean {
}
