package hec.gfx2d;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Opens the defaults files of the property classes. Each class keeps its defaults in a file named
 * by its static getFileName() (its simple name when it has none), in the folder the system
 * property "hec.gfx2d.defaults.dir" names, or in ".gfx2d" under the user's home.
 */
public class PlotDefaultsManager
{
  public static final String DIRECTORY_PROPERTY = "hec.gfx2d.defaults.dir";
  private static final PlotDefaultsManager _defaults = new PlotDefaultsManager();

  public static PlotDefaultsManager getDefaults()
  {
    return _defaults;
  }

  /** @return the defaults file of a property class */
  public File getFile(Class cls)
  {
    String dir = System.getProperty(DIRECTORY_PROPERTY);
    if(dir == null)
      dir = new File(System.getProperty("user.home"), ".gfx2d").getPath();
    String name;
    try
    {
      name = (String)cls.getMethod("getFileName").invoke(null);
    }
    catch(ReflectiveOperationException e)
    {
      name = cls.getSimpleName();
    }
    return new File(dir, name);
  }

  /** @return a writer that replaces the class's defaults file, or null when it can't be opened */
  public BufferedWriter getBufferedWriter(Class cls)
  {
    File file = getFile(cls);
    file.getParentFile().mkdirs();
    try
    {
      return new BufferedWriter(new FileWriter(file));
    }
    catch(IOException e)
    {
      System.out.println("Can't write the defaults file " + file + ": " + e.getMessage());
      return null;
    }
  }

  /** @return a reader of the class's defaults file, or null when there is none */
  public BufferedReader getBufferedReader(Class cls)
  {
    File file = getFile(cls);
    try
    {
      return file.isFile() ? new BufferedReader(new FileReader(file)) : null;
    }
    catch(IOException e)
    {
      return null;
    }
  }
}
