// Stands in for the Baidu Mobads SDK (online ad service, not served here): request settings.
package com.baidu.mobad.feeds;

public class RequestParameters {
    private int downloadAppConfirmPolicy;

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder downloadAppConfirmPolicy(int policy) {
            parameters.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
