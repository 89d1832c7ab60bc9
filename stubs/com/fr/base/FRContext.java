// Stand-in for the host reporting server: the logger and the current environment.
package com.fr.base;

import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;

public class FRContext {

    private static volatile Env currentEnv;

    private FRContext() {
    }

    public static FRLogger getLogger() {
        return FRLogger.getLogger();
    }

    /**
     * The current environment, null until one is set.
     */
    public static Env getCurrentEnv() {
        return currentEnv;
    }

    /**
     * Sets the current environment and tells the listeners of GeneralContext.
     */
    public static void setCurrentEnv(Env env) {
        currentEnv = env;
        GeneralContext.fireEnvChanged();
    }
}
