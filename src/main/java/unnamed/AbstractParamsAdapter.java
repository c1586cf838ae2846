package unnamed;

/** A JSON format: its settings and the serializers it knows. */
public abstract class AbstractParamsAdapter {
    public final TypeSchema configuration;
    public final AdapterConfig serializersModule;

    public AbstractParamsAdapter(TypeSchema configuration, AdapterConfig serializersModule) {
        this.configuration = configuration;
        this.serializersModule = serializersModule;
    }
}
