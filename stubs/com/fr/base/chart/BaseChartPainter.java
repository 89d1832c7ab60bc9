// Stand-in for the host reporting server: the host's view of a chart painter.
package com.fr.base.chart;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

public interface BaseChartPainter {

    void setSelectedIndex(int index);

    JSONObject createJSONConfig(Repository rep, int width, int height) throws JSONException;
}
