/*
 * Holds one string resource id, set in a static block.
 */
package app.res;

public final class StringIds {
    public static final int stringRes;
    
    static {
        stringRes = 2131755188;
    }
}
