package unnamed;

/** The retry plugin's configuration as its predicates receive it. */
public class RetryPredicateContext {
}
