package unnamed;

public interface IntIterable extends Iterable<Integer> {
}
