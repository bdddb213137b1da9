/*
 * Holds one task record as a key, a value and a timestamp; the constructor stores type as the key,
 * taskId as the value and createTime as the timestamp, and every field stays changeable through
 * its setter.
 */
package io.rong.imlib.model;

public class TaskInfo {
    private String key;
    private String value;
    private long timestamp;

    public TaskInfo(String type, String taskId, long createTime) {
        setKey(type);
        setValue(taskId);
        setTimestamp(createTime);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
