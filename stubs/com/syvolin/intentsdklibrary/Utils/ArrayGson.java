// Small working replacement for the maker's intent library: Gson helper for lists.
package com.syvolin.intentsdklibrary.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ArrayGson {
    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
