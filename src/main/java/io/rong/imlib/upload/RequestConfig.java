/*
 * Holds the connect and read timeouts, fixed once built. The Builder collects them, and a value
 * that is never set stays 0.
 */
package io.rong.imlib.upload;

/**
 * Timeouts of the upload requests, in seconds.
 */
public class RequestConfig {
    private final int connectTimeout;
    private final int readTimeout;

    private RequestConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {
        private int connectTimeout;
        private int readTimeout;

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * The constructor copies the builder's values, so changing the builder later leaves this
         * config unchanged.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
