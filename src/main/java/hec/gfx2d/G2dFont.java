package hec.gfx2d;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared fonts: a font of a given name, style and size is built once and then reused.
 */
public class G2dFont
{
  private static final Map<String, Font> _fonts = new HashMap<String, Font>();

  public static synchronized Font newFont(String name, int style, int size)
  {
    String key = name + "/" + style + "/" + size;
    Font font = _fonts.get(key);
    if(font == null)
    {
      font = new Font(name, style, size);
      _fonts.put(key, font);
    }
    return font;
  }
}
