package consent.ui;

import java.util.Map;

public class LocalizedEntity {

  @g.l.e.s.c("id")
  private String id;

  @g.l.e.s.c("name")
  private Map<String, String> name;

  @g.l.e.s.c("description")
  private Map<String, String> description;

  @g.l.e.s.c("descriptionLegal")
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

  /**
   * Equality rests on id alone, so entities with different names but the same id are equal. The
   * other entity's id must not be null.
   */
  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LocalizedEntity)) return false;

    return ((LocalizedEntity) o).id.equals(id);
  }
}
