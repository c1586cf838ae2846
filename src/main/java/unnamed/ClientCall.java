package unnamed;

/** Ktor's HttpClientCall as the renamed build names it: the call a request belongs to. */
public class ClientCall {
}
