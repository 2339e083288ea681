/*
 * Callback contract for a list's pull-down refresh and page-by-page loading.
 */
package com.quatatec.tour.merchant.views;

public interface RefreshListener {
    /**
     * 下拉刷新
     */
    void onRefresh();
    
    /**
     * 分页加载
     */
    void onLoadMore();
}
