/*
 * Binding adapter that attaches one page-change listener to a ViewPager and routes its three
 * callbacks to optional BindingCommands.
 */
package com.eldero.dictionary.base.adapter.viewpager;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /** Runs the commands on the pager's scroll (with the position), page selection and scroll state. */
    @BindingAdapter(value = {"onPageScrolledCommand", "onPageSelectedCommand", "onPageScrollStateChangedCommand"}, requireAll = false)
    public static void onScrollChangeCommand(ViewPager viewPager, final BindingCommand<Integer> onPageScrolledCommand,
            final BindingCommand<Integer> onPageSelectedCommand, final BindingCommand<Integer> onPageScrollStateChangedCommand) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolledCommand != null) {
                    // Only the position is passed on, so during a drag this command fires
                    // repeatedly with the same position while the offset changes.
                    onPageScrolledCommand.execute(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelectedCommand != null) {
                    onPageSelectedCommand.execute(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageScrollStateChangedCommand != null) {
                    // Passes the pager's SCROLL_STATE constant: 0 idle, 1 dragging, 2 settling.
                    onPageScrollStateChangedCommand.execute(state);
                }
            }
        });
    }
}
