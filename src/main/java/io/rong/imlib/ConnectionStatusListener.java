package io.rong.imlib;

/**
 * Listens to the connection status of the IM client.
 */
public interface ConnectionStatusListener {

    enum ConnectionStatus {
        /**
         * These values reach HeartbeatManager through getValue in ImEngine.setConnectionStatus: -1
         * for unconnected, 0 for connected.
         */
        UNCONNECTED(-1),
        CONNECTED(0);

        private final int value;

        ConnectionStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
