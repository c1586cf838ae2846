/*
 * Holds an immutable snapshot of a back-gesture event: the constructor copies touch position,
 * progress, swipe edge and frame time out of a BackEventState, and toString prints all five values
 * for logging.
 */
package unnamed;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    /**
     * Reads every field from the given state once; a null event throws NullPointerException before
     * any field is set.
     */
    public BackEventCompat(BackEventState event) {
        float x = event.touchX;
        float y = event.touchY;
        float progressValue = event.progress;
        int edge = event.swipeEdge;
        long frameTime = event.frameTimeMillis;
        this.touchX = x;
        this.touchY = y;
        this.progress = progressValue;
        this.swipeEdge = edge;
        this.frameTimeMillis = frameTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BackEventCompat(touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        builder.append(this.swipeEdge);
        builder.append(", frameTimeMillis=");
        builder.append(this.frameTimeMillis);
        builder.append(')');
        return builder.toString();
    }
}
