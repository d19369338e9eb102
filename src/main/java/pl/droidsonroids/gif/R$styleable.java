package pl.droidsonroids.gif;

public final class R$styleable {
    /**
     * Each array lists attribute ids; element order fixes each id's index.
     */
    public static final int[] firstAttrIds = {2130969239, 2130969302};
    public static final int[] secondAttrIds = {2130969206, 2130969443};
}
