// Small working replacement for the maker's permission library: the result of a permission check or request.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean success, String data);
}
