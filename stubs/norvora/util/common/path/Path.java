/*
 * Stand-in for the client framework's norvora.util.common.path.Path: a data
 * path of steps joined by "/".
 */
package norvora.util.common.path;

/**
 * A path to page data or to a resource.
 */
public final class Path {

  private final String text;

  /**
   * Creates the path of the given steps from the root.
   *
   * @param steps the steps; a step may hold several joined by "/", and a
   * leading "/" adds nothing
   */
  public Path(final String... steps) {
    this("", steps);
  }

  private Path(final String base, final String[] steps) {
    final StringBuilder builder = new StringBuilder(base);
    for (final String step : steps) {
      builder.append('/').append(step.startsWith("/") ? step.substring(1) : step);
    }
    text = builder.toString();
  }

  /**
   * @param steps the steps to add, as for the constructor
   * @return this path extended by the steps
   */
  public Path extendPath(final String... steps) {
    return new Path(text, steps);
  }

  /**
   * Fills a numbered "[]" of the path with an index: item[] becomes item[3].
   *
   * @param position which "[]", counted from 0
   * @param index the index to fill in
   * @param unused a flag of the framework's that the stand-in needs not
   * @return the indexed path
   */
  public Path applyIndex(final int position, final int index,
    final boolean unused) {
    int at = text.indexOf("[]");
    for (int i = 0; i < position; i++) {
      at = text.indexOf("[]", at + 1);
    }
    return new Path(text.substring(0, at + 1) + index + text.substring(at + 1),
      new String[0]);
  }

  /**
   * @return whether the path has no steps
   */
  public boolean isEmpty() {
    return text.isEmpty();
  }

  @Override
  public String toString() {
    return text;
  }
}
