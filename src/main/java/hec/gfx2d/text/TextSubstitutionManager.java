package hec.gfx2d.text;

/**
 * Replaces tokens in label text with values taken from the plotted objects. The project defines
 * no tokens of its own, so text passes through unchanged.
 */
public class TextSubstitutionManager
{
  private static final TextSubstitutionManager _manager = new TextSubstitutionManager();

  public static TextSubstitutionManager getTextSubstitutionManager()
  {
    return _manager;
  }

  /**
   * @param text the text to fill in
   * @param objects the plotted objects the text describes
   * @return the text with its tokens replaced
   */
  public String replaceTokens(String text, Object[] objects)
  {
    return text;
  }
}
