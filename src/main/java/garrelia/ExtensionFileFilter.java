package garrelia;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and files whose lowercase extension has been registered.
 */
final class ExtensionFileFilter extends FileFilter 
{
  private Hashtable extensions = null;
  private String description = null;
  private String fullDescription = null;
  private boolean showExtensions = true;

  public ExtensionFileFilter()
  {
    super();
    extensions = new Hashtable();
  }

  @Override
  public final boolean accept(File file) 
  {
    if (file == null) return false;
    else if (file.isDirectory()) return true;

    String extension = getExtension(file);

    // Only the keys matter; each value is the filter itself.
    if ((extension != null) && (extensions.get(getExtension(file)) != null))
    {	//ok
      return true;

    }	//big if
    else return false;
  } //big accept

  static String getExtension(File _f)
  {//inizio getExtension
    String ext = null;

    if (_f == null) return null;

    String s = _f.getName();
    int i = s.lastIndexOf('.');

    // A leading dot, as in ".profile", or a trailing dot means there is no extension.
    if (i > 0 &&  i < s.length() - 1) 
    {//inizio big if
      ext = s.substring(i+1).toLowerCase();
    }	//fine big if
    return ext;
  }//fine getExtension

  public final void addExtension(String _extension) 
  {//inizio addExtension
    if (extensions == null) 
    {//big if
      extensions = new Hashtable(5);
    }	//big if

    // Keys are stored in lowercase to match getExtension, so "TIE" and "tie" are the same.
    extensions.put(_extension.toLowerCase(), this);
    // Clears the cached description so the next call rebuilds it.
    fullDescription = null;
  }	//fine addExtension

  @Override
  public final String getDescription() 
  {//inizio getDescription
    if (fullDescription == null) 
    {//big if
      if (description == null || isExtensionListInDescription()) 
      {//big if
        // Example result: "Images (.jpg, .gif)". The extension order follows the Hashtable and is
        // not fixed.
        fullDescription = (description == null) ?
	                  "(" : description + " (";

	// Crea la descrizione dalle estensioni (es.: .jpg, .gif, .png)
	Enumeration extensionsEnumeration = extensions.keys();

	if (extensionsEnumeration != null) {	//big if
	    fullDescription += "."+ extensionsEnumeration.nextElement();
	    while (extensionsEnumeration.hasMoreElements()) {
		fullDescription += ", ." + extensionsEnumeration.nextElement();
	    }
	}	//big if

        fullDescription += ")";
      }	//big if

      else  fullDescription = description;

    } //big if
    return fullDescription;
  }	//fine getDescription

  private boolean isExtensionListInDescription() 
  {//inizio isExtensionListInDescription
	return showExtensions;
  } //isExtensionListInDescription

  // metodo di set per la stringa description
  public final void setDescription(String _description) 
  { //inizio setDescription
	description = _description;
	// A new description also invalidates the cached full text.
	fullDescription = null;

  }	//fine setDescription

}	//finisce la classe ExtensionFileFilter
