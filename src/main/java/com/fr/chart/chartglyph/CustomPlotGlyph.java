/*
 * Lays out and draws a combined chart in which each data series goes to one of six sub-plot
 * glyphs, chosen by the renderer in its matched CustomAttr: plain 2D bars, stacked 2D bars, plain
 * 3D bars, stacked 3D bars, lines (which also take plain areas) and stacked areas. layoutAxisGlyph
 * copies this plot's bounds into every sub-plot and then lays out its own axes and theirs.
 * layoutDataSeriesGlyph counts bar slots, groups the stacked-bar series into stackedList and
 * dispatches each series to its sub-plot. stackedList and normalBarCount are shared state that
 * this layout pass sets and that getPreSum4Bar, getStackedBarIndex and getDrawSequence read later,
 * so those methods need a prior layoutDataSeriesGlyph call. getBarPercent and getBarStartPercent
 * turn the gap settings into bar widths and offsets in category units, and toJSONObject exports
 * the sub-plots and the settings.
 */
package com.fr.chart.chartglyph;

import com.fr.chart.base.ChartAxisPosition;
import com.fr.chart.base.ChartCustomRendererType;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;

public class CustomPlotGlyph extends CategoryPlotGlyph implements Plot3DGlyph {
    private static final long serialVersionUID = -717908304255012814L;
    /**
     * A negative overlap means a gap: with -0.25, adjacent bars in one category stand a quarter
     * bar width apart, because getBarStartPercent steps each slot by 1.25 bar widths.
     */
    private static final double STA_SERIES_GAP = -0.25d;
    /**
     * The default category gap is one bar width, split so that half sits before the first bar and
     * half after the last.
     */
    private static final double STA_CATEGORY_GAP = 1d;
    private double seriesOverlapPercent = STA_SERIES_GAP;
    private double categoryIntervalPercent = STA_CATEGORY_GAP;
    private int deepBase = -1;
    private int deep = -1;
    private Projection projection = new Projection();
    /**
     * Selects the 3D drawing path in draw and is passed to this plot's own axis layout.
     * layoutAxisGlyph gives a true flag only to the two 3D bar sub-plots, whatever this value is.
     */
    private boolean has3DShape = false;

    /**
     * All six sub-plots must be set before layoutAxisGlyph, which calls setBounds on each one
     * without a null check. dealSeriesSingle touches only the sub-plots whose renderer type
     * actually occurs.
     */
    private Bar2DPlotGlyph bar2DPlotGlyph;
    private Bar2DPlotGlyph bar2DPlotGlyphStack;
    private Bar3DPlotGlyph bar3DPlotGlyph;
    private Bar3DPlotGlyph bar3DPlotGlyphStack;
    private LinePlotGlyph linePlotGlyph;
    private AreaPlotGlyph areaPlotGlyphStack;
    /**
     * Maps each series to a CustomAttr that carries its renderer, axis side and stacking flag.
     * Most methods cast the result of getAttrByResult to CustomAttr and use it directly.
     */
    private ConditionCollection customTypeCondition = new ConditionCollection();

    /**
     * Holds one row per stacked-bar group, and each row holds series indexes. Every
     * layoutDataSeriesGlyph call rebuilds it.
     */
    private Integer[][] stackedList;
    /**
     * Counts the BAR_RENDERER and BAR3D series. These take bar slots 0 to normalBarCount-1, and
     * the stacked groups take the slots after them.
     */
    private int normalBarCount;

    public void setBar2DPlotGlyph(Bar2DPlotGlyph bar2DPlotGlyph) {
        this.bar2DPlotGlyph = bar2DPlotGlyph;
    }

    public void setBar2DPlotGlyphStack(Bar2DPlotGlyph bar2DPlotGlyphStack) {
        this.bar2DPlotGlyphStack = bar2DPlotGlyphStack;
    }

    public void setLinePlotGlyph(LinePlotGlyph linePlotGlyph) {
        this.linePlotGlyph = linePlotGlyph;
    }

    public void setAreaPlotGlyphStack(AreaPlotGlyph areaPlotGlyphStack) {
        this.areaPlotGlyphStack = areaPlotGlyphStack;
    }

    public void setCustomTypeCondition(ConditionCollection customTypeCondition) {
        this.customTypeCondition = customTypeCondition;
    }

    public ConditionCollection getCustomTypeCondition() {
        return customTypeCondition;
    }

