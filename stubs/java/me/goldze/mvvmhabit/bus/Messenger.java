// Stands in for MVVMHabit's me.goldze.mvvmhabit.bus.Messenger, a message bus keyed by token and type.
package me.goldze.mvvmhabit.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.goldze.mvvmhabit.binding.command.BindingConsumer;

/**
 * Delivers a message, on the sender's thread, to every recipient registered for the same token
 * and a type the message is an instance of. Recipients stay registered until unregister.
 */
public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration<?>> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public synchronized <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> action) {
        // Holds the recipient strongly until unregister; MVVMHabit's Messenger keeps recipients by
        // weak reference.
        registrations.add(new Registration<>(recipient, token, tClass, action));
    }

    public <T> void send(T message, Object token) {
        List<Registration<?>> targets;
        synchronized (this) {
            targets = new ArrayList<>(registrations);
        }
        for (Registration<?> registration : targets) {
            if (Objects.equals(registration.token, token) && registration.type.isInstance(message) && isRegistered(registration)) {
                registration.deliver(message);
            }
        }
    }

    /** Drops every registration of the recipient. */
    public synchronized void unregister(Object recipient) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).recipient == recipient) {
                registrations.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(Registration<?> registration) {
        return registrations.contains(registration);
    }

    private static class Registration<T> {
        final Object recipient;
        final Object token;
        final Class<T> type;
        final BindingConsumer<T> action;

        Registration(Object recipient, Object token, Class<T> type, BindingConsumer<T> action) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action = action;
        }

        void deliver(Object message) {
            action.call(type.cast(message));
        }
    }
}
