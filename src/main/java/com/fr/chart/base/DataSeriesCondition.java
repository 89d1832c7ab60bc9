package com.fr.chart.base;

import java.io.Serializable;

/**
 * A style condition applied to the data series a condition attribute claims.
 */
public abstract class DataSeriesCondition implements Serializable {
}
