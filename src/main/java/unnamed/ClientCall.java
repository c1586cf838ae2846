package unnamed;

/** Ktor's HttpClientCall as the app refers to it: the call a request belongs to. */
public class ClientCall {
}
