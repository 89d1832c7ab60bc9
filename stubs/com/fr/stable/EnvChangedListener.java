// Stand-in for the host reporting server: told when the host's current environment changes.
package com.fr.stable;

public interface EnvChangedListener {

    void envChanged();
}
