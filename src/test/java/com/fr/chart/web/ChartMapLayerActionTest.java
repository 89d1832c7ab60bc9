/*
 * Registers a 40x30 map image with three shapes under the name "demo" in MapXMLHelper. It then
 * calls ChartMapLayerAction through a mock request and response and reads the JSON it writes:
 * version id, image size, the image as base64 PNG, and shape paths reduced to bounding boxes. The
 * static block runs once for the class, so both tests see the same registered map.
 */
package com.fr.chart.web;

import static org.junit.Assert.assertEquals;

import com.fr.base.MapXMLHelper;
import com.fr.chart.chartglyph.MapAttr;
import com.fr.chart.chartglyph.MapShapeValue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ChartMapLayerActionTest {

    static {
        // Image layout: a red strip over x 0..14 at full height and a blue block over x 15..39, y
        // 10..29; the rest, x 15..39, y 0..9, stays the image's initial black.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 15, 30);
        g.setColor(Color.BLUE);
        g.fillRect(15, 10, 25, 20);
        g.dispose();
        // 7 is the version the action answers as versionid.
        MapAttr map = new MapAttr(img, 7);
        // The west point (2,2) lies in the red strip, whose box [0,0,15,30] is expected back; the
        // east point (39,29) lies in the blue block, expected as [15,10,40,30].
        map.addShapeValue(new MapShapeValue("west", new Point[] {new Point(2, 2)}, 1));
        map.addShapeValue(new MapShapeValue("east", new Point[] {new Point(39, 29)}, 1));
        map.addShapeValue(new MapShapeValue("city", new Point[] {new Point(20, 5)}, 0));
        MapXMLHelper.getInstance().putMapAttr("demo", map);
    }

    @Test
    public void answersImageSizeVersionAndShapePaths() throws Exception {
        JSONObject obj = new JSONObject(layer("demo", null));
        assertEquals(7, obj.getLong("versionid"));
        JSONObject image = obj.getJSONArray("imageBounds").getJSONObject(0);
        assertEquals(40, image.getInt("mapWidth"));
        assertEquals(30, image.getInt("mapHeight"));
        String src = image.getString("onsrc");
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(
                Base64.getDecoder().decode(src.substring("data:image/png;base64,".length()))));
        // (30,20) falls inside the blue block, so this shows the PNG sent is the registered image,
        // not a blank one.
        assertEquals(Color.BLUE.getRGB(), sent.getRGB(30, 20));
        JSONArray paths = obj.getJSONArray("shapePaths");
        assertEquals("west [0, 0, 15, 30]", entry(paths.getJSONObject(0)));
        assertEquals("east [15, 10, 40, 30]", entry(paths.getJSONObject(1)));
        assertEquals("city [15, 0, 25, 10]", entry(paths.getJSONObject(2)));
    }

    @Test
    public void answersVersionAloneForStoredIDMinusOneAndNothingForUnknownMap() throws Exception {
        // A stored id of -1 brings only the version back, and an unregistered map name gives an
        // empty body rather than an error.
        assertEquals("{\"versionid\":7}", layer("demo", "-1"));
        assertEquals("", layer("nowhere", null));
    }

    /**
     * A null storedID leaves the parameter out of the request altogether, unlike an empty value.
     */
    private static String layer(String mapName, String storedID) throws Exception {
        MockHttpServletRequest req = new MockHttpServletRequest();
        req.addParameter("mapName", mapName);
        if (storedID != null) {
            req.addParameter("storedID", storedID);
        }
        MockHttpServletResponse res = new MockHttpServletResponse();
        new ChartMapLayerAction().actionCMD(req, res, null);
        return res.getContentAsString();
    }

    /** The shape's name and the bounds [minX, minY, maxX, maxY] of its path's points. */
    private static String entry(JSONObject shape) {
        // Minimums start at the largest double and maximums at its negative, so the first point
        // sets both; a path with no pairs would print long's extremes.
        double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        // Matches "x y" number pairs split by one space; letters between pairs are skipped, so "M0
        // 0L15 0" gives (0,0) and (15,0).
        Matcher m = Pattern.compile("(-?[\\d.]+) (-?[\\d.]+)").matcher(shape.getString("path"));
        while (m.find()) {
            // Pass 0 folds x into slots 0 and 2, pass 1 folds y into slots 1 and 3.
            for (int i = 0; i < 2; i++) {
                double v = Double.parseDouble(m.group(i + 1));
                b[i] = Math.min(b[i], v);
                b[i + 2] = Math.max(b[i + 2], v);
            }
        }
        // Rounding lets fractional path points such as 14.6 compare as 15.
        return shape.getString("name") + " [" + Math.round(b[0]) + ", " + Math.round(b[1]) + ", "
                + Math.round(b[2]) + ", " + Math.round(b[3]) + "]";
    }
}
