/*
 * A ComponentProvider that can also create a ChatExporter.
 */
package unnamed;

public interface RendererProvider extends ComponentProvider {
    ChatExporter createRenderer();
}
