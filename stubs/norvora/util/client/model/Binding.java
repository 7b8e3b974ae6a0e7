/*
 * Stand-in for the client framework's binding of a field to its data.
 */
package norvora.util.client.model;

import norvora.util.common.path.Path;

/**
 * The paths that a field reads from and writes to.
 */
public class Binding {

  private final Path sourcePath;

  private final Path targetPath;

  Binding(final Path sourcePath, final Path targetPath) {
    this.sourcePath = sourcePath;
    this.targetPath = targetPath;
  }

  /**
   * @return the path the field's value is read from, or null
   */
  public Path getSourcePath() {
    return sourcePath;
  }

  /**
   * @return the path the field's value is submitted to, or null
   */
  public Path getTargetPath() {
    return targetPath;
  }
}
