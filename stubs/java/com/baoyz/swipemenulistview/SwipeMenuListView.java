// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which is not served. A ListView
// whose rows show, beside the adapter's row view, the menu the SwipeMenuCreator builds: one button
// per SwipeMenuItem (its title, colours and width). Here the menu is always shown instead of being
// revealed by a swipe. A tap on a button calls onMenuItemClick(position, menu, index); each list
// child is such a row, holding the adapter's view and the menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Passes everything to the app's adapter and puts each of its row views into a MenuRow.
     */
    class MenuAdapter implements WrapperListAdapter {

        ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            row.position = position;
            // The creator may be set after the adapter, so the menu is made when the row is bound.
            if (row.menu == null && menuCreator != null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                row.setMenu(menu);
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * One list row: the adapter's view, filling the width left over, then the menu buttons.
     */
    class MenuRow extends LinearLayout {

        View content;
        SwipeMenu menu;
        int position;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = params != null ? params.height : LayoutParams.WRAP_CONTENT;
            addView(view, 0, new LinearLayout.LayoutParams(0, height, 1f));
        }

        void setMenu(final SwipeMenu menu) {
            this.menu = menu;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackground(item.getBackground());
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }
    }
}
