/*
 * Stand-in for the client framework's norvora.util.client.model.FieldBuilder.
 */
package norvora.util.client.model;

import java.util.Collections;
import java.util.Map;

import norvora.util.common.path.Path;

/**
 * Builds a field, usually from a copy of another.
 */
public class FieldBuilder {

  private Path sourcePath;

  private Path targetPath;

  private String domain;

  private String style;

  private Map<String, String> parameters = Collections.emptyMap();

  /**
   * Takes over everything of a field.
   *
   * @param component the field to copy
   */
  public void copy(final Component component) {
    final Field field = (Field) component;
    sourcePath = field.getBinding().getSourcePath();
    targetPath = field.getBinding().getTargetPath();
    domain = field.getDomain();
    style = field.getStyle();
    parameters = field.getParameters();
  }

  /**
   * @param path the path the field's value is read from
   */
  public void setSourcePath(final Path path) {
    sourcePath = path;
  }

  /**
   * @param path the path the field's value is submitted to
   */
  public void setTargetPath(final Path path) {
    targetPath = path;
  }

  /**
   * @param steps the steps, from the root, of the path the field's value is
   * submitted to
   */
  public void setTargetPath(final String[] steps) {
    setTargetPath(new Path(steps));
  }

  /**
   * @param domain the name of the field's domain
   */
  public void setDomain(final String domain) {
    this.domain = domain;
  }

  /**
   * @param style the name of the field's style
   */
  public void setStyle(final String style) {
    this.style = style;
  }

  /**
   * @return the field built
   */
  public Component getComponent() {
    return new Field(sourcePath, targetPath, domain, style, parameters);
  }
}
