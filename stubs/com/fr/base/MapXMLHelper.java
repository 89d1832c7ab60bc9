// Stand-in for the host reporting server: the host's maps (image and shapes) by name.
package com.fr.base;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapXMLHelper {

    private static final MapXMLHelper INSTANCE = new MapXMLHelper();

    private final Map<String, Object> mapAttrs = Collections.synchronizedMap(new HashMap<String, Object>());

    public static MapXMLHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The map of that name, null when there is none.
     */
    public Object getMapAttr(String name) {
        return mapAttrs.get(name);
    }

    public void putMapAttr(String name, Object mapAttr) {
        mapAttrs.put(name, mapAttr);
    }
}
