/*
 * Serves the map_getsvg command. It finds a named SVG map file, first in the default map folder
 * and then in the custom map folder under the current environment path. It parses the file into a
 * map attribute and streams that attribute's SVG document back as XML. isInFolder checks the
 * canonical path, so a name that holds parent-directory segments cannot reach a file outside the
 * folder being tried. If neither folder yields a file, or parsing returns null, nothing is
 * written.
 */
package com.fr.chart.web;

import com.fr.base.FRContext;
import com.fr.chart.base.MapSvgAttr;
import com.fr.chart.base.MapSvgXMLHelper;
import com.fr.stable.CodeUtils;
import com.fr.stable.StableUtils;
import com.fr.web.core.ActionCMD;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class ChartGetSvgAction implements ActionCMD {

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        // The mapName parameter arrives CJK-encoded, and the .svg suffix is added here, so the
        // client sends the bare map name.
        String mapName = CodeUtils.cjkDecode(WebUtils.getHTTPRequestParameter(req, "mapName"));
        String url = StableUtils.pathJoin(new String[] {FRContext.getCurrentEnv().getPath(),
                MapSvgXMLHelper.relativeDefaultMapPath(), mapName + ".svg"});

        File file = new File(url);
        // Lookup order is the default folder first. A file that is missing there, or whose
        // canonical path leaves that folder, sends the lookup on to the custom folder.
        if (!file.exists() || !isInFolder(StableUtils.pathJoin(new String[] {FRContext.getCurrentEnv().getPath(),
                MapSvgXMLHelper.relativeDefaultMapPath()}), file)) {
            url = StableUtils.pathJoin(new String[] {FRContext.getCurrentEnv().getPath(),
                    MapSvgXMLHelper.relativeCustomMapPath(), mapName + ".svg"});
            file = new File(url);
            if (!file.exists() || !isInFolder(StableUtils.pathJoin(new String[] {FRContext.getCurrentEnv().getPath(),
                    MapSvgXMLHelper.relativeCustomMapPath()}), file)) {
                // Neither folder holds a usable file, so the request ends with an empty response.
                return;
            }
        }
        MapSvgAttr mapSvgAttr = MapSvgXMLHelper.getInstance().readSvgMapAttr(file);
        if (mapSvgAttr == null) {
            return;
        }
        PrintWriter output = WebUtils.createPrintWriter(res);
        DOMSource source = new DOMSource(mapSvgAttr.getSvgDocument());
        StreamResult result = new StreamResult(output);
        // A transformer built without a stylesheet copies the DOM to the writer unchanged.
        // Configuration and transform errors are only logged, so the client may get a partial or
        // empty body.
        try {
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            try {
                xformer.transform(source, result);
            } catch (TransformerException e) {
                FRContext.getLogger().error(e.getMessage());
            }
        } catch (TransformerConfigurationException e) {
            FRContext.getLogger().error(e.getMessage());
        }
        output.close();
        output.flush();
    }

    @Override
    public String getCMD() {
        return "map_getsvg";
    }

    /**
     * Both paths go through getCanonicalPath, which resolves . and .. segments, and then a prefix
     * test is made. Adding the separator keeps a sibling folder such as map2 from matching base
     * map. Example: base /env/map and file /env/map/../x.svg resolve to /env/x.svg, which fails
     * the /env/map/ prefix.
     */
    private static boolean isInFolder(String folder, File file) throws IOException {
        String basePath = new File(folder).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

}
