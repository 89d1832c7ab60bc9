/*
 * Writes SVG files under map/default, map/custom and directly under map in a temporary folder and
 * makes it the environment. It then asks ChartSvgInitService (op svginit, cmd map_getsvg) for map
 * names. The tests check which names bring back the file's text and which give an empty body.
 */
package com.fr.chart.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fr.base.Env;
import com.fr.base.FRContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ChartSvgInitServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The file name is the two code points U+4E2D and U+56FD; the request asks for it as
        // "[4e2d][56fd]", each code point in brackets as hex.
        svg("map/default/\u4e2d\u56fd.svg", "<svg xmlns=\"http://www.w3.org/2000/svg\"><path id=\"cn\"/></svg>");
        svg("map/custom/own.svg", "<svg xmlns=\"http://www.w3.org/2000/svg\"><path id=\"own\"/></svg>");
        // Not well-formed XML; the service is expected to answer empty for it instead of passing
        // on the bytes.
        svg("map/custom/broken.svg", "<svg");
        svg("map/outside.svg", "<svg xmlns=\"http://www.w3.org/2000/svg\"><path id=\"out\"/></svg>");
        // The environment is set only after the files exist, and the temporary folder is new for
        // each test.
        FRContext.setCurrentEnv(new Env(tmp.getRoot().getPath()));
    }

    @Test
    public void findsCjkNameInDefaultFolderThenCustomFolder() throws Exception {
        assertTrue(getSvg("[4e2d][56fd]").contains("id=\"cn\""));
        assertTrue(getSvg("own").contains("id=\"own\""));
    }

    @Test
    public void answersNothingOutsideTheFoldersOrWithoutAReadableFile() throws Exception {
        // From a map subfolder "../outside" would reach map/outside.svg, yet the answer must stay
        // empty.
        assertEquals("", getSvg("../outside"));
        assertEquals("", getSvg("missing"));
        assertEquals("", getSvg("broken"));
    }

    private String getSvg(String mapName) throws Exception {
        MockHttpServletRequest req = new MockHttpServletRequest();
        req.addParameter("cmd", "map_getsvg");
        req.addParameter("mapName", mapName);
        MockHttpServletResponse res = new MockHttpServletResponse();
        new ChartSvgInitService().process(req, res, "svginit", null);
        return res.getContentAsString();
    }

    private void svg(String path, String text) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
