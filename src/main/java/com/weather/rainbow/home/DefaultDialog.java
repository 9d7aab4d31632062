/*
 * A BaseDialog built with a null context, constructible only from this package or subclasses.
 */
package com.weather.rainbow.home;

import com.cq.weather.lib.base.BaseDialog;

public class DefaultDialog extends BaseDialog {
    protected DefaultDialog()
    {
        super(null);
    }
}
