/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.dranero.sspsdk.callback;

public interface NativeDataListener {
}
