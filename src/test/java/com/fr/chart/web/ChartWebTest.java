/*
 * End-to-end tests of the chart web endpoints. A ChartModule is started once, and a collection of
 * two custom charts is written to sales.xml in a temporary environment folder. That file is served
 * through the "chartlet" weblet, whose page gives the session and painter ids that later service
 * and action calls act on. The charts sum amount per region from sales.csv, which is rewritten
 * before each test and within one test, so a chart that reads its data again shows the new values.
 * Helpers find services and weblets by name, build sessions and round-trip links through XML.
 */
package com.fr.chart.web;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.base.chart.ChartWebSource;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartattr.ChartPainter;
import com.fr.chart.chartdata.ChartSummaryColumn;
import com.fr.chart.chartdata.MoreNameCDDefinition;
import com.fr.chart.charttypes.CustomChartType;
import com.fr.chart.module.ChartModule;
import com.fr.data.TableDataSource;
import com.fr.data.impl.NameTableData;
import com.fr.data.util.function.SumFunction;
import com.fr.general.RegistEditionException;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.fr.stable.fun.Service;
import com.fr.stable.web.WebletCreator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.RepositoryDeal;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.Assert.*;

public class ChartWebTest {

    /**
     * Shared by all tests and started once, because start() registers chart classes and services
     * globally.
     */
    private static final ChartModule MODULE = new ChartModule();
    /**
     * One parameter region=East; links render it as "region=East" in scripts and JSON.
     */
    private static final ParameterProvider[] EAST = {new Parameter("region", "East")};
    private static File env;

    @BeforeClass
    public static void start() throws Exception {
        MODULE.start();
        env = Files.createTempDirectory("chartenv").toFile();
        // One chart passed to the constructor plus one added makes two, so selected index 1
        // exists.
        ChartCollection cc = new ChartCollection(salesChart());
        cc.addChart(salesChart());
        StringWriter out = new StringWriter();
        // The collection's XML is wrapped in a ChartCollection tag that end() closes before the
        // flush, so the file has one root element.
        XMLPrintWriter writer = XMLPrintWriter.create(out).startTAG("ChartCollection");
        cc.writeXML(writer);
        writer.end().flush();
        Files.writeString(new File(env, "sales.xml").toPath(), out.toString());
    }

    @Before
    public void setUp() throws Exception {
        FRContext.setCurrentEnv(new Env(env.getPath()));
        // Restores the starting data, since the auto-refresh test changes West to 77.
        sales("East,10\nWest,20\n");
    }

    private static void sales(String rows) throws Exception {
        // The header names region and amount must match the column names used in salesChart.
        Files.writeString(new File(env, "sales.csv").toPath(), "region,amount\n" + rows);
    }

    private static Chart salesChart() {
        Chart chart = CustomChartType.createCustomChart();
        // Reads the table "sales" grouped by region and sums amount per group, e.g. East 10 and
        // West 20 with the starting data.
        chart.setFilterDefinition(new MoreNameCDDefinition(new NameTableData("sales"), "region",
                new ChartSummaryColumn[] {new ChartSummaryColumn("amount", null, new SumFunction())}));
        return chart;
    }

