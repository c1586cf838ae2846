package unnamed;

/** A receiver of one value (c). */
public interface ValueReceiver {
    void receive(Object value);
}
