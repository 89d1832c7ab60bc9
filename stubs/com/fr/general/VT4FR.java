// Stand-in for the host reporting server: licence checks; there is no licence here, so all refuse.
package com.fr.general;

public enum VT4FR {

    INTERACTIVE_CHART;

    public boolean support() {
        return false;
    }

    public static boolean isLicAvailable(byte[] bytes) {
        return false;
    }
}
