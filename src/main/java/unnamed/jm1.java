package unnamed;

/**
 * The renamed build's ShapeAppearanceModel: corner treatments a (top left), b (top right),
 * c (bottom right), d (bottom left); corner sizes e to h in the same order; edge treatments i to l.
 */
public final class jm1 {
    public e22 a = new e22();
    public e22 b = new e22();
    public e22 c = new e22();
    public e22 d = new e22();
    public iv e = new bp(0.0f);
    public iv f = new bp(0.0f);
    public iv g = new bp(0.0f);
    public iv h = new bp(0.0f);
    public Object i = new Object();
    public Object j = new Object();
    public Object k = new Object();
    public Object l = new Object();
}
