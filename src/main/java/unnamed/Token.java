/*
 * Base token that carries only a name, fixed at construction.
 */
package unnamed;

/** A syntax-highlighting token: its name (type), such as "keyword" or "class-name". */
public class Token {
    public final String name;

    public Token(String name) {
        this.name = name;
    }
}
