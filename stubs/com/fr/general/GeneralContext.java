// Stand-in for the host reporting server: keeps the listeners told of environment changes.
package com.fr.general;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fr.stable.EnvChangedListener;

public class GeneralContext {

    private static final List<EnvChangedListener> LISTENERS = new CopyOnWriteArrayList<EnvChangedListener>();

    private GeneralContext() {
    }

    public static void addEnvChangedListener(EnvChangedListener l) {
        LISTENERS.add(l);
    }

    /**
     * Tells every listener, in the order they were added, that the environment changed.
     */
    public static void fireEnvChanged() {
        for (EnvChangedListener l : LISTENERS) {
            l.envChanged();
        }
    }
}
