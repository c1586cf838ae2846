/*
 * Holds an immutable snapshot of one back-gesture event. progress is the platform's 0-to-1
 * fraction and swipeEdge its edge constant, both stored unchanged.
 */
package unnamed;

/** A back gesture's values as the platform reports them. */
public final class BackEventState {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;
    public final long frameTimeMillis;

    public BackEventState(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }
}
