package com.midenix.makemoneyonline.util;

/**
 * Listener for taps on a category row. SubCatAdapter only holds it.
 */
public interface OnCatItemClickListener {
}
