/*
 * Holds a single resource id constant as a plain int.
 */
package app.mcs;

public final class ResourceIds {
    public static final int HOME_PAGER_TAB_ITEM_MAIN_ICON_RES = 2130837504;
}
