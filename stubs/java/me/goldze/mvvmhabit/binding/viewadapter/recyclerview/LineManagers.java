// Stands in for MVVMHabit's me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

public class LineManagers {
    /** Horizontal divider lines between the rows. */
    public static LineManagerFactory horizontal() {
        return new LineManagerFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                // Draws the support library's default divider, where MVVMHabit draws its own
                // DividerLine.
                return new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            }
        };
    }

    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }
}
