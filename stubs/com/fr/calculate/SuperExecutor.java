// Stand-in for the host reporting server: the report executor (type only).
package com.fr.calculate;

public interface SuperExecutor {
}
