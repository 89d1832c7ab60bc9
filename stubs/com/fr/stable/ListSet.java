// Stand-in for the host reporting server: a set that keeps first-seen insertion order.
package com.fr.stable;

import java.util.LinkedHashSet;

public class ListSet<E> extends LinkedHashSet<E> {

    private static final long serialVersionUID = 1L;
}
