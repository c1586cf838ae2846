package unnamed;

/** Told each time a search query changes. */
public interface ResultConsumer {
    void onQueryChanged(String query);
}
