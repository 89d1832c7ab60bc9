// Stand-in for the host reporting server: the host's JSON object, here org.json's.
package com.fr.json;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String source) {
        super(source);
    }
}
