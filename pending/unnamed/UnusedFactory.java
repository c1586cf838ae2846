package unnamed;

/**
 * Method a always throws AssertionError. The int constructor argument is ignored.
 */
public final class UnusedFactory implements y02 {
    private UnusedFactory() {}

    @Override
    public final x02 a(LazyViewModel model, h22 type) {
        throw new AssertionError("Factory should not be used");
    }

    public UnusedFactory(int ignored) {
        this();
    }
}
