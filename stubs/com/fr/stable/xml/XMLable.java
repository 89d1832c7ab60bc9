// Stand-in for the host reporting server: an object that both reads and writes XML.
package com.fr.stable.xml;

public interface XMLable extends XMLReadable, XMLWriter {
}
