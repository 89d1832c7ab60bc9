// Stand-in for the host reporting server: the kind of client device.
package com.fr.stable.web;

public class Device {

    private final boolean mobile;

    public Device(boolean mobile) {
        this.mobile = mobile;
    }

    public boolean isMobile() {
        return mobile;
    }
}
