package unnamed;

/** The call a request is handed to. */
public interface Client extends Call {
}