    public void setBar3DPlotGlyph(Bar3DPlotGlyph bar3DPlotGlyph) {
        this.bar3DPlotGlyph = bar3DPlotGlyph;
    }

    public void setBar3DPlotGlyphStack(Bar3DPlotGlyph bar3DPlotGlyphStack) {
        this.bar3DPlotGlyphStack = bar3DPlotGlyphStack;
    }

    public void setHas3DShape(boolean b) {
        this.has3DShape = b;
    }

    /**
     * 获取基类的3d深度
     *
     * @return 基类3D 深度
     */
    public int getDeepBase() {
        return deepBase;
    }

    /**
     * 设置基类的3D 深度
     *
     * @param db 基类的3D 深度
     */
    public void set3DDeepBase(int db) {
        deepBase = db;
    }

    public void setProjection(Projection pro) {
        projection = pro;
    }

    public Projection getProjection() {
        return projection;
    }

    public int getDeep() {
        return deep;
    }

    /**
     * Returns a fixed depth of 100 whatever plot is passed.
     */
    protected int get3DDeep(Plot3DGlyph plot) {
        return 100;
    }

    public boolean isNeedDefaultDeep() {
        return true;
    }

    /**
     * 设置间隙比例
     * -1*.00 , 表示一个柱宽, 0表示没有间隙
     */
    public void setCategoryIntervalPercent(double percent) {
        this.categoryIntervalPercent = percent;
    }

    /**
     * 设置柱与柱之间的间隔比例, 比例 * 柱的宽度
     */
    public void setSeriesOverlapPercent(double percent) {
        this.seriesOverlapPercent = percent;
    }

    /**
     * 布局坐标轴元素(左Y轴, 右Y轴, X轴), 并对每个区块单独处理
     */
    public void layoutAxisGlyph(int index) {
        // Each sub-plot gets its own Rectangle2D copy of this plot's bounds, so a later change to
        // one sub-plot's bounds does not move the others.
        setBounds4EachPlot(bar2DPlotGlyph, bounds);
        setBounds4EachPlot(bar2DPlotGlyphStack, bounds);
        setBounds4EachPlot(linePlotGlyph, bounds);
        setBounds4EachPlot(areaPlotGlyphStack, bounds);
        setBounds4EachPlot(bar3DPlotGlyph, bounds);
        setBounds4EachPlot(bar3DPlotGlyphStack, bounds);

        // This plot's own axes are laid out before the sub-plots' axes, using this plot's 3D flag.
        this.layoutDoubleAxisGlyph(getxAxisGlyph(), getyAxisGlyph(), getSecondAxisGlyph(), this.has3DShape, index);

        layoutAxisGlyph4EachPlot(bar2DPlotGlyph, false, index);
        layoutAxisGlyph4EachPlot(bar2DPlotGlyphStack, false, index);
        layoutAxisGlyph4EachPlot(linePlotGlyph, false, index);
        layoutAxisGlyph4EachPlot(areaPlotGlyphStack, false, index);
        // Only the two 3D bar sub-plots lay out their axes with the 3D flag set.
        layoutAxisGlyph4EachPlot(bar3DPlotGlyph, true, index);
        layoutAxisGlyph4EachPlot(bar3DPlotGlyphStack, true, index);

    }

