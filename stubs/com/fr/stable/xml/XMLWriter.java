// Stand-in for the host reporting server: something that writes itself as XML.
package com.fr.stable.xml;

public interface XMLWriter {

    void writeXML(XMLPrintWriter writer);
}
