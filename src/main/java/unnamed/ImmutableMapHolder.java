/*
 * Holds a map reference exactly as passed in, with no copy; EMPTY holds the shared
 * Collections.EMPTY_MAP.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ImmutableMapHolder {
  public static final ImmutableMapHolder EMPTY;

  public final Map map;

  static {
    Map emptyMap = Collections.EMPTY_MAP;
    List emptyList = Collections.EMPTY_LIST;
    EMPTY = new ImmutableMapHolder(emptyMap);
  }

  public ImmutableMapHolder(Map map) {
    this.map = map;
  }
}
