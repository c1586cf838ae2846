package unnamed;

/** An event met while parsing syntax. */
public class SyntaxEvent {
}
