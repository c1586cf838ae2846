package unnamed;

/** Takes the message limit chosen in MessageLimitDialog. */
public interface Handler2 {
    void setLimit(int limit);
}
