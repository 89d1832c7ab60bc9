// Stand-in for the host reporting server: registry of XML descriptions by tag and classes by marker.
package com.fr.stable.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.fr.stable.xml.XMLable;

public class StableFactory {

    private static final Map<String, XMLable> XML_DESCRIPTIONS = new ConcurrentHashMap<String, XMLable>();
    private static final Map<String, Class<?>> MARKED_CLASSES = new ConcurrentHashMap<String, Class<?>>();

    private StableFactory() {
    }

    public static void registerXMLDescription(String tag, XMLable proto) {
        XML_DESCRIPTIONS.put(tag, proto);
    }

    public static XMLable getXMLDescription(String tag) {
        return XML_DESCRIPTIONS.get(tag);
    }

    public static void registerMarkedClass(String key, Class<?> cls) {
        MARKED_CLASSES.put(key, cls);
    }

    public static Class<?> getMarkedClass(String key) {
        return MARKED_CLASSES.get(key);
    }

    /**
     * A new instance of the class registered under key, or of cls when none is registered.
     *
     * @throws IllegalStateException when the class cannot be instantiated with its no-arg constructor
     */
    public static Object getMarkedInstanceObjectFromClass(String key, Class<?> cls) {
        Class<?> target = MARKED_CLASSES.containsKey(key) ? MARKED_CLASSES.get(key) : cls;
        try {
            return target.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate " + target.getName(), e);
        }
    }
}
