// Stands in for recyclerview-v7's RecyclerView: once it has both a layout manager and an adapter it
// creates and binds a view for every item and shows them all in a scrollable row or column (no
// recycling).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {
    private LinearLayoutManager layoutManager;
    private Adapter<? extends ViewHolder> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        showItems();
    }

    /**
     * The items are built only when a setter runs. This stub's Adapter has no notify methods, so
     * data changed after setAdapter is not shown until an adapter is set again, unlike
     * recyclerview, whose adapter notifications refresh the list.
     */
    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        this.adapter = adapter;
        showItems();
    }

    private void showItems() {
        removeAllViews();
        if (layoutManager == null || adapter == null) {
            return;
        }
        Context context = getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(layoutManager.orientation);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = adapter.createAndBind(list, i);
            list.addView(item, layoutManager.reverseLayout ? 0 : list.getChildCount());
        }
        ViewGroup scroller = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
                ? new HorizontalScrollView(context) : new ScrollView(context);
        scroller.addView(list);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        View createAndBind(ViewGroup parent, int position) {
            // Every item is created with view type 0, because this stub's Adapter has no
            // getItemViewType. Recyclerview passes whatever getItemViewType returns for the
            // position.
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
