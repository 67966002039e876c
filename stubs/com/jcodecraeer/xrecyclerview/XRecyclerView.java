// Stand-in for the XRecyclerView library's XRecyclerView, written from this app's calls: a RecyclerView
// with a pull-to-refresh / load-more listener. Load-more fires when the list is scrolled to its last item
// (while enabled, not already loading and not marked "no more"); refresh() fires onRefresh.
// The caller's adapter is shown wrapped, as the app's click handlers expect: a refresh-header row at
// position 0 while pull refresh is enabled (they read item p-1 at row p) and a load-more footer row at
// the end while load-more is enabled. getAdapter() hands back the caller's own adapter, so the layout
// manager's item count (and the load-more check above) counts the caller's items.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private Adapter adapter;
    private final WrapAdapter wrapAdapter = new WrapAdapter();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(wrapAdapter.observer);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    /** Marks whether all data is loaded; while set, scrolling to the end asks for no more pages. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    public void refreshComplete() {
        isLoadingData = false;
        setNoMore(false);
    }

    /** Starts a pull-to-refresh as if the user had pulled the list down. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    void checkLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // only a list longer than the screen can be scrolled to its end
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0
                || layoutManager.getItemCount() <= layoutManager.getChildCount()) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (last >= layoutManager.getItemCount() - 1) {
            isLoadingData = true;
            loadingListener.onLoadMore();
        }
    }

    /** The caller's adapter between the refresh-header row and the load-more footer row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int HEADER = -10001;
        private static final int FOOTER = -10002;

        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        private int offset() {
            return pullRefreshEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : offset() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < offset()) {
                return HEADER;
            }
            if (position - offset() >= adapter.getItemCount()) {
                return FOOTER;
            }
            return adapter.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER || viewType == FOOTER) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
                return new ViewHolder(row) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != HEADER && type != FOOTER) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }
    }
}
