// Small working replacement for the maker's intent library: shared run state of automations.
package com.syvolin.intentsdklibrary.SDK;

public class SDK {
    public static volatile boolean isRunning;
    public static volatile boolean pause;
    public static volatile int allActionNum;
    public static volatile int nowActionNum;
}
