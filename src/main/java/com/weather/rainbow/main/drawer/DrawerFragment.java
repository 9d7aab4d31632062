/*
 * An empty subclass of BaseFragment that adds no behaviour of its own.
 */
package com.weather.rainbow.main.drawer;

import com.cq.weather.lib.base.BaseFragment;

public class DrawerFragment extends BaseFragment {
}
