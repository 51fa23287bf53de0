package com.syvolin.shaketool.Bean;

/** Event: ask the automation editor for its current action list. */
public class SendMsgGetActionListBean {
}
