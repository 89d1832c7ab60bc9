// Stand-in for the host reporting server: the host's logger, writing through java.util.logging.
package com.fr.general;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FRLogger {

    private static final FRLogger INSTANCE = new FRLogger();

    private final Logger logger = Logger.getLogger("com.fr");

    private FRLogger() {
    }

    public static FRLogger getLogger() {
        return INSTANCE;
    }

    public void error(String message) {
        logger.severe(message);
    }

    public void error(String message, Throwable e) {
        logger.log(Level.SEVERE, message, e);
    }

    public void info(String message) {
        logger.info(message);
    }
}
