// Stands in for MVVMHabit's me.goldze.mvvmhabit.binding.command.BindingConsumer.
package me.goldze.mvvmhabit.binding.command;

/** An action bound to a view event, taking the event's value. */
public interface BindingConsumer<T> {
    void call(T t);
}
