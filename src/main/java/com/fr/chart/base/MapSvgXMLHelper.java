package com.fr.chart.base;

import com.fr.base.FRContext;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Knows the SVG map folders under the env and reads the map files.
 */
public class MapSvgXMLHelper {

    private static final MapSvgXMLHelper INSTANCE = new MapSvgXMLHelper();

    private MapSvgXMLHelper() {
    }

    public static MapSvgXMLHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The folder of the maps that come with the module, relative to the env path.
     */
    public static String relativeDefaultMapPath() {
        return "map/default";
    }

    /**
     * The folder of the user's own maps, relative to the env path.
     */
    public static String relativeCustomMapPath() {
        return "map/custom";
    }

    /**
     * Parses an SVG map file, without fetching its DTD. Null when it cannot be read.
     */
    public MapSvgAttr readSvgMapAttr(File file) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Stops a DOCTYPE in the SVG from making the parser fetch the external DTD.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Recoverable errors are ignored instead of printed to stderr; fatal errors still
            // throw.
            builder.setErrorHandler(new DefaultHandler());
            return new MapSvgAttr(builder.parse(file));
        } catch (Exception e) {
            FRContext.getLogger().error("Cannot read the map " + file.getName() + ": " + e.getMessage());
            return null;
        }
    }
}
