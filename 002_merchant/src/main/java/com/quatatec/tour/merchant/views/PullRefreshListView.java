package com.quatatec.tour.merchant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with a pull-down header (refresh) and a footer (load more). The header is the only
 * header row, so callers index their data with position-1. Several names stand for each
 * operation; each family has one real method and the other names hand on to it.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
    
    /** Header height (dp) a pull must pass for a refresh. */
    private static final int REFRESH_HEIGHT_DP = 60;
    
    /** A pull moves the header by this fraction of the finger's travel. */
    private static final float PULL_RATIO = 0.5f;
    
    private RefreshListener refreshListener;
    
    private LinearLayout headerContainer;
    private TextView headerHint;
    private TextView headerTime;
    private ProgressBar headerProgress;
    private int refreshHeight;
    
    private View footerContent;
    private TextView footerHint;
    private ProgressBar footerProgress;
    
    private boolean refreshing = false;
    private boolean loadMoreEnable = false;
    private boolean loadingMore = false;
    
    /** Whether the footer was on screen at the last scroll callback. */
    private boolean footerWasVisible = false;
    
    /** Raw Y of the last touch event, -1 outside a gesture. */
    private float lastY = -1;
    
    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        
        View header = inflater.inflate(R.layout.layout_pull_refresh_header, null);
        headerContainer = (LinearLayout) header.findViewById(R.id.pull_refresh_header_container);
        headerHint = (TextView) header.findViewById(R.id.pull_refresh_header_hint);
        headerTime = (TextView) header.findViewById(R.id.pull_refresh_header_time);
        headerProgress = (ProgressBar) header.findViewById(R.id.pull_refresh_header_progress);
        refreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Not selectable, so a click on it never reaches the caller's item listener.
        addHeaderView(header, null, false);
        
        View footer = inflater.inflate(R.layout.layout_pull_refresh_footer, null);
        footerContent = footer.findViewById(R.id.pull_refresh_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.pull_refresh_footer_hint);
        footerProgress = (ProgressBar) footer.findViewById(R.id.pull_refresh_footer_progress);
        addFooterView(footer, null, false);
        
        enablePullRefresh();
        setLoadMoreEnable(false);
        setOnScrollListener(this);
    }
    
    // ---- 初始化 ----
    
    /**
     * Pull-down refresh is on from the start; this puts the header back into its idle state.
     */
    public void enablePullRefresh() {
        refreshing = false;
        setHeaderHeight(0);
        showHeaderState(R.string.pull_refresh_normal, false);
    }
    
    public void prepareRefresh() {
        enablePullRefresh();
    }
    
    public void setupRefreshMode() {
        enablePullRefresh();
    }
    
    public void init() {
        enablePullRefresh();
    }
    
    public void initView() {
        enablePullRefresh();
    }
    
    // ---- 加载更多开关 ----
    
    /**
     * Shows or hides the footer. A hidden footer loads nothing.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        loadingMore = false;
        footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        showFooterState(false);
    }
    
    public void setPullEnabled(boolean enable) {
        setLoadMoreEnable(enable);
    }
    
    public void setCanLoadMore(boolean enable) {
        setLoadMoreEnable(enable);
    }
    
    public void setPullLoadEnable(boolean enable) {
        setLoadMoreEnable(enable);
    }
    
    // ---- 适配器 ----
    
    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }
    
    public void attachAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }
    
    public void setListAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }
    
    // ---- 刷新时间 ----
    
    /**
     * Shows the time of the last update. Stamping a time means the refresh is over, so a header
     * still showing "refreshing" closes here too (callers that refresh without a request only
     * stamp the time).
     */
    public void setRefreshTime(Date date) {
        headerTime.setText(getContext().getString(R.string.pull_refresh_time,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)));
        if (refreshing) {
            enablePullRefresh();
        }
    }
    
    public void setLastUpdated(Date date) {
        setRefreshTime(date);
    }
    
    // ---- 结束刷新 / 加载 ----
    
    /**
     * Ends both the refresh and the load-more state.
     */
    public void stopRefresh() {
        enablePullRefresh();
        loadingMore = false;
        showFooterState(false);
    }
    
    public void stopRefresh(Date date) {
        setRefreshTime(date);
        stopRefresh();
    }
    
    public void onRefreshComplete() {
        stopRefresh();
    }
    
    public void stopLoadMore() {
        stopRefresh();
    }
    
    // ---- 监听 ----
    
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }
    
    public void setOnRefreshListener(RefreshListener listener) {
        setRefreshListener(listener);
    }
    
    // ---- 开始刷新 / 加载 ----
    
    /**
     * Opens the header in its refreshing state and asks the listener, if any, for a refresh. It
     * stays open until a stop call.
     */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        setHeaderHeight(refreshHeight);
        showHeaderState(R.string.pull_refresh_loading, true);
        setSelection(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
    
    /**
     * Loads the next page: called by a click on the footer and when the footer scrolls into
     * view. Nothing happens while the footer is hidden or a load or refresh is running; without a
     * listener the footer goes back to its idle state at once.
     */
    public void retry() {
        if (!loadMoreEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        showFooterState(true);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        } else {
            loadingMore = false;
            showFooterState(false);
        }
    }
    
    // ---- 滚动与触摸 ----
    
    /**
     * Loads more when the footer comes into view on a list that has been scrolled (the header is
     * out of view). A short list that shows its footer from the start loads by a click only.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        boolean footerVisible = totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (footerVisible && !footerWasVisible && firstVisibleItem > 0) {
            retry();
        }
        footerWasVisible = footerVisible;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    /**
     * A drag down at the top of the list opens the header; letting go past the refresh height
     * starts a refresh, otherwise the header closes again. Without a listener it always closes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lastY == -1) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = event.getRawY() - lastY;
            lastY = event.getRawY();
            int height = headerContainer.getLayoutParams().height;
            if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                setHeaderHeight(height + (int) (deltaY * PULL_RATIO));
                showHeaderState(headerContainer.getLayoutParams().height > refreshHeight
                        ? R.string.pull_refresh_ready : R.string.pull_refresh_normal, false);
                setSelection(0);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastY = -1;
            if (!refreshing && headerContainer.getLayoutParams().height > 0) {
                if (event.getAction() == MotionEvent.ACTION_UP && refreshListener != null
                        && headerContainer.getLayoutParams().height > refreshHeight) {
                    startRefresh();
                }
                // Also closes a header whose refresh was refused (a load-more is running).
                if (!refreshing) {
                    enablePullRefresh();
                }
            }
            break;
        }
        return super.onTouchEvent(event);
    }
    
    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        params.height = height < 0 ? 0 : height;
        headerContainer.setLayoutParams(params);
    }
    
    private void showHeaderState(int textId, boolean busy) {
        headerHint.setText(textId);
        headerProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Footer texts and click: a click loads while idle and does nothing while loading.
     */
    private void showFooterState(boolean busy) {
        footerHint.setText(busy ? R.string.load_more_loading : R.string.load_more_normal);
        footerProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
        footerContent.setOnClickListener(busy ? new NoopClickListener(this)
                : new RetryClickListener(this));
    }
}
