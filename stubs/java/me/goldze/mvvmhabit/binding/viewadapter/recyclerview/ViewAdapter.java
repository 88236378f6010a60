// Stands in for MVVMHabit's me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

public class ViewAdapter {
    /** lineManager: adds the factory's divider to the list. */
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }
}
