/*
 * Turns a GIF resource into its raw bytes, or passes it through unchanged. Mode 0, the IDENTITY
 * constant, returns the input resource. Any other mode reads the ByteBuffer held by the
 * GifDrawable and wraps its bytes in a BytesResource.
 */
package app.transform;

import app.strings.TextRange;

import app.blur.BlurLayer;
import app.buffers.BufferUtil;
import app.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.resource.Recyclable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class GifDataTransformer implements ResourceTransformer {
    public static final GifDataTransformer IDENTITY = new GifDataTransformer(0);
    public final int mode;

    public GifDataTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Recyclable transform(Recyclable resource, BlurLayer options) {
        switch (this.mode) {
            default: {
                ByteBuffer buffer = ((GifDrawable) resource.get()).a.a.a.d.asReadOnlyBuffer();
                AtomicReference atomicReference = BufferUtil.BUFFER_REF;
                TextRange textRange = null;
                // The backing array is reused only when the buffer is writable, array-backed and
                // spans the whole array. For example, a 1000-byte array at offset 0 with limit
                // 1000 is returned as is.
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    textRange = new TextRange();
                    textRange.payload = buffer.array();
                    textRange.start = buffer.arrayOffset();
                    textRange.end = buffer.limit();
                }
                byte[] bytes = null;
                if (textRange != null && textRange.start == 0 && textRange.end == ((byte[]) textRange.payload).length) {
                    bytes = buffer.array();
                } else {
                    // Otherwise bytes 0 up to limit are copied through a separate view, so the
                    // source buffer's position is left untouched.
                    ByteBuffer temp = buffer.asReadOnlyBuffer();
                    byte[] result = new byte[temp.limit()];
                    ((Buffer) temp).position(0);
                    temp.get(result);
                    bytes = result;
                }
                return new BytesResource((byte[]) bytes);
            }
            case 0: {
                return resource;
            }
        }
    }
}