    private static MockHttpServletRequest request(String... params) {
        MockHttpServletRequest req = new MockHttpServletRequest();
        // Arguments are name, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            req.addParameter(params[i], params[i + 1]);
        }
        return req;
    }

    private static MockHttpServletResponse weblet(String file) throws Exception {
        MockHttpServletResponse res = new MockHttpServletResponse();
        for (WebletCreator weblet : MODULE.webletCreator4Register()) {
            // Only the weblet named "chartlet" runs; if none matched, the response would be left
            // empty.
            if (weblet.getParameterName().equals("chartlet")) {
                weblet.process(request("chartlet", file), res, file);
            }
        }
        return res;
    }

    /** The JSON in the page of ?chartlet=sales.xml. */
    private static JSONObject chartlet() throws Exception {
        String page = weblet("sales.xml").getContentAsString();
        // The JSON is the text between "var chartlet = " (15 characters) and ";</script>"; both
        // markers must be in the page.
        return new JSONObject(page.substring(page.indexOf("var chartlet = ") + 15, page.indexOf(";</script>")));
    }

    /**
     * Runs every registered service whose op matches; with no match the response stays empty with
     * status 200.
     */
    private static MockHttpServletResponse service(String op, String sessionID, String... params) throws Exception {
        MockHttpServletResponse res = new MockHttpServletResponse();
        for (Service service : MODULE.service4Register()) {
            if (service.actionOP().equals(op)) {
                service.process(request(params), res, op, sessionID);
            }
        }
        return res;
    }

    private static SessionIDInfor session(Map params) {
        // The session reads table data from the environment folder and is registered so services
        // can find it by id.
        SessionIDInfor session = new SessionIDInfor(params, new TableDataSource(env));
        SessionDealWith.addSession(session);
        return session;
    }

    private static ChartHyperPoplink popLink() {
        ChartHyperPoplink link = new ChartHyperPoplink();
        link.setChartDigTitle("Sales");
        link.setChartCollection(new ChartCollection(salesChart()));
        link.setParameters(EAST);
        return link;
    }

    /**
     * Writes without a wrapper tag and reads the text back into the given empty object; callers
     * compare the result with equals.
     */
    private static Object roundTrip(XMLable written, XMLable read) {
        StringWriter out = new StringWriter();
        XMLPrintWriter writer = XMLPrintWriter.create(out);
        written.writeXML(writer);
        writer.flush();
        return XMLableReader.create(new StringReader(out.toString())).readXMLObject(read);
    }

    @Test
    public void chartletShowsTheFileChartInANewSession() throws Exception {
        JSONObject page = chartlet();
        String sessionID = page.getString("sessionID");
        // The page's ids must refer to a live session and a painter stored in it.
        assertNotNull(SessionDealWith.getSessionIDInfor(sessionID));
        assertNotNull(ChartWebSource.getChartPainter(sessionID, page.getString("painterID")));
        assertEquals(400, page.getJSONObject("config").getInt("width"));
        // West comes from the csv data, so this proves the chart was filled from the table.
        assertTrue(page.getJSONObject("config").getJSONObject("plotGlyph").toString().contains("West"));

        MockHttpServletResponse missing = weblet("nosuch.xml");
        // A missing template gives status 500 with the file name in the body.
        assertEquals(500, missing.getStatus());
        assertTrue(missing.getContentAsString().contains("nosuch.xml"));
    }

    @Test
    public void changeSelectedSetsTheSessionPainterSelection() throws Exception {
        JSONObject page = chartlet();
        String sessionID = page.getString("sessionID");
        String painterID = page.getString("painterID");
        ChartPainter painter = (ChartPainter) ChartWebSource.getChartPainter(sessionID, painterID);
        service("chart", sessionID, "cmd", "change_selected", "chartpainter_id_web_change_selected", painterID, "selectedValue", "1");
        assertEquals(1, painter.getSelectedIndex());
        // A selection that is not a number leaves the earlier index 1 in place.
        service("chart", sessionID, "cmd", "change_selected", "chartpainter_id_web_change_selected", painterID, "selectedValue", "x");
        assertEquals(1, painter.getSelectedIndex());

        // An unknown session gives status 500 with a "time out" message.
        MockHttpServletResponse res = service("chart", "nosuch", "cmd", "change_selected");
        assertEquals(500, res.getStatus());
        assertTrue(res.getContentAsString().contains("time out"));
    }

    @Test
    public void writeHtmlShowsThePaintedChart() throws Exception {
        JSONObject page = chartlet();
        String html = service("chart", page.getString("sessionID"), "cmd", "write_html",
                "painterID", page.getString("painterID")).getContentAsString();
        // The base64 starts after "base64," (7 characters) and ends at the next double quote.
        int start = html.indexOf("base64,") + 7;
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(
                Base64.getDecoder().decode(html.substring(start, html.indexOf('"', start)))));
        assertTrue(html.startsWith("<html><body><img"));
        boolean painted = false;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The top byte is alpha: a pixel counts as painted when it is not fully
                // transparent, e.g. 0x00FFFFFF gives 0 and does not count.
                painted |= image.getRGB(x, y) >>> 24 != 0;
            }
        }
        assertTrue(painted);
    }

    @Test(expected = RegistEditionException.class)
    public void chartrelateIsRefusedWithoutTheLicence() throws Exception {
        // Without the licence the relate service throws instead of answering.
        service("chartrelate", null, "cmd", "widget_auto_refresh");
    }

    @Test
    public void popLinkRegistersItselfForPopChart() throws Exception {
        SessionIDInfor session = session(new HashMap());
        RepositoryDeal rep = new RepositoryDeal(request(), session, 96);
        ChartHyperPoplink link = popLink();
        String js = link.createJS(rep);
        // The link id is the text from "ChartHyperlink__" up to "&sessionID=" in the script.
        String id = js.substring(js.indexOf("ChartHyperlink__"), js.indexOf("&sessionID="));
        assertTrue(js.contains("cmd=pop_chart&") && js.contains("'region=East'") && js.contains("showIframeDialog"));
        // The link stores itself, the same object, in the session's chart source under its id,
        // inside a map under "ChartHyperlink_Value".
        assertSame(link, ((Map) ChartWebSource.getChartSource(session.getSessionID(), id)).get("ChartHyperlink_Value"));

        JSONObject jo = link.createJSONObject(rep);
        assertEquals(id, jo.getString("ChartHyperlink_ID"));
        assertEquals("region=East", jo.getString("parameters"));
        assertEquals(link, roundTrip(link, new ChartHyperPoplink()));
    }

    @Test
    public void relateLinksChangeTheRelatedChartParameters() throws Exception {
        RepositoryDeal rep = new RepositoryDeal(request(), session(new HashMap()), 96);
        ChartHyperRelateLink cell = new ChartHyperRelateCellLink();
        cell.setRelateCCName("sales");
        cell.setParameters(EAST);
        cell.setWidth(500);
        ChartHyperRelateLink floating = new ChartHyperRelateFloatLink();
        floating.setRelateCCName("map");
        // A cell link names "Cells" and a floating link "Float"; with no parameters the query text
        // is empty.
        assertEquals("FR.Chart.WebUtils.chart_Change_Parameter(\"Cells\",\"sales\",\"region=East\");", cell.createJS(rep));
        assertEquals("FR.Chart.WebUtils.chart_Change_Parameter(\"Float\",\"map\",\"\");", floating.createJS(rep));

        JSONObject jo = cell.createJSONObject(rep);
        assertTrue(jo.getBoolean("isCell"));
        // The JSON keeps parameters as an object, while the script carries them as one query
        // string.
        assertEquals("East", jo.getJSONObject("parameters").getString("region"));
        assertEquals(cell, roundTrip(cell, new ChartHyperRelateCellLink()));
    }

    @Test
    public void popChartAnswersTheLinkChartWithTheSessionData() throws Exception {
        Map params = new HashMap();
        params.put("region", "West");
        // Session values region=West and year=2023; the request below sends year=2024.
        params.put("year", "2023");
        SessionIDInfor session = session(params);
        RepositoryDeal rep = new RepositoryDeal(request(), session, 96);
        String id = popLink().createJSONObject(rep).getString("ChartHyperlink_ID");
        MockHttpServletRequest req = request("ChartHyperlink_ID", id, "year", "2024");
        MockHttpServletResponse res = new MockHttpServletResponse();
        ChartPopIframeAction action = new ChartPopIframeAction();
        action.actionCMD(req, res, session.getSessionID());
        JSONObject jo = new JSONObject(res.getContentAsString());
        assertEquals("Sales", jo.getString("title"));
        assertEquals("<div></div>", jo.getString("iframe"));
        assertEquals(398, jo.getInt("width"));
        assertEquals(327, jo.getInt("height"));
        assertTrue(jo.getJSONObject("widget").toString().contains("West"));
        Calculator cal = action.createCalculatorFormRepo(req, res, session, rep);
        // The request's year wins over the session's, while region comes from the session rather
        // than from the link's East.
        assertEquals("2024", cal.eval(new Formula("=$year")));
        assertEquals("West", cal.eval(new Formula("=$region")));
        assertSame(session.getTableDataSource(), cal.getAttribute(TableDataSource.class));

        res = new MockHttpServletResponse();
        // An unknown session answers "time out", and an unknown link id in a valid session answers
        // an empty body.
        action.actionCMD(req, res, "nosuch");
        assertTrue(res.getContentAsString().contains("time out"));
        res = new MockHttpServletResponse();
        action.actionCMD(request("ChartHyperlink_ID", "nosuch"), res, session.getSessionID());
        assertEquals("", res.getContentAsString());
    }

    @Test
    public void widgetAutoRefreshRerunsTheSessionChartData() throws Exception {
        JSONObject page = chartlet();
        String first = refresh(page);
        sales("East,10\nWest,77\n");
        // The first refresh, made before the data changed, matches the page's config and lacks 77;
        // only a refresh after the rewrite shows it, so each refresh reads the table again.
        assertTrue(new JSONObject(first).similar(page.getJSONObject("config")));
        assertFalse(first.contains("77"));
        assertTrue(refresh(page).contains("77"));
    }

    /**
     * Runs the auto-refresh action for the page's painter in the page's session and returns the
     * body it wrote.
     */
    private static String refresh(JSONObject page) throws Exception {
        MockHttpServletResponse res = new MockHttpServletResponse();
        new ChartWidgetAutoRefreshAction().actionCMD(request("painterID", page.getString("painterID")), res,
                page.getString("sessionID"));
        return res.getContentAsString();
    }
}
