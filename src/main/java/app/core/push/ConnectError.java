/*
 * Two connection error kinds, each with a fixed numeric code that getCode returns.
 */
package app.core.push;

public enum ConnectError {
    PARAMETER_ERROR(1001),
    IO_EXCEPTION(1002);

    private final int code;

    ConnectError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
