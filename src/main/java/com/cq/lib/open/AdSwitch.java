/*
 * Decides, by integer id, whether an ad feature is switched on.
 */
package com.cq.lib.open;

public interface AdSwitch {
    boolean isEnabled(int id);
}
