// Stand-in for the host reporting server: random identifiers.
package com.fr.stable.core;

public class UUID {

    private UUID() {
    }

    public static java.util.UUID randomUUID() {
        return java.util.UUID.randomUUID();
    }
}
