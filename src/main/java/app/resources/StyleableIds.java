/*
 * Holds integer constants for styleable attribute arrays and the index and flag values used with
 * them.
 */
package app.resources;

public abstract class StyleableIds {
    /**
     * Several groups reuse the values 0 to 3, so a constant's meaning depends on its group, not
     * its value.
     */
    public static final int ATTR_FLAG_NONE = 0;
    public static final int ATTR_SIZE_FIRST = 1;
    public static final int ATTR_SIZE_SECOND = 2;
    public static final int ATTR_SIZE_THIRD = 3;
    public static final int ATTR_STYLE_NONE = 0;
    public static final int ATTR_STYLE_FIRST = 1;
    public static final int ATTR_STYLE_SECOND = 2;
    public static final int ATTR_STYLE_THIRD = 3;
    /**
     * Each array lists attribute ids in ascending order, as Android attribute lookups require, so
     * new ids must be inserted in order.
     */
    public static final int[] STYLEABLE_DEFAULT = new int[]{16842960, 2130969046, 2130969110, 2130969123, 2130969381, 2130969679,
            2130969680, 2130969681, 2130969682, 2130969683, 2130969742};
    public static final int[] STYLEABLE_BORDER = new int[]{16842755, 16843245, 2130968665, 2130969622};
    public static final int[] STYLEABLE_PADDING = new int[]{16844014, 2130968578, 2130969550, 2130970109};
    public static final int[] STYLEABLE_SHADOW = new int[]{2130969865};
    public static final int[] STYLEABLE_LAYOUT = new int[]{16842753, 16842960, 2130969765};
    /**
     * The default mode shares its value with ATTR_TYPE_SECOND and the other value-2 constants.
     */
    public static final int ATTR_MODE_DEFAULT = 2;
    public static final int ATTR_TYPE_NONE = 0;
    public static final int ATTR_TYPE_FIRST = 1;
    public static final int ATTR_TYPE_SECOND = 2;
    public static final int ATTR_TYPE_THIRD = 3;
    public static final int ATTR_TYPE_FOURTH = 4;
    public static final int ATTR_TYPE_FIFTH = 5;
    public static final int ATTR_TYPE_SIXTH = 6;
    public static final int ATTR_TYPE_SEVENTH = 7;
    public static final int ATTR_TYPE_EIGHTH = 8;
    public static final int ATTR_TYPE_NINTH = 9;
    public static final int ATTR_TYPE_TENTH = 10;
    /**
     * ATTR_FLAG_DEFAULT is 1 and ATTR_FLAG_FIRST is 0, so the default flag is not the first.
     */
    public static final int ATTR_FLAG_DEFAULT = 1;
    public static final int ATTR_FLAG_FIRST = 0;
}
