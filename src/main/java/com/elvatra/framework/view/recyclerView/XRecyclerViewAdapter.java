/*
 * Shows one flat list made of four sections: header items, data items, at most one status row and
 * footer items. Each position is mapped to its section by subtracting section sizes. View types
 * are indexes into three parallel lists filled by bindHolder, so an item's class picks both its
 * holder class and its grid span; the status row uses negative types so it never collides with
 * them. Holders are created by reflection, and every setter calls notifyDataSetChanged, so the
 * whole list rebinds on each change.
 */
package com.elvatra.framework.view.recyclerView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器. 每种数据类型用 bindHolder 绑定一个 XViewHolder 子类, 列表依次显示:
 * 头部 (setHeader), 数据 (setData/addAllData), 加载更多或无数据提示, 底部 (setFoot).
 */
public class XRecyclerViewAdapter extends RecyclerView.Adapter<XViewHolder> {

    /**
     * Negative so they never clash with bindHolder indexes, which start at 0; the grid lookup also
     * uses the sign to give these rows the full width.
     */
    private static final int TYPE_LOAD_MORE = -100;
    private static final int TYPE_NO_DATA = -101;

    /**
     * Raw lists hold items of any bound class; the setters replace null with an empty list so the
     * sizes can be read.
     */
    private List mHeader = new ArrayList();
    private List mData = new ArrayList();
    private List mFoot = new ArrayList();
    private boolean loadMore;

    /**
     * 绑定的数据类型, 下标即 viewType
     */
    private List<Class> mItemClasses = new ArrayList<>();
    /**
     * Shares its indexes with mItemClasses, as does mSpanSizes.
     */
    private List<Class<? extends XViewHolder>> mHolderClasses = new ArrayList<>();
    private List<Integer> mSpanSizes = new ArrayList<>();

    public void bindHolder(Class itemClass, Class<? extends XViewHolder> holderClass) {
        bindHolder(itemClass, holderClass, 1);
    }

    /**
     * @param spanSize 在 GridLayoutManager 中占的列数
     */
    public void bindHolder(Class itemClass, Class<? extends XViewHolder> holderClass, int spanSize) {
        // Binding a class again keeps its index and view type and replaces only the holder class
        // and span.
        int index = mItemClasses.indexOf(itemClass);
        if (index < 0) {
            mItemClasses.add(itemClass);
            mHolderClasses.add(holderClass);
            mSpanSizes.add(spanSize);
        } else {
            mHolderClasses.set(index, holderClass);
            mSpanSizes.set(index, spanSize);
        }
    }

    public void setHeader(List header) {
        mHeader = header == null ? new ArrayList() : header;
        notifyDataSetChanged();
    }

    public void setFoot(List foot) {
        mFoot = foot == null ? new ArrayList() : foot;
        notifyDataSetChanged();
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which may be the caller's own list passed to setData.
     */
    public void addAllData(List data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; a change made to it shows only after a notify call.
     */
    public List getData() {
        return mData;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        notifyDataSetChanged();
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * 列表完全为空且不在加载更多时显示无数据提示
     */
    private boolean isNoData() {
        return !loadMore && mHeader.isEmpty() && mData.isEmpty() && mFoot.isEmpty();
    }

    private int getStatusCount() {
        // The status row is either the load-more row or the empty tip, never both, since isNoData
        // requires loadMore to be false.
        return loadMore || isNoData() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // E.g. 1 header, 3 data items, loading and 2 footers give 7 rows: 0 header, 1 to 3 data, 4
        // load-more, 5 and 6 footers.
        return mHeader.size() + mData.size() + getStatusCount() + mFoot.size();
    }

    /**
     * position 处的数据; 加载更多和无数据提示为 null
     */
    private Object getItem(int position) {
        if (position < mHeader.size()) {
            return mHeader.get(position);
        }
        position -= mHeader.size();
        if (position < mData.size()) {
            return mData.get(position);
        }
        // Skips the data and the status row; in the example above, position 4 gives -1, the status
        // row, and position 5 gives 0, the first footer.
        position -= mData.size() + getStatusCount();
        if (position < 0) {
            return null;
        }
        return mFoot.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The status row sits right after the data and before the footer.
        if (getStatusCount() == 1 && position == mHeader.size() + mData.size()) {
            return loadMore ? TYPE_LOAD_MORE : TYPE_NO_DATA;
        }
        Object item = getItem(position);
        // An exact class match is tried first; otherwise the first bound class the item is an
        // instance of is used, so a subclass without its own binding shares its parent's holder
        // and binding order matters.
        int index = mItemClasses.indexOf(item.getClass());
        if (index < 0) {
            for (int i = 0; i < mItemClasses.size(); i++) {
                if (mItemClasses.get(i).isInstance(item)) {
                    return i;
                }
            }
        }
        return index;
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new XLoadMoreHolder(parent, this);
        }
        if (viewType == TYPE_NO_DATA) {
            return new XNoDataTipsHolder(parent, this);
        }
        try {
            // The holder class needs a public constructor taking (ViewGroup,
            // RecyclerView.Adapter), because getConstructor finds only public ones.
            return mHolderClasses.get(viewType)
                    .getConstructor(ViewGroup.class, RecyclerView.Adapter.class)
                    .newInstance(parent, this);
        } catch (InvocationTargetException e) {
            // Unwraps an exception thrown inside the holder's constructor so the real error
            // surfaces instead of the reflection wrapper.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        // The adapter position is stored on the holder before binding; the status rows receive a
        // null item.
        holder.position = position;
        holder.onBindViewHolder(getItem(position));
    }

    /**
     * 换成 GridLayoutManager 后再调用一次: 每种数据占 bindHolder 给的列数, 提示行占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // E.g. with 2 columns, a type bound with spanSize 1 takes half a row, while
                    // the load-more and no-data rows take both columns.
                    int viewType = getItemViewType(position);
                    if (viewType < 0) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return mSpanSizes.get(viewType);
                }
            });
        }
    }
}
