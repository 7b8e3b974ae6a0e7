/*
 * Stand-in for the client framework's norvora.util.client.model.Field.
 */
package norvora.util.client.model;

import java.util.Map;

import norvora.util.common.path.Path;

/**
 * A field of a page: its binding, domain, style and parameters.
 */
public class Field implements Component {

  private final Binding binding;

  private final String domain;

  private final String style;

  private final Map<String, String> parameters;

  /**
   * @param sourcePath the path its value is read from, or null
   * @param targetPath the path its value is submitted to, or null
   * @param domain the name of its domain, or null
   * @param style the name of its style, or null
   * @param parameters its parameters by name
   */
  public Field(final Path sourcePath, final Path targetPath,
    final String domain, final String style,
    final Map<String, String> parameters) {
    this.binding = new Binding(sourcePath, targetPath);
    this.domain = domain;
    this.style = style;
    this.parameters = parameters;
  }

  /**
   * @return the field's binding
   */
  public Binding getBinding() {
    return binding;
  }

  /**
   * @return the field's domain, or null
   */
  public String getDomain() {
    return domain;
  }

  /**
   * @return the field's style, or null
   */
  public String getStyle() {
    return style;
  }

  /**
   * @return the field's parameters by name
   */
  public Map<String, String> getParameters() {
    return parameters;
  }
}
