package hec.gfx2d;

/**
 * Keeps the nesting depth of the property blocks being written, so each block's lines are
 * indented one step deeper than the block around it.
 */
public class PropertiesSerializer
{
  private static int _recursion = 0;

  public static void incrementRecursion()
  {
    _recursion++;
  }

  public static void decrementRecursion()
  {
    if(_recursion > 0)
      _recursion--;
  }

  /** @return a tab for each level of nesting */
  public static String getIndent()
  {
    StringBuilder indent = new StringBuilder();
    for(int i = 0; i < _recursion; i++)
      indent.append('\t');
    return indent.toString();
  }
}
