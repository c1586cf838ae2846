package unnamed;

public interface CharSequenceBuffer extends CharSequence {
}
