/*
 * Swing file filter that accepts directories and files whose name ends with the stored extension,
 * and describes itself as that extension after an asterisk.
 */
package hec.chart;

class ExtensionFileFilter extends javax.swing.filechooser.FileFilter {

    private String extension;

    public ExtensionFileFilter(String extension)
    {
        this.extension = extension;
    }
    public boolean checkFile(java.io.File f1,String filter)
    {
        // Only the file name is lower-cased, so ".png" matches "Chart.PNG", but a filter built
        // with ".PNG" matches nothing.
        return (f1.getName().toLowerCase().endsWith(filter));
    }

    public boolean accept(java.io.File f)
    {
        if(f.isDirectory())
            return true;

        if(this.checkFile(f,this.extension))
            return true;

        return false;
    }

    public String getDescription()
    {
        return "*"+this.extension;
    }

    public String getExt()
    {
        return this.extension;
    }
}
