package unnamed;

/** Where a document comes from; a DocumentFileResolver turns it into the document. */
public interface DocumentSource {
}
