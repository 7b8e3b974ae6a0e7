/*
 * Stand-in for IBM's org.apache.commons.json.JSONArray, which no registry
 * serves: a thin replacement that hands the work on to org.json.
 */
package org.apache.commons.json;

/**
 * A JSON array.
 */
public class JSONArray {

  private final org.json.JSONArray json;

  /**
   * Creates an empty array.
   */
  public JSONArray() {
    this(new org.json.JSONArray());
  }

  JSONArray(final org.json.JSONArray json) {
    this.json = json;
  }

  /**
   * Appends a value.
   *
   * @return this array
   */
  public JSONArray put(final Object value) {
    json.put(unwrap(value));
    return this;
  }

  /**
   * @return the number of values
   */
  public int length() {
    return json.length();
  }

  /**
   * @return the object at the index
   * @throws JSONException when there is no object at the index
   */
  public JSONObject getJSONObject(final int index) throws JSONException {
    try {
      return new JSONObject(json.getJSONObject(index));
    } catch (final org.json.JSONException e) {
      throw new JSONException(e);
    }
  }

  static Object unwrap(final Object value) {
    if (value instanceof JSONObject) {
      return ((JSONObject) value).json;
    }
    return value instanceof JSONArray ? ((JSONArray) value).json : value;
  }
}
