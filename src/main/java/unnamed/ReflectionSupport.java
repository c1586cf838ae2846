package unnamed;

/** Gson's access to reflection features that only newer Java versions have (records). */
public class ReflectionSupport {
}
