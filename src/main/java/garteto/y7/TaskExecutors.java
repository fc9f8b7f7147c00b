package garteto.y7;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The worker thread that the media queries run on. */
public class TaskExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
