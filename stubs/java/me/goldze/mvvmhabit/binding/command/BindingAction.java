// Stands in for MVVMHabit's me.goldze.mvvmhabit.binding.command.BindingAction.
package me.goldze.mvvmhabit.binding.command;

/** An action bound to a view event, taking no argument. */
public interface BindingAction {
    void call();
}
