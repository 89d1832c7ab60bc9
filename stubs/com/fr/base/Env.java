// Stand-in for the host reporting server: the environment, a folder holding templates and data.
package com.fr.base;

public class Env {

    private final String path;

    public Env(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
