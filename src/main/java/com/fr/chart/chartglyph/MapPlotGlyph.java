package com.fr.chart.chartglyph;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.web.Device;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Map output for the web client.
 */
public class MapPlotGlyph {

    /**
     * Both arrays are indexed by PathIterator segment type 0 to 4, giving the command letter and
     * point count.
     */
    private static final char[] SEGMENT_COMMANDS = {'M', 'L', 'Q', 'C', 'Z'};
    private static final int[] SEGMENT_POINTS = {1, 1, 2, 3, 0};

    /**
     * Puts under "shapePaths" an array of {name, path}, in the map's shape order, for each shape
     * that has a path; the path is SVG path text in image coordinates, the same for every device.
     */
    public static void putPathMap2Json(Device device, MapAttr mapAttr, HashMap shapePaths, JSONObject out) {
        JSONArray array = new JSONArray();
        Iterator names = mapAttr.shapeValuesIterator();
        while (names.hasNext()) {
            Object name = names.next();
            Shape path = (Shape) shapePaths.get(name);
            // A shape without a path is skipped; paths for names not in the map are never written.
            if (path != null) {
                JSONObject jo = new JSONObject();
                jo.put("name", name);
                jo.put("path", toSvgPath(path));
                array.put(jo);
            }
        }
        out.put("shapePaths", array);
    }

    private static String toSvgPath(Shape shape) {
        StringBuilder sb = new StringBuilder();
        double[] coords = new double[6];
        // A null transform keeps the shape's own coordinates.
        for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            sb.append(SEGMENT_COMMANDS[type]);
            for (int i = 0; i < SEGMENT_POINTS[type] * 2; i++) {
                // Numbers are separated by spaces with none after the letter, as in "M10 20L30
                // 40Z".
                sb.append(i == 0 ? "" : " ").append(number(coords[i]));
            }
        }
        return sb.toString();
    }

    private static String number(double value) {
        // Rounds to two decimals and strips trailing zeros: 12.3456 gives "12.35", 100.0 gives
        // "100" rather than "1E+2".
        return BigDecimal.valueOf(Math.round(value * 100) / 100.0).stripTrailingZeros().toPlainString();
    }
}
