/*
 * Has a single method, so Java lambdas and Kotlin SAM conversions can implement it.
 */
package unnamed;

/** Told each time a search query changes. */
public interface QueryChangeListener {
    void onQueryChanged(String query);
}
