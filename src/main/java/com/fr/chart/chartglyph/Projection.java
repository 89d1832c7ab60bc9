package com.fr.chart.chartglyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;

import java.io.Serializable;

/**
 * The oblique view of a 3D plot: a point at depth d is drawn d * cos(elevation) * sin(rotation)
 * to the right and d * sin(elevation) up.
 */
public class Projection implements Serializable {
    private int elevation = 20;
    private int rotation = 20;

    /**
     * With both default angles of 20 degrees, a depth of 10 moves 10 * 0.940 * 0.342 = 3.21 to the
     * right.
     */
    double getDeepX(double deep) {
        return deep * Math.cos(Math.toRadians(elevation)) * Math.sin(Math.toRadians(rotation));
    }

    /**
     * With the default 20 degrees, a depth of 10 rises 10 * 0.342 = 3.42.
     */
    double getDeepY(double deep) {
        return deep * Math.sin(Math.toRadians(elevation));
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("elevation", elevation);
        jo.put("rotation", rotation);
        return jo;
    }
}
