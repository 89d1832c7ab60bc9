/*
 * Registers the chart module with the platform. On start it runs the base start and then init,
 * which registers XML descriptions for three tags and marked classes for chart data and type
 * lookup. The module also reports the chart script files in use, with an IE variant that appends
 * excanvas.js. It adds three chart services and the chartlet creator after those of the base
 * module, and it names its locale bundle.
 */
package com.fr.chart.module;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartattr.ChartGetter;
import com.fr.chart.chartattr.ChartPainter;
import com.fr.chart.chartdata.BubbleChartData;
import com.fr.chart.chartdata.GanttChartData;
import com.fr.chart.chartdata.GisMapChartData;
import com.fr.chart.chartdata.MapAreaValue;
import com.fr.chart.chartdata.MapChartData;
import com.fr.chart.chartdata.MapTitleValue;
import com.fr.chart.chartdata.MeterChartData;
import com.fr.chart.chartdata.NormalChartData;
import com.fr.chart.chartdata.ScatterChartData;
import com.fr.chart.chartdata.StockChartData;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.chart.web.Chart4BSService;
import com.fr.chart.web.ChartRelateService;
import com.fr.chart.web.ChartSvgInitService;
import com.fr.chart.web.ChartletCreator;
import com.fr.general.Inter;
import com.fr.module.BaseModule;
import com.fr.stable.ArrayUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Service;
import com.fr.stable.web.WebletCreator;

public class ChartModule extends BaseModule {

    @Override
    public void start() {
        // init runs only after the base module has finished starting.
        super.start();

        init();
    }

    /**
     * init is public; calling it again repeats every registration.
     */
    public void init() {
        // 注册xml描述
        this.registerXML4Chart();
        this.registerData4Chart();
    }
    
    //必要的xml描述
    private void registerXML4Chart() {
        // Each tag string is paired with a prototype instance; "CC" maps to ChartCollection, "CP"
        // to ChartPainter and "Chart" to Chart.
        StableFactory.registerXMLDescription("CC", new ChartCollection());
        StableFactory.registerXMLDescription("CP", new ChartPainter());
        StableFactory.registerXMLDescription("Chart", new Chart());
    }
    
    /**
     * 注册图表数据相关的类.
     */
    private void registerData4Chart() {
        // Classes are registered under string keys, and lookups must use these exact keys.
        StableFactory.registerMarkedClass("BaseChartGetter", ChartGetter.class);
        // The chart type manager is registered here alongside the data classes.
        StableFactory.registerMarkedClass("ExtraChartTypeClassManagerProvider", ChartTypeManager.class);
        StableFactory.registerMarkedClass("BubbleData", BubbleChartData.class);
        StableFactory.registerMarkedClass("NormalData", NormalChartData.class);
        StableFactory.registerMarkedClass("ScatterData", ScatterChartData.class);
        StableFactory.registerMarkedClass("MapData", MapChartData.class);
        StableFactory.registerMarkedClass("GisMapData", GisMapChartData.class);
        StableFactory.registerMarkedClass("StockData", StockChartData.class);
        StableFactory.registerMarkedClass("MeterData", MeterChartData.class);
        StableFactory.registerMarkedClass("GanttData", GanttChartData.class);
        StableFactory.registerMarkedClass("BaseMapAreaValue", MapAreaValue.class);
        StableFactory.registerMarkedClass("BaseMapTitleValue", MapTitleValue.class);
    }
    
    public String[] getChartFiles4WebClient() {
        // The file list comes from the ChartTypeManager singleton rather than from this module.
        return ChartTypeManager.getInstance().getUsedJSFiles();
    }

    public String[] getChartFiles4IEWebClient() {
        // excanvas.js goes last, after every chart script from getChartFiles4WebClient.
        return (String[]) ArrayUtils.addAll(getChartFiles4WebClient(), 
                new String[]{ "/com/fr/web/core/js/excanvas.js"});
    }

    /**
     * 图表服务
     *
     * @return 所有服务
     */
    public Service[] service4Register() {
        // The base module's services keep their place at the front, followed by Chart4BSService,
        // ChartRelateService and ChartSvgInitService in that order.
        return (Service[]) ArrayUtils.addAll(super.service4Register(),
                                             new Service[]{
                                                     new Chart4BSService(),
                                                     new ChartRelateService(),
                                                     new ChartSvgInitService()
                                             });
    }

    /**
     * 注册ChartletCreator
     *
     * @return 所有WebletCreator
     */
    @Override
    public WebletCreator[] webletCreator4Register() {
        // The chartlet creator singleton is appended after whatever creators the base module
        // returns.
        return (WebletCreator[]) ArrayUtils.addAll(super.webletCreator4Register(),
                                                   new WebletCreator[]{
                                                         ChartletCreator.getInstance()
                                                   });
    }

    /**
     * 返回字符串名称的语言包格式.
     *
     * @return 语言包
     */
    public String getInterNationalName() {
        return Inter.getLocText("FR-Chart-Chart_Module");
    }

    /**
     * 本模块需要加载的语言包文件.
     *
     * @return String[]
     */
    public String[] getLocaleFile() {
        // A base bundle path with no file extension.
        return new String[]{"com/fr/chart/locale/chart"};
    }

}
