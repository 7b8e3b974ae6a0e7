/*
 * Stand-in for the client framework's
 * norvora.util.client.model.ComponentBuilderFactory.
 */
package norvora.util.client.model;

/**
 * Creates component builders.
 */
public final class ComponentBuilderFactory {

  private ComponentBuilderFactory() {
  }

  /**
   * @return a new, empty field builder
   */
  public static FieldBuilder createFieldBuilder() {
    return new FieldBuilder();
  }
}
