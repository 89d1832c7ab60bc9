// Stand-in for the host reporting server: the host's JSON array, here org.json's.
package com.fr.json;

public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String source) {
        super(source);
    }
}
