// Stands in for the Baidu Mobads SDK (online ad service, not served here): request settings.
package com.baidu.mobad.feeds;

public class RequestParameters {
    private int downloadAppConfirmPolicy;
    private int width;
    private int height;

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder downloadAppConfirmPolicy(int policy) {
            parameters.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setWidth(int width) {
            parameters.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            parameters.height = height;
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
