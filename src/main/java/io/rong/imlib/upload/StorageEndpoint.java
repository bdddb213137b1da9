/*
 * Holds one storage target as a host, a provider and an id. Endpoints sort by plain string
 * comparison of the id, so "0" comes before "1" and "10" comes before "2".
 */
package io.rong.imlib.upload;

/**
 * 存储选择器属性
 */
public class StorageEndpoint implements Comparable<StorageEndpoint> {
    private StorageProvider storageType;
    private String host;
    private String id;

    public StorageEndpoint(String host, String id, StorageProvider storageType) {
        this.storageType = storageType;
        this.host = host;
        this.id = id;
    }

    @Override
    public int compareTo(StorageEndpoint o) {
        return id.compareTo(o.id);
    }

    public String getHost() {
        return host;
    }

    public StorageProvider getStorageType() {
        return storageType;
    }
}
