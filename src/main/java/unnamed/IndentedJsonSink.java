package unnamed;

/** A JSON text sink, as the pretty-printing writer takes it. */
public interface IndentedJsonSink extends JsonTextWriter {
}
