package unnamed;

import android.text.Spanned;
import android.widget.TextView;

/** A markdown renderer plugin: each hook does nothing unless the plugin has a part in that step. */
public abstract class DecoratorBase extends AbstractPlugin {
    /** After the rendered text is set on the view. */
    public void decorate(TextView textView) {
    }

    /** Before a new render starts. */
    public void reset() {
    }

    /** Before the rendered text is set on the view. */
    public void clear(TextView textView, Spanned spanned) {
    }

    /** Once the plugins are known: may look up another plugin. */
    public void attach(PluginRegistry registry) {
    }

    /** Sets up the render context (the image loader, for one). */
    public void configure(RenderContext context) {
    }

    /** Adds parser extensions. */
    public void build(ExtensionHolder holder) {
    }

    /** Registers span factories by node type. */
    public void register(Options options) {
    }

    /** Registers node renderers by node type. */
    public void registerAll(Options options) {
    }
}
