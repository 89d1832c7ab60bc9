// Stand-in for the host reporting server: string helpers (commons-lang3's).
package com.fr.stable;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
