/*
 * Text view that, after a text appearance is applied, can also set a line height read from that
 * same appearance. firstDimensionPixelSize walks attribute indices in order and returns the first
 * non-negative pixel size it finds. It resolves theme-attribute references through the context's
 * theme. setTextAppearance runs it over the appearance's styled attributes and passes any size
 * found to setLineHeight.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import compat.CompatTextView;

import res.Styleables;

import theme.ThemeAttributes;

public final class StyledTextView extends CompatTextView {
    /**
     * Returns -1 when no index yields a size. The loop stops at the first non-negative result, so
     * earlier indices win: with indices 1 and 2, index 2 is read only when index 1 gives -1.
     */
    public static int firstDimensionPixelSize(Context context, TypedArray typedArray, int... resourceIds) {
        int currentResult = -1;
        for (int i = 0; i < resourceIds.length && currentResult < 0; i++) {
            int resourceId = resourceIds[i];
            TypedValue typedValue = new TypedValue();
            // A reference to a theme attribute is resolved against the theme
            if (!typedArray.getValue(resourceId, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
                currentResult = typedArray.getDimensionPixelSize(resourceId, -1);
            } else {
                TypedArray att = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                currentResult = att.getDimensionPixelSize(0, -1);
                // The temporary theme array is recycled as soon as its single value has been read.
                att.recycle();
            }
        }
        return currentResult;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The appearance's line height is applied only when the theme flag is set
        if (ThemeAttributes.resolveBoolean(context, 2130904138, true)) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(resId, Styleables.textAppearance);
            int firstBaselineToTopHeight = firstDimensionPixelSize(getContext(), ta, 1, 2);
            ta.recycle();
            // A negative result means neither attribute held a size, so the line height set by the
            // appearance itself is kept.
            if (firstBaselineToTopHeight >= 0) {
                setLineHeight(firstBaselineToTopHeight);
            }
        }
    }

    public StyledTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
