/*
 * Extends PopupWindow so that the one-argument showAsDropDown places the popup offset pixels to
 * the right of the anchor, with no vertical shift. The offset is 0 until setOffset is called.
 */
package com.velmerex.cmlib.main.base;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow that drops down shifted right by a set offset.
 */
public class CompatPopupWindow extends PopupWindow {
    public int offset;

    public CompatPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * @param offset x offset in px from the anchor's left edge
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The other showAsDropDown overloads keep PopupWindow's own placement and ignore offset.
        showAsDropDown(anchor, offset, 0);
    }
}
