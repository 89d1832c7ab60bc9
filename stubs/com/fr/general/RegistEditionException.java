// Stand-in for the host reporting server: thrown when the licence lacks a feature.
package com.fr.general;

public class RegistEditionException extends Exception {

    private static final long serialVersionUID = 1L;

    public RegistEditionException(VT4FR feature) {
        super("The licence does not allow " + feature);
    }
}
