/*
 * Keeps the ordered list of chart type providers that callers reach by integer index: each lookup
 * method calls chartTypes.get(mainType) and asks that provider for its templates, wrapper name or
 * scripts. A static block registers an environment-change listener and loads seventeen built-in
 * providers. Further providers are appended by addChartType, either directly or through readXML,
 * which creates an instance of a class named in the XML. On an environment change the list is
 * reset to the built-in providers, so an appended provider drops out until it is added again.
 * State lives in static fields, and the lazily created instance serves getInstance callers and XML
 * reading.
 */
package com.fr.chart.charttypes;

import com.fr.chart.base.ChartInternationalNameContentBean;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.fun.ChartTypeProvider;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;
import com.fr.stable.ArrayUtils;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.ListSet;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Set;

public class ChartTypeManager implements XMLReadable {

    private static ChartTypeManager typeManager;

    /**
     * This is the live list that indexes refer to; it starts as a copy of defaultChartTypes and
     * grows through addChartType.
     */
    private static ArrayList<ChartTypeProvider> chartTypes = new ArrayList<ChartTypeProvider>();

    /**
     * Holds the built-in providers only; it is filled in the static block and used to rebuild
     * chartTypes on each environment change.
     */
    private static ArrayList<ChartTypeProvider> defaultChartTypes = new ArrayList<ChartTypeProvider>();

    /**
     * Lists the scripts that every chart page loads whatever types are registered; getUsedJSFiles
     * puts them ahead of the scripts each type requires.
     */
    private static String[] DEFAULT_JS = new String[]{
            "/com/fr/web/core/js/chart.utils.js",
            "/com/fr/web/core/js/chart.constants.js",
            "/com/fr/web/core/js/chart.shape.js",
            "/com/fr/web/core/js/chart.plotattr.js",
            "/com/fr/web/core/js/chart.axisglyph.js",
            "/com/fr/web/core/js/chart.datapoint.js",
            "/com/fr/web/core/js/chart.dataseries.js",
            "/com/fr/web/core/js/chart.glyph.js",
            "/com/fr/web/core/js/chart.legend.js",
            "/com/fr/web/core/js/chart.datasheet.js",
            "/com/fr/web/core/js/chart.handler.js",
            "/com/fr/web/core/js/chart.tooltip.js",
            "/com/fr/web/core/js/chart.report.widget.js",
            "/com/fr/web/core/js/chart.form.widget.js",
            "/com/fr/web/core/js/chart.finechart.js",
            "/com/fr/web/core/js/chart.finecharts.js"
    };

    static{
        // Registered before the defaults load; on each environment change it resets the registry
        // through envChanged.
        GeneralContext.addEnvChangedListener(new EnvChangedListener() {
            @Override
            public void envChanged() {
                ChartTypeManager.getInstance().envChanged();
            }
        });

        // Insertion order defines the public index: 0 is column, 1 is line, 2 is bar, and so on up
        // to 16 for funnel. Reordering these lines renumbers every type for callers that store an
        // index.
        defaultChartTypes.add(new ColumnChartType());
        defaultChartTypes.add(new LineChartType());
        defaultChartTypes.add(new BarChartType());
        defaultChartTypes.add(new PieChartType());
        defaultChartTypes.add(new AreaChartType());
        defaultChartTypes.add(new XYScatterChartType());
        defaultChartTypes.add(new BubbleChartType());
        defaultChartTypes.add(new RadarChartType());
        defaultChartTypes.add(new StockChartType());
        defaultChartTypes.add(new MeterChartType());
        defaultChartTypes.add(new RangeChartType());
        defaultChartTypes.add(new CustomChartType());
        defaultChartTypes.add(new GanttChartType());
        defaultChartTypes.add(new DonutChartType());
        defaultChartTypes.add(new MapChartType());
        defaultChartTypes.add(new GisMapChartType());
        defaultChartTypes.add(new FunnelChartType());

        chartTypes.addAll(defaultChartTypes);
    }

    public static synchronized ChartTypeManager getInstance() {
        if (typeManager == null) {
            typeManager = new ChartTypeManager();
        }
        return typeManager;
    }

    /**
     * Clears the list and refills it from the defaults under the class lock, so a concurrent
     * addChartType cannot run between the two steps.
     */
    private synchronized static void envChanged() {
        chartTypes.clear();
        chartTypes.addAll(defaultChartTypes);
    }

    public synchronized static void addChartType(ChartTypeProvider c) {
        if (chartTypes != null) {
            chartTypes.add(c);
        }
    }

    /**
     * mainType is a position in chartTypes; a value below 0, or at or above its size, makes
     * ArrayList.get throw IndexOutOfBoundsException.
     */
    public Chart[] getChartTypes(int mainType) {
        return chartTypes.get(mainType).getChartTypes();
    }

    public String getWrapperName(int mainType){
        return chartTypes.get(mainType).getWrapperName();
    }

    public String[] getRequiredJS(int mainType){
        return chartTypes.get(mainType).getRequiredJS();
    }

    /**
     * Each bean pairs the provider's fixed key with its list index, so the entries line up with
     * the indexes accepted by getChartTypes, getWrapperName and getRequiredJS.
     */
    public ChartInternationalNameContentBean[] getAllChartBaseNames() {
        int count = chartTypes.size();
        ChartInternationalNameContentBean[] names = new ChartInternationalNameContentBean[count];
        for (int i = 0; i < count; i++) {
            ChartTypeProvider provider = chartTypes.get(i);
            names[i] = new ChartInternationalNameContentBean(provider.getChartName(), i);
        }
        return names;
    }

    public ChartInternationalNameContentBean[] getAllChartNames() {
        int count = chartTypes.size();
        ChartInternationalNameContentBean[] names = new ChartInternationalNameContentBean[count];
        for (int i = 0; i < count; i++) {
            ChartTypeProvider provider = chartTypes.get(i);
            names[i] = new ChartInternationalNameContentBean(provider.getChartUseName(), i);
        }
        return names;
    }

    /**
     * Collecting into a Set drops repeats: ColumnChartType and BarChartType both require
     * chart.bar.js, so it is counted once.
     */
    public String[] getUsedJSFiles(){
        Set<String> files = new ListSet<String>();
        int count = chartTypes.size();
        for (int i = 0; i < count; i++) {
            String[] js = chartTypes.get(i).getRequiredJS();
            for(String j : js){
                files.add(j);
            }
        }
        return (String[])ArrayUtils.addAll(DEFAULT_JS, files.toArray(new String[0]));
    }

    /**
     * Acts only on child nodes named ChartTypeProvider whose class attribute is not blank. The
     * class is loaded, built through its no-argument constructor and appended after the current
     * providers.
     */
    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (ComparatorUtils.equals(tagName, "ChartTypeProvider")) {
                String chartTypeProvClass = reader.getAttrAsString("class", StringUtils.EMPTY);
                if (StringUtils.isNotBlank(chartTypeProvClass)) {
                    try {
                        ChartTypeProvider chartTypeProv = (ChartTypeProvider) Class.forName(chartTypeProvClass).newInstance();
                        ChartTypeManager.getInstance().addChartType(chartTypeProv);
                    } catch (Exception e) {
                        FRLogger.getLogger().error("class not found:" + e.getMessage());
                    }
                }
            }
        }
    }
}
