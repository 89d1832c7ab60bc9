// Stand-in for the host reporting server: base of a module the host starts.
package com.fr.module;

import com.fr.general.Inter;
import com.fr.stable.fun.Service;
import com.fr.stable.web.WebletCreator;

public abstract class BaseModule {

    /**
     * Loads the module's locale bundles.
     */
    public void start() {
        for (String baseName : getLocaleFile()) {
            Inter.loadLocaleFile(baseName);
        }
    }

    /**
     * The host's own services: none here.
     */
    public Service[] service4Register() {
        return new Service[0];
    }

    /**
     * The host's own weblet creators: none here.
     */
    public WebletCreator[] webletCreator4Register() {
        return new WebletCreator[0];
    }

    public abstract String getInterNationalName();

    public String[] getLocaleFile() {
        return new String[0];
    }
}
