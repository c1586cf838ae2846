/*
 * Declares a lookup that turns a document source into a ChatExporter.
 */
package unnamed;

public interface DocumentFileResolver {
    ChatExporter resolve(DocumentSource source);
}
