/*
 * Binding adapters that link a TabLayout to BindingCommands. One passes the layout itself to a
 * command when the attribute is bound; the other registers a listener that reports selected
 * positions.
 */
package com.eldero.dictionary.base.adapter.tablayout;

import android.databinding.BindingAdapter;
import android.support.design.widget.TabLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /** Hands the tab layout to the command, which fills in the tabs. */
    @BindingAdapter({"onItemClickCommand"})
    public static void onItemClickCommand(TabLayout tabLayout, BindingCommand<TabLayout> command) {
        // An unset command leaves the tab layout untouched.
        if (command != null) {
            command.execute(tabLayout);
        }
    }

    /** Runs the command with the position of each tab selected. */
    @BindingAdapter({"getSelectedTabPosition"})
    public static void getSelectedTabPosition(TabLayout tabLayout, final BindingCommand<Integer> command) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (command != null) {
                    command.execute(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
