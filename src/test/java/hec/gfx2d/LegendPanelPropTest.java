/*
 * Tests the text round trip, the shared defaults and the copying of the legend and toolbar
 * property classes. Each round-trip test writes an object through writeProperties into a string,
 * with "End" as the end label. It reads that string into a fresh object and checks that a second
 * write gives the same text, which ties the read and write formats together. The defaults test
 * points PlotDefaultsManager at a temporary directory through a system property. resetDefaults
 * clears that property and calls initDefaults after every test, so a changed default is not left
 * behind for the next test.
 */
package hec.gfx2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LegendPanelPropTest
{
  @AfterEach
  void resetDefaults()
  {
    System.clearProperty(PlotDefaultsManager.DIRECTORY_PROPERTY);
    // JUnit runs this even when the test failed, so defaults set by a failing test are reset too.
    LegendPanelProp.initDefaults();
  }

  /** @return what write gives, with "End" as the end label */
  private static String written(BiConsumer<BufferedWriter, String> write) throws Exception
  {
    StringWriter out = new StringWriter();
    BufferedWriter bw = new BufferedWriter(out);
    // The writer and the end label go to the method under test, which writes its whole block into
    // the buffer.
    write.accept(bw, "End");
    // Closing flushes the BufferedWriter into the StringWriter; without it, text still in the
    // buffer would be missing from toString.
    bw.close();
    return out.toString();
  }

  private static BufferedReader reader(String text)
  {
    return new BufferedReader(new StringReader(text));
  }

  @Test
  void legendPropertiesReadBackAsWritten() throws Exception
  {
    LegendPanelProp prop = new LegendPanelProp();
    prop.hasTitleText = true;
    prop.hasRightText = true;
    prop.legendPosition = 2;
    prop.legendVisible = false;
    prop.titleTextProp.text = "Flows";
    prop.titleTextProp.textColor = Color.blue;
    prop.leftTextProp.fontSize = 16;
    prop.rightTextProp.drawBorder = true;
    for(String name : new String[] {"totals", "used"})
    {
      G2dLabelDrawProp item = new G2dLabelDrawProp();
      item.text = name;
      prop.legendItemPropVec.add(item);
    }
    String text = written(prop::writeProperties);

    LegendPanelProp read = new LegendPanelProp();
    // The extra line after the written block must not change what is read back, so reading has to
    // stop at the "End" label.
    read.readProperties(reader(text + "after=1\n"), "End");
    // Comparing the rewritten text with the first covers every written field, including those not
    // asserted one by one below.
    assertEquals(text, written(read::writeProperties));
    assertTrue(read.hasTitleText && read.hasRightText && !read.legendVisible);
    assertEquals(2, read.legendPosition);
    assertEquals("Flows", read.titleTextProp.text);
    assertEquals(Color.blue, read.titleTextProp.textColor);
    assertEquals(16, read.leftTextProp.fontSize);
    assertEquals("used", ((G2dLabelDrawProp)read.getLegendItemProperties().get(1)).text);
    // A new legend still starts from the defaults.
    assertEquals("", new LegendPanelProp().titleTextProp.text);
  }

  @Test
  void legendDefaultsAreWrittenToAndLoadedFromTheDefaultsFile(@TempDir Path dir) throws Exception
  {
    System.setProperty(PlotDefaultsManager.DIRECTORY_PROPERTY, dir.toString());
    LegendPanelProp prop = new LegendPanelProp();
    prop.hasLeftText = true;
    prop.legendPosition = 3;
    prop.titleTextProp.fontSize = 20;
    // setDefaults puts these values in memory, and writeDefaults must then save them as a file
    // named by getFileName in the temporary directory.
    LegendPanelProp.setDefaults(prop);
    assertTrue(LegendPanelProp.writeDefaults());
    assertTrue(dir.resolve(LegendPanelProp.getFileName()).toFile().isFile());

    // Resetting the in-memory defaults first means the values checked below can only have come
    // from the file.
    LegendPanelProp.initDefaults();
    assertFalse(new LegendPanelProp().hasLeftText);
    // The reader is opened through PlotDefaultsManager for the class and closed by
    // try-with-resources after loadDefaults.
    try(BufferedReader br = PlotDefaultsManager.getDefaults().getBufferedReader(LegendPanelProp.class))
    {
      assertTrue(LegendPanelProp.loadDefaults(br));
    }
    LegendPanelProp loaded = new LegendPanelProp();
    assertTrue(loaded.hasLeftText);
    assertEquals(3, loaded.legendPosition);
    assertEquals(20, loaded.titleTextProp.fontSize);
  }

  @Test
  void copiesKeepTheSourceValuesAndChangeApartFromIt()
  {
    LegendPanelProp prop = new LegendPanelProp();
    prop.hasTitleText = true;
    prop.legendPosition = 2;
    prop.legendVisible = false;
    // The copy constructor must carry over the flags and position set on the source.
    LegendPanelProp copy = new LegendPanelProp(prop);
    assertTrue(copy.hasTitleText && !copy.legendVisible);
    assertEquals(2, copy.legendPosition);

    ViewportToolbarProp toolbar = new ViewportToolbarProp();
    ToolbarButtonProp zoom = new ToolbarButtonProp();
    zoom.name = "Zoom";
    toolbar.addButtonProp(zoom);
    // Renaming the clone's first button and adding a second one leave the original's count at 1
    // and its button named "Zoom". This shows the clone has its own button list and its own button
    // objects.
    ViewportToolbarProp clone = (ViewportToolbarProp)toolbar.getClone();
    ((ToolbarButtonProp)clone.buttonElements().nextElement()).name = "Pan";
    clone.addButtonProp(new ToolbarButtonProp());
    assertEquals(1, toolbar.getButtonCount());
    assertEquals("Zoom", zoom.name);
  }

  @Test
  void toolbarPropertiesReadBackAsWritten() throws Exception
  {
    ViewportToolbarProp prop = new ViewportToolbarProp();
    for(String name : new String[] {"Zoom", "Pan"})
    {
      ToolbarButtonProp button = new ToolbarButtonProp();
      button.name = name;
      button.toolTip = name + " the plot";
      prop.addButtonProp(button);
    }
    // The default button index must survive the round trip, along with both buttons' names and
    // tooltips.
    prop.defaultButton = 1;
    String text = written(prop::writeProperties);

    ViewportToolbarProp read = new ViewportToolbarProp();
    read.readProperties(reader(text), "End");
    assertEquals(text, written(read::writeProperties));
    assertEquals(2, read.getButtonCount());
    assertEquals(1, read.defaultButton);
  }
}
