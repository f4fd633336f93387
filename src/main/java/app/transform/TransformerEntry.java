/*
 * Holds, in final fields, a data class, a transcode class and the ResourceTransformer used between
 * them.
 */
package app.transform;

public final class TransformerEntry {
    public final Class dataClass;
    public final Class transcodeClass;
    public final ResourceTransformer transformer;

    public TransformerEntry(Class dataClass, Class transcodeClass, ResourceTransformer transformer) {
        this.dataClass = dataClass;
        this.transcodeClass = transcodeClass;
        this.transformer = transformer;
    }
}
