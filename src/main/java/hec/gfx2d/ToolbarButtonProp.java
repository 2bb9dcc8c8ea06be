package hec.gfx2d;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

import rma.util.RMAIO;

/**
 * One button of a viewport toolbar: the command it gives, its icon and its tooltip.
 */
public class ToolbarButtonProp implements Cloneable
{
  public String name = "";
  public String iconPath = "";
  public String toolTip = "";

  public Object getClone()
  {
    try
    {
      return clone();
    }
    catch(CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** Writes "name=", "iconPath=" and "toolTip=" lines, then endLabel at the caller's indent. */
  public void writeProperties(BufferedWriter bw, String endLabel)
  {
    PropertiesSerializer.incrementRecursion();
    String indent = PropertiesSerializer.getIndent();
    RMAIO.fout(bw, indent + "name=" + name);
    RMAIO.fout(bw, indent + "iconPath=" + iconPath);
    RMAIO.fout(bw, indent + "toolTip=" + toolTip);
    PropertiesSerializer.decrementRecursion();
    RMAIO.fout(bw, PropertiesSerializer.getIndent() + endLabel);
  }

  /** Reads the lines writeProperties writes, up to and including endLabel. */
  public void readProperties(BufferedReader br, String endLabel)
  {
    try
    {
      String line;
      while((line = br.readLine()) != null)
      {
        String type = RMAIO.getType(line, "=");
        String param = RMAIO.getParam(line, "=");
        if(type.equalsIgnoreCase(endLabel))
          return;
        if(type.equalsIgnoreCase("name"))
          name = param;
        else if(type.equalsIgnoreCase("iconPath"))
          iconPath = param;
        else if(type.equalsIgnoreCase("toolTip"))
          toolTip = param;
      }
    }
    catch(IOException e)
    {
      System.out.println("Error in readProperties(BufferedReader) of ToolbarButtonProp");
    }
  }
}
