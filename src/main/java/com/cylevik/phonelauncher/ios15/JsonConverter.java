package com.cylevik.phonelauncher.ios15;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonConverter {
    public <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
