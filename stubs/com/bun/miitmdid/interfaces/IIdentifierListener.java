// Stand-in for the MSA device-id SDK (com.bun.miitmdid, not on Maven Central).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
