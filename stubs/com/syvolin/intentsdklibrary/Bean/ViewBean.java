// Small working replacement for the maker's intent library: a chosen view of another app (never produced here).
package com.syvolin.intentsdklibrary.Bean;

public class ViewBean {
}
