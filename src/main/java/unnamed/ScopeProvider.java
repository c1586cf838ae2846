package unnamed;

public interface ScopeProvider {
    ExecutionContext getContext();
}
