/*
 * Image save chooser that runs as soon as it is built: the constructor adds .png, .jpg and .jpeg
 * filters, shows the dialog, and records the chosen file and its path or sets Cancelled.
 */
package hec.chart;

import javax.swing.JFileChooser;

class ImageChooser extends JFileChooser{
    int returnVal;
    String outpath;
    String outfilename;
    String outfile;
    java.io.File fileSelected;
    javax.swing.filechooser.FileFilter pngFilter;
    javax.swing.filechooser.FileFilter jpgFilter;
    javax.swing.filechooser.FileFilter jpegFilter;
    boolean Cancelled = false;
    /**
     * True when any of the three filters accepts the selection, directories included; fileSelected
     * is null after a cancel, so check Cancelled first.
     */
    public boolean goodChoice()
    {
        boolean image = false;
        if (this.pngFilter.accept(fileSelected)) {image = true;}
        else if (this.jpgFilter.accept(fileSelected)) {image = true;}
        else if (this.jpegFilter.accept(fileSelected)) {image = true;}
        return image;
    }
    public ImageChooser()
    {
       pngFilter = new ExtensionFileFilter(".png");
       jpgFilter = new ExtensionFileFilter(".jpg");
       jpegFilter = new ExtensionFileFilter(".jpeg");
       this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
       this.addChoosableFileFilter(pngFilter);
       this.addChoosableFileFilter(jpgFilter);
       this.addChoosableFileFilter(jpegFilter);
       // With the all-files filter off, only the three image filters are offered.
       this.setAcceptAllFileFilterUsed(false);
       returnVal = this.showDialog(this, "Save");
       if (returnVal == JFileChooser.APPROVE_OPTION) {
        fileSelected = this.getSelectedFile();
        outfile = fileSelected.getPath();
       }
       else
        Cancelled = true;
    }

}
