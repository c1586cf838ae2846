/*
 * A log record: its level and logger.
 */
package unnamed;

public final class LogEvent {
    public int level;
    public LoggerRef logger;
}
