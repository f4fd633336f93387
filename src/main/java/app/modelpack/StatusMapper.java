package app.modelpack;

/**
 * Corrects a pack status reported for packName (e.g. COMPLETED without files becomes
 * NOT_INSTALLED).
 */
public interface StatusMapper {
    int mapStatus(int status, String packName);
}
