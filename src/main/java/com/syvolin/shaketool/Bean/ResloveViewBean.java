package com.syvolin.shaketool.Bean;

/** Event: start the view inspector. */
public class ResloveViewBean {
}
