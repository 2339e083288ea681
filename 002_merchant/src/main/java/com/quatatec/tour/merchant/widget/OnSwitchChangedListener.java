package com.quatatec.tour.merchant.widget;

/**
 * Switch-change callback of SlipButton. SlipButton only holds it as a field (nothing sets or
 * calls it), so it has no members.
 */
public interface OnSwitchChangedListener {
}
