/*
 * Starts a ChartModule and checks what start() registers with StableFactory (XML descriptions
 * under short tags and marked classes). It also checks the script lists for ordinary and IE
 * clients, the services in order and the weblet creators.
 */
package com.fr.chart.module;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartattr.ChartGetter;
import com.fr.chart.chartattr.ChartPainter;
import com.fr.chart.chartdata.MeterChartData;
import com.fr.chart.web.ChartletCreator;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Service;
import com.fr.stable.web.WebletCreator;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ChartModuleTest {

    @Test
    public void startRegistersChartsAndHandsServicesToHost() {
        ChartModule module = new ChartModule();
        module.start();

        // These lookups only succeed after start() has run; the tags "CC", "CP" and "Chart" give
        // fresh objects of the chart classes.
        assertTrue(StableFactory.getXMLDescription("CC") instanceof ChartCollection);
        assertTrue(StableFactory.getXMLDescription("CP") instanceof ChartPainter);
        assertTrue(StableFactory.getXMLDescription("Chart") instanceof Chart);
        assertEquals(ChartGetter.class, StableFactory.getMarkedClass("BaseChartGetter"));
        assertEquals(MeterChartData.class, StableFactory.getMarkedClass("MeterData"));

        String[] files = module.getChartFiles4WebClient();
        assertEquals("/com/fr/web/core/js/chart.utils.js", files[0]);
        assertTrue(Arrays.asList(files).contains("/com/fr/web/core/js/chart.meter.js"));
        String[] ieFiles = module.getChartFiles4IEWebClient();
        // The IE list is the plain list in the same order with a single file appended,
        // excanvas.js.
        assertArrayEquals(files, Arrays.copyOf(ieFiles, files.length));
        assertEquals(files.length + 1, ieFiles.length);
        assertEquals("/com/fr/web/core/js/excanvas.js", ieFiles[files.length]);

        Service[] services = module.service4Register();
        String[] ops = new String[services.length];
        for (int i = 0; i < services.length; i++) {
            ops[i] = services[i].actionOP();
        }
        // Exactly three services, in this order, identified by their action op.
        assertArrayEquals(new String[]{"chart", "chartrelate", "svginit"}, ops);
        WebletCreator[] creators = module.webletCreator4Register();
        // The chartlet creator singleton is registered as the last weblet creator.
        assertSame(ChartletCreator.getInstance(), creators[creators.length - 1]);
        assertEquals("Chart", module.getInterNationalName());
    }
}
