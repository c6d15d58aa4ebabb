/*
 * Supplies the rows of the bottom sheet list: each string is bound to a rounded text view, and the
 * row position picks one of four layouts, so a grouped list gets distinct first, last and single
 * rows while an ungrouped list marks only its last row.
 */
package com.eldero.android.complat.widget.dialog;

import android.view.View;

import com.eldero.android.complat.R;
import com.eldero.android.complat.base.BaseAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

import java.util.List;

public class BottomSheetAdapter extends BaseAdapter<String> {
    private final int TYPE_NORMAL = 0;
    private final int TYPE_TOP = 1;
    private final int TYPE_BOTTOM = 2;
    private final int TYPE_SINGLE = 3;

    /**
     * Set by the dialog builder to true when the sheet has no title.
     */
    private boolean grouped;

    BottomSheetAdapter(List<String> data, boolean grouped) {
        this.data = data;
        this.grouped = grouped;
    }

    @Override
    public BaseViewHolder<String> createItemViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_NORMAL) {
            return R.layout.jm_bottom_sheet_item;
        } else if (viewType == TYPE_TOP) {
            return R.layout.jm_bottom_sheet_item_top;
        } else if (viewType == TYPE_BOTTOM) {
            return R.layout.jm_bottom_sheet_item_bottom;
        } else if (viewType == TYPE_SINGLE) {
            return R.layout.jm_bottom_sheet_item_single;
        }
        // Not reached from this class, since getItemViewType returns only the four constants
        // above.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example, grouped with three items: positions 0, 1 and 2 give TOP, NORMAL and BOTTOM;
        // with one item, SINGLE wins before the position checks.
        if (grouped) {
            if (data.size() == 1) {
                return TYPE_SINGLE;
            }

            if (position == 0) {
                return TYPE_TOP;
            } else if (position == data.size() - 1) {
                return TYPE_BOTTOM;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            // Ungrouped, a single item is at position 0, which equals size minus one, so it takes
            // the BOTTOM layout.
            if (position == data.size() - 1) {
                return TYPE_BOTTOM;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    class ItemViewHolder extends BaseViewHolder<String> {
        JmRoundTextView textView;

        ItemViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.bottom_sheet_item_tv);
        }

        @Override
        public void bindData(String entity, int position) {
            textView.setText(entity);
        }
    }
}
