/*
 * Decides per file whether it is accepted, using an int mode supplied by the caller.
 */
package files;

import java.io.File;

public interface FileFilter {
    boolean accept(File f, int mode);
}
