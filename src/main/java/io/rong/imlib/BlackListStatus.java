/*
 * Maps integer blacklist codes to enum constants. fromValue scans the constants and falls back to
 * NOT_IN_BLACK_LIST for any code that matches none of them, such as 7.
 */
package io.rong.imlib;

public enum BlackListStatus
{
    IN_BLACK_LIST(0),
    NOT_IN_BLACK_LIST(1);

    private int value;

    public static BlackListStatus fromValue(int value)
    {
        for (BlackListStatus state : values())
        {
            if (value == state.getValue())
            {
                return state;
            }
        }
        return NOT_IN_BLACK_LIST;
    }

    private BlackListStatus(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
