// Stand-in for the host reporting server: localized texts from the loaded resource bundles.
package com.fr.general;

import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class Inter {

    private static final Map<String, ResourceBundle> BUNDLES = new ConcurrentHashMap<String, ResourceBundle>();

    private Inter() {
    }

    /**
     * Loads a properties bundle, base name given as a class path without extension
     * (e.g. "com/fr/chart/locale/chart"). A missing bundle is logged and skipped.
     */
    public static void loadLocaleFile(String baseName) {
        try {
            BUNDLES.put(baseName, ResourceBundle.getBundle(baseName.replace('/', '.')));
        } catch (MissingResourceException e) {
            FRLogger.getLogger().error("No locale bundle " + baseName, e);
        }
    }

    /**
     * The text for key from the loaded bundles, else the key itself.
     */
    public static String getLocText(String key) {
        for (ResourceBundle bundle : BUNDLES.values()) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        return key;
    }
}
