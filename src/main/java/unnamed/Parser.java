package unnamed;

/** A markdown parser (the shared one, once made). */
public class Parser {
}
