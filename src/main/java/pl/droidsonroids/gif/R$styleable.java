package pl.droidsonroids.gif;

public final class R$styleable {
    /**
     * Each array lists attribute ids; element order fixes each id's index. The ids are the app's
     * (aapt links the library's attrs into com.RensaZo.R), listed in ascending order.
     */
    public static final int[] GifTextureView = {com.RensaZo.R.attr.gifSource, com.RensaZo.R.attr.isOpaque};
    public static final int[] GifView = {com.RensaZo.R.attr.freezesAnimation, com.RensaZo.R.attr.loopCount};
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;
}
