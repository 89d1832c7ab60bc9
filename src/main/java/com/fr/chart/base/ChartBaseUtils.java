package com.fr.chart.base;

import com.fr.base.Base64;

import java.awt.Image;
import java.io.IOException;

/**
 * Helpers for chart output.
 */
public class ChartBaseUtils {

    /**
     * Static helpers only; the private constructor keeps it from being instantiated.
     */
    private ChartBaseUtils() {
    }

    /**
     * The image as base64 PNG text, for embedding in a page that takes no data URI.
     */
    public static String addImageAsEmb(Image image) throws IOException {
        return Base64.encode(image, "png");
    }
}
