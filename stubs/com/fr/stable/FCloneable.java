// Stand-in for the host reporting server: an object whose clone() is public.
package com.fr.stable;

public interface FCloneable extends Cloneable {

    Object clone() throws CloneNotSupportedException;
}
