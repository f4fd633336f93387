package app.modelpack;

import java.io.File;

/**
 * Folder of an installed model pack (holds models.zip or m1.enc / m2.enc).
 */
public final class ModelPaths {
    public final File dir;

    public ModelPaths(File dir) {
        this.dir = dir;
    }
}
