package unnamed;

/** A JSON text sink, under the name the pretty-printing writer gives it. */
public interface BitmapPool extends JsonTextWriter {
}
