// Small working replacement for the maker's intent library: screen-text event (nothing here posts it).
package com.syvolin.intentsdklibrary;

public class ScreenTextBean {
}
