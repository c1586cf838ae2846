/*
 * Three exclusive choices: every model, only free models, or only paid models.
 */
package unnamed;

/** Which models the model list shows by price. */
public enum CostFilter {
    ALL,
    FREE,
    PAID,
}
