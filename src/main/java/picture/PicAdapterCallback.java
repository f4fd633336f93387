package picture;

/**
 * Marks an adapter whose cells are PicViewHolders (LocalPicAdapter): ImageClickListener and
 * LongPressListener act on such an adapter and its items. It declares no methods.
 */
public interface PicAdapterCallback {
}
