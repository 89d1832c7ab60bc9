// Stand-in for the host reporting server: the host's (unchecked) JSON error.
package com.fr.json;

public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
