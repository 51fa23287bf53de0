// Small working replacement for the maker's intent library: event telling the path a swipe follows.
package com.syvolin.intentsdklibrary;

import android.graphics.Path;

public class PathViewBean {
    private Path path;

    public PathViewBean(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
