// Small working replacement for the maker's intent library: pause-overlay commands.
package com.syvolin.intentsdklibrary.Bean;

public enum TopClickType {
    SHOW, PAUSE, RESUME, EXIT
}