    private void setBounds4EachPlot(PlotGlyph plotGlyph, RectangularShape bounds) {
        plotGlyph.setBounds(new Rectangle2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
    }


    private void layoutAxisGlyph4EachPlot(CategoryPlotGlyph categoryPlotGlyph, boolean has3DShape, int index) {
        categoryPlotGlyph.layoutDoubleAxisGlyph(categoryPlotGlyph.getxAxisGlyph(), categoryPlotGlyph.getyAxisGlyph(), categoryPlotGlyph.getSecondAxisGlyph(), has3DShape, index);
    }


    public void draw(Graphics g, int index) {
        // In 3D the two vertical axes are drawn in the graphics' current coordinates. The x axis,
        // series shapes and labels are drawn only after the origin is moved to the plot's top-left
        // corner.
        if (this.has3DShape) {
            Graphics2D g2d = (Graphics2D) g;
            this.draw3DInfo(g, index);
            drawAxisGlyph4ThreeD(this.getyAxisGlyph(), g, index);
            drawAxisGlyph4ThreeD(this.getSecondAxisGlyph(), g, index);
            g2d.translate(this.getBounds().getX(), this.getBounds().getY());
            this.drawAxisGlyph4ThreeD(this.getxAxisGlyph(), g, index);
            this.drawShape4Series(g, index);
            this.drawLabel4Series(g, index);
            // Undoing the translation returns the Graphics in the state it was received, so later
            // drawing on it is not shifted by the plot's offset.
            g2d.translate(-this.getBounds().getX(), -this.getBounds().getY());
        } else {
            super.draw(g, index);
        }
    }

    public void layoutDataSeriesGlyph(int index) {
        // The count must be reset because it is a field that getStackedBarIndex reuses; without
        // the reset, each layout would add to the previous total.
        normalBarCount = 0;

        for (int i = 0; i < this.getSeriesSize(); i++) {
            ChartCustomRendererType renderType = ((CustomAttr) this.getCustomTypeCondition().getAttrByResult(this.getSeries(i))).getUseRenderer();
            if (renderType == ChartCustomRendererType.BAR_RENDERER || renderType == ChartCustomRendererType.BAR3D) {
                normalBarCount++;
            }
        }

        int stackedCount = 0;
        ArrayList stackedAL = new ArrayList();
        // Each condition attribute flagged as a stacked bar shape forms one group holding the
        // series indexes it returns for seriesList. Groups keep condition order, and that order
        // fixes their bar slots.
        for (int i = 0, len = customTypeCondition.getConditionAttrSize(); i < len; i++) {
            CustomAttr customAttr = (CustomAttr) customTypeCondition.getConditionAttr(i);
            if (customAttr.isStackedBarShape()) {
                stackedCount++;
                stackedAL.add(customAttr.getStackedSeriesList(this.seriesList));
            }
        }
        // When the default attribute is stacked, it adds a final group built from the indexes that
        // getUnUsedSeriesIndex returns for seriesList.
        if (((CustomAttr) customTypeCondition.getDefaultAttr()).isStackedBarShape()) {
            Integer[] defaultSeriesList = customTypeCondition.getUnUsedSeriesIndex(this.seriesList);
            stackedCount++;
            stackedAL.add(defaultSeriesList);
        }

        stackedList = new Integer[stackedCount][];
        for (int i = 0; i < stackedCount; i++) {
            stackedList[i] = (Integer[]) stackedAL.get(i);
        }

        // The total slots per category are the plain bars plus one per stacked group; for example,
        // 2 plain bars and 1 stacked group of 3 series give 3 slots. stackedList must be filled
        // before this call, because getStackedBarIndex reads it.
        dealSeriesSingle(normalBarCount + stackedCount, index);

        calculateStackedTotal();

        // Label bounds are handled only after every series shape has been dealt with.
        dealLabelBoundsInOrder();
    }

    private void dealSeriesSingle(int barCount, int index) {
        // 2D and 3D plain bars share barIndex, so each plain bar series takes the next slot in
        // series order, whichever of the two renderers it uses.
        int barIndex = 0;
        for (int i = 0; i < this.getSeriesSize(); i++) {
            DataSeries series = this.getSeries(i);
            AxisGlyph seriesAxisGlyph = this.getSeriesAxisGlyph(i);
            ChartCustomRendererType renderType = ((CustomAttr) this.getCustomTypeCondition().getAttrByResult(series)).getUseRenderer();
            // This is -1 for a series in no stacked group, and every member of one group gets the
            // same slot.
            int stackedBarIndex = getStackedBarIndex(i);


            if (renderType == ChartCustomRendererType.BAR_RENDERER) {
                bar2DPlotGlyph.dealShape4Bar(series, this, new BarDataWithAxisGlyph(this.getxAxisGlyph(), seriesAxisGlyph, barCount, barIndex), index);
                barIndex++;
            } else if (renderType == ChartCustomRendererType.BAR_STACK) {
                bar2DPlotGlyphStack.dealShape4Bar(series, this, new BarDataWithAxisGlyph(this.getxAxisGlyph(), seriesAxisGlyph, barCount, stackedBarIndex), index);
            } else if (renderType == ChartCustomRendererType.LINE_RENDERER || renderType == ChartCustomRendererType.AREA_RENDERER) {
                linePlotGlyph.dealLine4PlotGlyph(series, this, this.getxAxisGlyph(), seriesAxisGlyph, index);
            } else if (renderType == ChartCustomRendererType.AREA_STACK) {
                // Stacked area series are cast to DataSeries4Area, so any series with this
                // renderer must be of that type.
                areaPlotGlyphStack.dealAreaShape4PlotGlyph((DataSeries4Area) series, this, this.getxAxisGlyph(), seriesAxisGlyph, index);
            } else if (renderType == ChartCustomRendererType.BAR3D) {
                bar3DPlotGlyph.dealShape4Bar(series, this, new BarDataWithAxisGlyph(this.getxAxisGlyph(), seriesAxisGlyph, barCount, barIndex), index);
                barIndex++;
            } else if (renderType == ChartCustomRendererType.BAR3D_STACK) {
                bar3DPlotGlyphStack.dealShape4Bar(series, this, new BarDataWithAxisGlyph(this.getxAxisGlyph(), seriesAxisGlyph, barCount, stackedBarIndex), index);
            }
        }
    }

    /**
     * For each stacked group, collects the group's DataSeries in group order and passes them to
     * the 2D stacked-bar sub-plot, which is also used for 3D stacked groups.
     */
    private void calculateStackedTotal() {
        for (int i = 0, len = stackedList.length; i < len; i++) {
            Integer[] tempInt = stackedList[i];
            DataSeries[] tempSeries = new DataSeries[tempInt.length];
            for (int j = 0; j < tempInt.length; j++) {
                tempSeries[j] = this.getSeries(tempInt[j]);
            }
            bar2DPlotGlyphStack.setTotalRectForStackedBar(tempSeries);
        }
    }

    /**
     * Maps a series to its stacked bar slot; with normalBarCount 2, a series in the second group
     * (row 1) gets slot 3. The first matching row wins.
     */
    private int getStackedBarIndex(int seriesIndex) {
        for (int i = 0; i < stackedList.length; i++) {
            Integer[] tempInt = stackedList[i];
            for (int j = 0; j < tempInt.length; j++) {
                if (seriesIndex == tempInt[j]) {
                    return normalBarCount + i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the whole group that contains the series, or an empty array for a series in no
     * group, which makes getPreSum4Bar return 0.
     */
    private Integer[] getStackedSeriesList(int seriesIndex) {
        for (int i = 0; i < stackedList.length; i++) {
            Integer[] tempInt = stackedList[i];
            for (int j = 0; j < tempInt.length; j++) {
                if (seriesIndex == tempInt[j]) {
                    return tempInt;
                }
            }
        }
        return new Integer[0];
    }

    /**
     * 根据seriesIndex 取得dataseries对应的科学单位的AxisGlyph
     *
     * @param index 索引
     * @return 坐标轴
     */
    public AxisGlyph getSeriesAxisGlyph(int index) {
        // 根据序号(index)取得其对应序列的坐标轴位置
        return ComparatorUtils.equals(getAxisPosition(index), ChartAxisPosition.AXIS_RIGHT)? this.getSecondAxisGlyph() : this.getyAxisGlyph();
    }

    private ChartAxisPosition getAxisPosition(int index) {
        return ((CustomAttr) this.getCustomTypeCondition().getAttrByResult(this.getSeries(index))).getAxisPosition();
    }

    private ChartCustomRendererType getRenderer(int index) {
        // If the condition collection is missing or no attribute matches, the series counts as a
        // plain bar, so it never adds to the area sum.
        if (customTypeCondition == null || customTypeCondition.getAttrByResult(this.getSeries(index)) == null) {
            return ChartCustomRendererType.BAR_RENDERER;
        }
        return ((CustomAttr) customTypeCondition.getAttrByResult(this.getSeries(index))).getUseRenderer();
    }

    /**
     * Adds the percent values at dataPointIndex of every lower-indexed series that uses AREA_STACK
     * on the same axis side, which gives the base this area series stacks on. Series 0 gets 0.
     */
    public double getPreSum4Area(int seriesIndex, int dataPointIndex) {
        ChartAxisPosition useAxis = getAxisPosition(seriesIndex);
        double res = 0;
        for (int i = seriesIndex - 1; i >= 0; i--) {
            ChartAxisPosition tempUseAxis = getAxisPosition(i);
            ChartCustomRendererType useRender = getRenderer(i);
            if (ComparatorUtils.equals(tempUseAxis, useAxis) && ComparatorUtils.equals(useRender, ChartCustomRendererType.AREA_STACK)) {
                res += this.getDataPointPercentValue(i, dataPointIndex);
            }
        }

        return res;
    }

    /**
     * Walks the series' stacked group in group order up to the series itself, summing earlier
     * members' values at the category, with positive values and all others kept in separate sums.
     * For example, group [4, 1, 6] with values 5 and -2 for series 4 and 1 gives series 6 a base
     * of 5 when positive and -2 when negative. A value of exactly 0 goes to the negative sum,
     * where it changes nothing.
     */
    public double getPreSum4Bar(int seriesIndex, int categoryIndex, boolean isNegative) {
        // 注意这里只考虑到了Bar ， 需要考虑其他图表类型的情况
        Integer[] stackedSeriesList = this.getStackedSeriesList(seriesIndex);
        double resPos = 0;
        double resNeg = 0;
        for (int i = 0, len = stackedSeriesList.length; i < len; i++) {
            int tempSeries = stackedSeriesList[i];
            if (seriesIndex == tempSeries) {
                break;
            }
            double tempValue = this.getDataPointPercentValue(tempSeries, categoryIndex);
            if (tempValue > 0) {
                resPos = resPos + tempValue;
            } else {
                resNeg = resNeg + tempValue;
            }
        }
        return isNegative ? resNeg : resPos;
    }

    /**
     * With the defaults (overlap -0.25, category gap 1) and 3 bars, a category spans 3 + 2 × 0.25
     * + 1 = 4.5 bar widths, so each bar is 1 / 4.5 ≈ 0.222 of a category.
     */
    public double getBarPercent(int barCount) {
        // 计算CategoryGap(柱与柱之间的间隙百分比) , 假设柱的宽度是1, seriesOverlapPercent(柱与柱之间的重叠百分比, 注意负号值与间隙一致, 负值才有意义)
        // 同时假设柱的个数是n, 则有  1/(n - (n - 1) * seriesOverlapPercent + categoryIntervalPercent)
        return 1 / (barCount - (barCount - 1) * seriesOverlapPercent + categoryIntervalPercent);
    }

    /**
     * Offsets a bar from its category's tick position by half the category gap plus barIndex steps
     * of (1 - overlap) bar widths. For example, width 0.222 in slot 1 with the defaults gives
     * 0.222 × 1.25 + 0.5 × 0.222 ≈ 0.389 past the tick.
     */
    public double getBarStartPercent(double barWidth, int categoryIndex, BarDataWithAxisGlyph barGlyph) {
        // 得到当前类别的x坐标在父类别中的xCoordinate
        return barWidth * (1 - this.seriesOverlapPercent) * barGlyph.barIndex + 0.5 * this.categoryIntervalPercent * barWidth + barGlyph.xAxisGlyph.getTickIndex4Value(categoryIndex);
    }


    public int[] getDrawSequence() {
        // The sequence starts as the identity, so any position not overwritten below keeps its own
        // index.
        int[] seriesIndexSequence = new int[getSeriesSize()];
        for (int i = 0, ilen = getSeriesSize(); i < ilen; i++) {
            seriesIndexSequence[i] = i;
        }

        //按照renderer将序列索引重新排列
        ArrayList barAL = new ArrayList();
        ArrayList areaAL = new ArrayList();
        ArrayList lineAL = new ArrayList();
        for (int i = 0, len = getSeriesSize(); i < len; i++) {
            DataSeries tempSeries = getSeries(i);
            CustomAttr customAttr = (CustomAttr) customTypeCondition.getAttrByResult(tempSeries);
            // This grouping reads getRenderer, whereas layout uses getUseRenderer. BAR_STACK and
            // BAR3D_STACK series are not listed here; they are placed only through stackedList.
            if (customAttr.getRenderer() == ChartCustomRendererType.BAR_RENDERER || customAttr.getRenderer() == ChartCustomRendererType.BAR3D) {
                barAL.add(i);
            } else if (customAttr.getRenderer() == ChartCustomRendererType.AREA_STACK) {
                areaAL.add(i);
            } else if (customAttr.getRenderer() == ChartCustomRendererType.LINE_RENDERER || customAttr.getRenderer() == ChartCustomRendererType.AREA_RENDERER) {
                lineAL.add(i);
            }
        }
        Integer[] barSeries = (Integer[]) barAL.toArray(new Integer[0]);
        Integer[] areaSeries = (Integer[]) areaAL.toArray(new Integer[0]);
        Integer[] lineSeries = (Integer[]) lineAL.toArray(new Integer[0]);

        // 顺序: 堆积区域图, 折线图, 柱状图, 最后是各组堆积柱状图
        int startIndex = 0;
        // Series are drawn back to front: stacked areas first, then lines and plain areas, then
        // plain bars, then each stacked group. For example, series 0 bar, series 1 line, series 2
        // stacked area and one group [3, 4] give [2, 1, 0, 3, 4].
        addIndexToOrder(areaSeries, seriesIndexSequence, startIndex);
        startIndex += areaSeries.length;
        addIndexToOrder(lineSeries, seriesIndexSequence, startIndex);
        startIndex += lineSeries.length;
        addIndexToOrder(barSeries, seriesIndexSequence, startIndex);
        startIndex += barSeries.length;
        for (int i = 0; i < stackedList.length; i++) {
            Integer[] tempSeries = stackedList[i];
            addIndexToOrder(tempSeries, seriesIndexSequence, startIndex);
            startIndex += tempSeries.length;
        }

        return seriesIndexSequence;
    }

    /**
     * Copies a group into the sequence starting at startIndex; the caller advances startIndex by
     * the group length so groups do not overwrite each other.
     */
    private void addIndexToOrder(Integer[] tempInt, int[] sequence, int startIndex) {
        for (int i = 0; i < tempInt.length; i++) {
            sequence[i + startIndex] = tempInt[i];
        }
    }

    /**
     * 两个CustomPlotGlyph相等
     *
     * @param o 比较对象
     * @return 是否相等
     */
    public boolean equals(Object o) {
        // Equality comes from the superclass check plus this type test; no field declared in this
        // class is compared here.
        return o instanceof CustomPlotGlyph && super.equals(o);
    }

    /**
     * 实现Cloneable接口
     *
     * @return 返回克隆后的对象
     * @throws CloneNotSupportedException 异常
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public JSONObject toJSONObject(Repository repository) throws JSONException {
        // Each sub-plot is exported only when it is set. The condition collection is exported
        // together with the current series as an array.
        JSONObject jo = super.toJSONObject(repository);

        if (bar2DPlotGlyph != null) {
            jo.put("bar2DPlotGlyph", this.bar2DPlotGlyph.toJSONObject(repository));
        }

        if (bar2DPlotGlyphStack != null) {
            jo.put("bar2DPlotGlyphStack", this.bar2DPlotGlyphStack.toJSONObject(repository));
        }

        if (areaPlotGlyphStack != null) {
            jo.put("areaPlotGlyphStack", this.areaPlotGlyphStack.toJSONObject(repository));
        }

        if (linePlotGlyph != null) {
            jo.put("linePlotGlyph", this.linePlotGlyph.toJSONObject(repository));
        }

        if (bar3DPlotGlyph != null) {
            jo.put("bar3DPlotGlyph", this.bar3DPlotGlyph.toJSONObject(repository));
        }

        if (bar3DPlotGlyphStack != null) {
            jo.put("bar3DPlotGlyphStack", this.bar3DPlotGlyphStack.toJSONObject(repository));
        }

        if (customTypeCondition != null) {
            DataSeries[] seriesArray = (DataSeries[]) seriesList.toArray(new DataSeries[seriesList.size()]);
            jo.put("customTypeCondition", customTypeCondition.toJSONObject(repository, seriesArray));
        }

        jo.put("has3DShape", this.has3DShape);

        jo.put("seriesOverlapPercent", this.seriesOverlapPercent);

        jo.put("categoryIntervalPercent", this.categoryIntervalPercent);

        if (projection != null) {
            jo.put("projection", projection.toJSONObject());
        }
        return jo;
    }

    public JSONObject changedAttrToJSONObject() throws JSONException {
        JSONObject jo = super.changedAttrToJSONObject();
        // Adds the condition collection's exported configuration under typeConfig to the
        // superclass's changed attributes; customTypeCondition must be non-null here.
        jo.put("typeConfig", customTypeCondition.exportCustomConditionConfig());
        return jo;
    }

    @Override
    public String getPlotGlyphType() {
        // Returns a fixed type name for this plot.
        return "CustomPlotGlyph";
    }

    @Override
    public String getChartType() {
        return "Custom";// 混合图这边的命名就是Custom
    }
}
