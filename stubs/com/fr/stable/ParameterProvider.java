// Stand-in for the host reporting server: a named parameter value.
package com.fr.stable;

public interface ParameterProvider {
    String getName();

    Object getValue();
}
