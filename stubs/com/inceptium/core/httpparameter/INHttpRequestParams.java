// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.httpparameter;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public class INHttpRequestParams {
    private final Map<String, String> values = new LinkedHashMap<>();

    public INHttpRequestParams put(String name, String value) {
        values.put(name, value);
        return this;
    }

    public String getNoNullParamValue(String name) throws UnsupportedEncodingException {
        String value = values.get(name);
        return value == null ? "" : value;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
