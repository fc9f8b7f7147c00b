/*
 * Supplies a new ScheduledService on each get call, built from the five providers held as fields.
 * Every provider is queried afresh on each call, so each service receives whatever config,
 * listener, task executor, scheduled executor and context the providers return at that moment. The
 * static create method only forwards its arguments to the constructor.
 */
package garteto.internal;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements ComponentFactory {
    public final ValueProvider<ServiceConfig> configProvider;
    public final ValueProvider<ServiceListener> listenerProvider;
    public final ValueProvider<TaskExecutor> taskExecutorProvider;
    public final ValueProvider<ScheduledExecutorService> executorProvider;
    public final ValueProvider<SharedContext> contextProvider;

    public ServiceFactory(ValueProvider<ServiceConfig> configProvider, ValueProvider<ServiceListener> listenerProvider, ValueProvider<TaskExecutor> taskExecutorProvider, ValueProvider<ScheduledExecutorService> executorProvider, ValueProvider<SharedContext> contextProvider) {
        this.configProvider = configProvider;
        this.listenerProvider = listenerProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory create(ValueProvider<ServiceConfig> configProvider, ValueProvider<ServiceListener> listenerProvider, ValueProvider<TaskExecutor> taskExecutorProvider, ValueProvider<ScheduledExecutorService> executorProvider, ValueProvider<SharedContext> contextProvider) {
        return new ServiceFactory(configProvider, listenerProvider, taskExecutorProvider, executorProvider, contextProvider);
    }

    @Override
    public final Object get() {
        // The argument order must match the ScheduledService constructor, and Java evaluates the
        // provider calls from left to right.
        return new ScheduledService(configProvider.get(), listenerProvider.get(), taskExecutorProvider.get(), executorProvider.get(), contextProvider.get());
    }
}
