/*
 * Gson fills the id, the name and description maps, and descriptionLegal from JSON keys of the
 * same names, and the getters expose all but descriptionLegal. Identity rests on id alone: two
 * entities with the same id are equal and hash alike, whatever their maps hold.
 */
package consent.ui;

import java.util.Map;

public class LocalizedEntity {

  @com.google.gson.annotations.SerializedName("id")
  private String id;

  @com.google.gson.annotations.SerializedName("name")
  private Map<String, String> name;

  @com.google.gson.annotations.SerializedName("description")
  private Map<String, String> description;

  @com.google.gson.annotations.SerializedName("descriptionLegal")
  private String descriptionLegal;

  public Map<String, String> getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public Map<String, String> getName() {
    return name;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LocalizedEntity)) return false;

    return ((LocalizedEntity) o).id.equals(id);
  }

  @Override public int hashCode() {
    // A null id hashes to 0, which keeps hashCode consistent with an equals that compares ids
    // only.
    return id == null ? 0 : id.hashCode();
  }
}
