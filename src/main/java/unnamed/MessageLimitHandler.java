package unnamed;

/** Takes the message limit chosen in MessageLimitDialog. */
public interface MessageLimitHandler {
    void setLimit(int limit);
}
