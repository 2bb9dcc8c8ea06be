package hec.gfx2d;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the property classes that keep default values: one static table of defaults, shared by
 * all of them, keyed by a class prefix plus a property name (e.g. "Legend_legendVisible"). New
 * property objects start from the table; the defaults file reads into it and is written from it.
 */
public class PlotProperties implements Cloneable
{
  private static final Map<String, Object> _defaults = new HashMap<String, Object>();

  /** @return the table of defaults itself, by key */
  public static Map<String, Object> getDefaults()
  {
    return _defaults;
  }

  /** Sets the default of a key; booleans and ints are kept boxed. */
  public static void setDefault(String key, Object value)
  {
    _defaults.put(key, value);
  }

  /** @return the default object of a key (not a copy), or null */
  public static Object getDefaultObject(String key)
  {
    return _defaults.get(key);
  }

  /** @return the default of a key, false when it has none */
  public static boolean getDefaultBoolean(String key)
  {
    Object value = _defaults.get(key);
    return value instanceof Boolean && ((Boolean)value).booleanValue();
  }

  /** @return the default of a key, 0 when it has none */
  public static int getDefaultInt(String key)
  {
    Object value = _defaults.get(key);
    return value instanceof Number ? ((Number)value).intValue() : 0;
  }

  /** @return the default of a key as text, null when it has none */
  public static String getDefaultString(String key)
  {
    Object value = _defaults.get(key);
    return value == null ? null : value.toString();
  }

  /** @return true when the key has a default and it equals the value */
  public static boolean isDefault(String key, Object value)
  {
    Object def = _defaults.get(key);
    return def != null && def.equals(value);
  }
}
