/*
 * Serves the map_layerto command for an image-based map. With storedID -1 it returns only the
 * map's version id. Otherwise it returns the map image, encoded to suit the device and browser,
 * with the image size, the version id and one path for each map shape. dealShapePaths builds those
 * paths with a ColorSelect4Shape that was given the same image.
 */
package com.fr.chart.web;

import com.fr.base.Base64;
import com.fr.base.MapXMLHelper;
import com.fr.chart.base.ChartBaseUtils;
import com.fr.chart.base.ColorSelect4Shape;
import com.fr.chart.chartglyph.MapAttr;
import com.fr.chart.chartglyph.MapPlotGlyph;
import com.fr.chart.chartglyph.MapShapeValue;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.CodeUtils;
import com.fr.stable.web.Device;
import com.fr.web.Browser;
import com.fr.web.core.ActionCMD;
import com.fr.web.utils.WebUtils;

import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.JPanel;

/**
 * 加载地图
 */
public class ChartMapLayerAction implements ActionCMD {

	// 选中形状时，对点击位置的容错长度
	private final static double RSIZE = 5;

	/**
	 * 运行请求
	 * 
	 * @param req，请求
	 * @param res，响应
	 */
	public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID)
			throws Exception {
		JSONObject obj = new JSONObject();
		String mapName = CodeUtils.cjkDecode(WebUtils.getHTTPRequestParameter(req, "mapName"));
		// storedID is only compared with "-1"; any other value, or none, leads to the full
		// response.
		String strVersion = CodeUtils.cjkDecode(WebUtils.getHTTPRequestParameter(req, "storedID"));
		MapAttr mapAttr = (MapAttr) MapXMLHelper.getInstance().getMapAttr(mapName);
		// An unknown map, or one without an image, ends the request with nothing written.
		if (mapAttr == null || mapAttr.getMapImage() == null) {
			return;
		}
		if (strVersion != null && ComparatorUtils.equals(strVersion, "-1")) {
			long versionID = mapAttr.getVersionID();
			obj.put("versionid", versionID);
			PrintWriter output = WebUtils.createPrintWriter(res);
			output.print(obj);
			output.flush();
			output.close();
			return;
		}
		Image img = mapAttr.getMapImage();
		// A throwaway JPanel serves as the ImageObserver; if the image size is not yet known,
		// getWidth and getHeight return -1.
		int imgWidth = img.getWidth(new JPanel());
		int imgHeight = img.getHeight(new JPanel());
		ColorSelect4Shape shape = new ColorSelect4Shape();
		// The shape helper gets the image here, before dealShapePaths asks it for click-point
		// regions.
		shape.makesureImage(img);

		JSONArray array = new JSONArray();
		JSONObject jo = new JSONObject();
		jo.put("mapName", mapName);
		jo.put("mapWidth", imgWidth);
		jo.put("mapHeight", imgHeight);
		Device device = WebUtils.getDevice(req);
		// Image encoding depends on the client: mobile gets raw base64 under img, IE gets
		// addImageAsEmb output under onie, and other browsers get a PNG data URI under onsrc.
		if (device.isMobile()) {
			jo.put("img", Base64.encode(img, "png"));
		} else if (Browser.resolve(req).isIE()) {
			jo.put("onie", ChartBaseUtils.addImageAsEmb(img));
		} else {
			jo.put("onsrc", "data:image/png;base64," + Base64.encode(img, "png"));
		}

		// imageBounds is an array that holds only this one entry.
		array.put(jo);

		obj.put("mapName", mapName);
		obj.put("imageBounds", array);
		long versionID = mapAttr.getVersionID();
		obj.put("versionid", versionID);
		HashMap shapePaths = dealShapePaths(mapAttr, shape);
		// The shape paths are added to obj by the glyph class, which also receives the device.
		MapPlotGlyph.putPathMap2Json(device, mapAttr, shapePaths, obj);

		PrintWriter output = WebUtils.createPrintWriter(res);
		output.print(obj);
		output.flush();
		output.close();
	}

	/**
	 * 把shape的path打包好
	 * 
	 * @param mapAttr 地图属性
	 * @param shape 选中区域的形状
	 * @return 形状名到路径的映射
	 */
	private HashMap dealShapePaths(MapAttr mapAttr, ColorSelect4Shape shape) {
		// Maps each shape's own name to its GeneralPath; the iterator's keys are used only to look
		// up the values.
		HashMap shapePaths = new HashMap();
		Iterator iterator = mapAttr.shapeValuesIterator();
		while (iterator.hasNext()) {
			String shapeName = (String) iterator.next();
			MapShapeValue shapeValue = mapAttr.getShapeValue(shapeName);
			// A name whose value lookup returns null is skipped.
			if (shapeValue == null) {
				continue;
			}
			Point polygon[] = shapeValue.getShape();
			// 标记类型0：以第一个点为圆心画一个小圆
			if (shapeValue.getMarkType() == 0) {
				GeneralPath path = new GeneralPath();
				// Only the first point is used, and it must exist. The circle is a full 360-degree
				// arc of radius RSIZE centred on it, so point (100, 40) gives a bounding box from
				// (95, 35), 10 wide and 10 high.
				path.moveTo((float) polygon[0].getX(), (float) polygon[0].getY());
				double r = RSIZE;
				double x = polygon[0].getX() - r;
				double y = polygon[0].getY() - r;
				path.append(new Arc2D.Double(x, y, r * 2, r * 2, 0, 360, Arc2D.OPEN), false);
				shapePaths.put(shapeValue.getName(), path);
			} else {
				GeneralPath path = new GeneralPath();
				// 一边点一边给选中区形状赋值,polygon[0].getX()为横坐标，y为纵坐标
				for (int i = 0; i < polygon.length; i++) {
					shape.makesureClickPoint(polygon[i].getX(), polygon[i].getY());
					path.append(shape.getSelectedPath(), false);
				}
				shapePaths.put(shapeValue.getName(), path);
			}
		}
		return shapePaths;
	}

	/**
	 * 返回请求号码
	 */
	public String getCMD() {
		return "map_layerto";
	}

}
