/*
 * A log target that reports its enabled levels and takes messages.
 */
package unnamed;

public interface LogSink {
    boolean isErrorEnabled();

    boolean isWarnEnabled();

    boolean isInfoEnabled();

    boolean isDebugEnabled();

    boolean isTraceEnabled();

    void warn(String message, Throwable error);

    void info(String message, Throwable error);

    void trace(String message);

    void warnMessage(String message);
}
