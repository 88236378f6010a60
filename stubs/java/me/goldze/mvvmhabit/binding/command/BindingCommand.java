// Stands in for MVVMHabit's me.goldze.mvvmhabit.binding.command.BindingCommand.
package me.goldze.mvvmhabit.binding.command;

/** Wraps the action a binding adapter runs on a view event. */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /** Runs the action given without an argument, if any. */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /** Runs the action that takes an argument, if any. */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
