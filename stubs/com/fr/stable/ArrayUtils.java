// Stand-in for the host reporting server: array helpers (commons-lang3's).
package com.fr.stable;

public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {
}
