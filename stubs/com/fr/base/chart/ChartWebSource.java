// Stand-in for the host reporting server: chart sources and painters kept per web session by id.
package com.fr.base.chart;

import java.util.HashMap;
import java.util.Map;

public class ChartWebSource {

    private static final Map<String, Map<String, Object>> SOURCES = new HashMap<String, Map<String, Object>>();
    private static final Map<String, Map<String, BaseChartPainter>> PAINTERS = new HashMap<String, Map<String, BaseChartPainter>>();

    private ChartWebSource() {
    }

    public static synchronized void putChartSource(String sessionID, String sourceID, Object source) {
        of(SOURCES, sessionID).put(sourceID, source);
    }

    /**
     * The very object stored under the id in that session, or null.
     */
    public static synchronized Object getChartSource(String sessionID, String sourceID) {
        return of(SOURCES, sessionID).get(sourceID);
    }

    public static synchronized void putChartPainter(String sessionID, String painterID, BaseChartPainter painter) {
        of(PAINTERS, sessionID).put(painterID, painter);
    }

    public static synchronized BaseChartPainter getChartPainter(String sessionID, String painterID) {
        return of(PAINTERS, sessionID).get(painterID);
    }

    private static <V> Map<String, V> of(Map<String, Map<String, V>> all, String sessionID) {
        Map<String, V> session = all.get(sessionID);
        if (session == null) {
            session = new HashMap<String, V>();
            all.put(sessionID, session);
        }
        return session;
    }
}
