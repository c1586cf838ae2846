/*
 * An AbstractParamsAdapter that adds nothing beyond passing on its schema and config.
 */
package unnamed;

public final class ParamsAdapter extends AbstractParamsAdapter {
    public ParamsAdapter(TypeSchema elementType, AdapterConfig config) {
        super(elementType, config);
    }
}
