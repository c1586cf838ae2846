/*
 * A log sink that reports every level as enabled. Each warn, info or trace call becomes a LogEvent
 * holding only the numeric level and logRecord, which is appended to queue. The message and
 * throwable are not stored in the event. No constructor sets logRecord or queue, so both must be
 * assigned before logging.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueLogger implements LogSink, Serializable {
    public LoggerRef logRecord;
    public LinkedBlockingQueue queue;

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final void warn(String message, Throwable error) {
        // Level numbers: warn and warnMessage use 5, info uses 4 and trace uses 2.
        log(5);
    }

    @Override
    public final void info(String message, Throwable error) {
        log(4);
    }

    @Override
    public final void trace(String message) {
        log(2);
    }

    @Override
    public final void warnMessage(String message) {
        log(5);
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    public final void log(int level) {
        LogEvent event = new LogEvent();
        System.currentTimeMillis();
        event.level = level;
        event.logger = this.logRecord;
        Thread.currentThread().getName();
        // LinkedBlockingQueue.add throws IllegalStateException when a bounded queue is full
        // instead of waiting for space.
        this.queue.add(event);
    }
}
