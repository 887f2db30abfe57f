package group.deny.reader.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Visual settings for the reader page.
 */
public interface ReaderTheme {
    /**
     * 背景 Drawable
     */
    public Drawable getBackgroundDrawable(Context context, boolean verticalMode);

    /**
     * 字体
     */
    public String getFontName();

    /**
     * 文字颜色
     */
    public int getTextColor();

    /**
     * 行间距
     */
    public int getLineHeight();

    /**
     * 是否黑夜模式
     */
    public boolean isNightMode();

    /**
     * Colour of the main text (the body and titles).
     */
    default int primaryTextColor() {
        return getTextColor();
    }

    /**
     * Colour of the secondary text (header, status line, details); getLineHeight holds it.
     */
    default int secondaryTextColor() {
        return getLineHeight();
    }

    /**
     * Whether secondary text is drawn in the main text colour too, as on the night theme.
     */
    default boolean isMonochrome() {
        return isNightMode();
    }

}
