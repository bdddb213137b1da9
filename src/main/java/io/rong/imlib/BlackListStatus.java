package io.rong.imlib;

/**
 * The numeric values are the wire codes: 0 means blacklisted and 1 means not blacklisted.
 */
public enum BlackListStatus
{
    IN_BLACK_LIST(0),
    NOT_IN_BLACK_LIST(1);

    private int value;

    /**
     * Any unmatched value falls back to NOT_IN_BLACK_LIST, never to null.
     */
    public static BlackListStatus fromValue(int value2)
    {
        for (BlackListStatus state : values())
        {
            if (value2 == state.getValue())
            {
                return state;
            }
        }
        return NOT_IN_BLACK_LIST;
    }

    private BlackListStatus(int value2)
    {
        this.value = value2;
    }

    public int getValue()
    {
        return this.value;
    }
}
