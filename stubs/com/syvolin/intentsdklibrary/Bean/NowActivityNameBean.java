// Small working replacement for the maker's intent library: foreground-activity event (nothing here posts it).
package com.syvolin.intentsdklibrary.Bean;

public class NowActivityNameBean {
}
