package com.quatatec.tour.merchant.widget;

/**
 * Scroll-state callback of MagicScrollView, which refers to it by this name. Nothing adds one or
 * calls it, so it has no members.
 */
interface MagicScrollView$ScrollListener {
}
