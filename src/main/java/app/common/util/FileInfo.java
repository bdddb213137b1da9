package app.common.util;

/** Name and size in bytes of a local file. */
public class FileInfo {
    /**
     * Both fields are final, so an instance never changes after construction.
     */
    private final String name;
    private final long size;

    public FileInfo(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
