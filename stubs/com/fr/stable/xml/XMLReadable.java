// Stand-in for the host reporting server: something that reads itself from an XML element.
package com.fr.stable.xml;

public interface XMLReadable {

    void readXML(XMLableReader reader);
}
