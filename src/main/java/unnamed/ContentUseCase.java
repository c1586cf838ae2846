package unnamed;

/** A use case a view model runs for its screen's content. */
public interface ContentUseCase {
}
