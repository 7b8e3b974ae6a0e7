/*
 * Stand-in for the client framework's
 * norvora.util.client.path.util.ClientPaths: the roots of the resource paths
 * that the data accessor reads from the project's files on the class path.
 */
package norvora.util.client.path.util;

import norvora.util.common.path.Path;

/**
 * Resource path roots.
 */
public final class ClientPaths {

  /** Bundle name, then key: a resource bundle's text. */
  public static final Path GENERAL_RESOURCES_PATH = new Path("resources/general");

  /** Key: a text of CDEJResources.properties. */
  public static final Path CDEJ_RESOURCES_PATH = new Path("resources/cdej");

  /** Name[key]: a text of Name.properties. */
  public static final Path APP_PROP_RESOURCE_PATH = new Path("resources/properties");

  /** Name, then "binary": the resource's bytes. */
  public static final Path APP_RESOURCE_PATH = new Path("resources/application");

  /** Table[]: the codes (raw) or descriptions of codetable/Table.xml. */
  public static final Path CODE_TABLE_PATH = new Path("code-tables");

  private ClientPaths() {
  }
}
