/*
 * Bundles a config, a listener, a task executor, a ScheduledExecutorService and the shared
 * context. All of them are final and stored as given by the constructor, so the bundle never
 * changes after it is built.
 */
package garteto.internal;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledService {
    public final ServiceConfig config;
    public final ServiceListener listener;
    public final TaskExecutor taskExecutor;
    public final ScheduledExecutorService executor;
    public final SharedContext context;

    public ScheduledService(ServiceConfig config, ServiceListener listener, TaskExecutor taskExecutor, ScheduledExecutorService executor, SharedContext context) {
        this.config = config;
        this.listener = listener;
        this.taskExecutor = taskExecutor;
        this.executor = executor;
        this.context = context;
    }
}
