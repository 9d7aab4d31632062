/*
 * Wraps a generic list field, which stays null until something assigns it.
 */
package com.cq.lib.network.parsers;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ApiList<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
