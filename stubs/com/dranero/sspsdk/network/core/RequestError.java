// Stands in for the SSP ad SDK core (com.dranero.sspsdk, an outside ad service whose core is not in the tree): a failed request.
package com.dranero.sspsdk.network.core;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
