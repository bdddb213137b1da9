/*
 * Holds one layout resource id, set in a static block.
 */
package app.res;

public final class LayoutIds {
    public static final int layoutRes;
    
    static {
        layoutRes = 2130968581;
    }
}
