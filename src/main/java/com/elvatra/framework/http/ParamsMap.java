/*
 * Request parameter map that also accepts int values and stores them as decimal strings.
 */
package com.elvatra.framework.http;

import java.util.HashMap;

public class ParamsMap extends HashMap<String,String>{

    public void put(String key, int val) {
        put(key, val + "");
    }
}
