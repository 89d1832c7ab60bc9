// Stand-in for the host reporting server: a cell provider (type only).
package com.fr.calculate.cell;

public interface BoxCEProvider {
}
