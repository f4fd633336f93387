package effect;

import android.graphics.Bitmap;

import app.effects.PictureBlurEffect;
import bokeh.BokehEffect;
import render.effect.BrushedEffectRenderer;
import bytes.BytesResource;
import app.filter.color.ColorEffectFilter;
import app.effect.PictureDotEffect;
import frost.FrostEffect;
import app.glass.Glass2Effect;
import effect.glass.GlassEffectFilter;
import glbuffer.BufferInfo;
import hole.HoleEffect;
import app.imagecache.Texture;
import oil.OilEffect;
import options.ResourceOptions;
import raindrop.RaindropEffect;
import resource.Recyclable;
import sessions.PackStorage;
import sessions.SessionCallable;
import sessions.SessionEntry;
import sessions.SessionException;
import sessions.SessionManager;
import sessions.SessionState;
import app.config4.TimestampStore;
import app.transform.ResourceTransformer;
import voronoi.VoronoiEffectHolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * One class serving several roles, selected by `type`. Type 4 compresses bitmaps to JPEG at
 * quality 100. Type 3 holds geometry buffers. Type 5 is a short stack where `size` is the index of
 * the top element. `compute` deletes a session.
 */
public final class EffectHolder implements SessionCallable, ResourceTransformer {
    public Object data;
    public final int type;
    public int size;

    /**
     * The flag is ignored, and `data` stays null.
     */
    public EffectHolder(int type, boolean flag) {
        this.type = type;
    }

    @Override
    public Object compute() {
        SessionManager manager = (SessionManager) this.data;
        int sessionId = this.size;
        SessionEntry entry = manager.getSession(sessionId);
        SessionState state = entry.state;
        // Only statuses 4, 5 and 6 are accepted. Any other status throws rather than deleting
        // files of a session that is still active.
        if (state.status != 5 && state.status != 6 && state.status != 4) {
            throw new SessionException(String.format("Could not safely delete session %d because it is not in a terminal state.", Integer.valueOf(sessionId)), sessionId);
        }
        PackStorage storage = manager.storage;
        String packName = state.packName;
        int versionCode = entry.versionCode;
        long appVersion = state.appVersion;
        if (storage.getSessionDirectory(packName, versionCode, appVersion).exists()) {
            PackStorage.deleteRecursively(storage.getSessionDirectory(packName, versionCode, appVersion));
        }
        int status = state.status;
        // The temp directory is removed only for statuses 5 and 6. Status 4 keeps it.
        if ((status == 5 || status == 6) && storage.getTempDirectory(packName, versionCode, appVersion).exists()) {
            PackStorage.deleteRecursively(storage.getTempDirectory(packName, versionCode, appVersion));
        }
        return null;
    }

    public EffectHolder(Object data, int size, int type) {
        this.type = type;
        this.data = data;
        this.size = size;
    }

    public EffectHolder(int type) {
        this.type = type;
        switch (type) {
            case 4:
                this.data = Bitmap.CompressFormat.JPEG;
                this.size = 100;
                break;
            default:
                // 34962 = GL_ARRAY_BUFFER, 34963 = GL_ELEMENT_ARRAY_BUFFER
                this.data = new ArrayList(8);
                ((ArrayList) this.data).add(new BufferInfo());
                ((ArrayList) this.data).add(new BufferInfo());
                ((ArrayList) this.data).add(new BufferInfo());
                ((ArrayList) this.data).add(new BufferInfo());
                ((ArrayList) this.data).add(new BufferInfo());
                ((ArrayList) this.data).add(new BufferInfo());
                ((BufferInfo) ((ArrayList) this.data).get(0)).elementType = 1;
                ((BufferInfo) ((ArrayList) this.data).get(0)).target = 34962;
                ((BufferInfo) ((ArrayList) this.data).get(1)).elementType = 1;
                ((BufferInfo) ((ArrayList) this.data).get(1)).target = 34962;
                ((BufferInfo) ((ArrayList) this.data).get(4)).elementType = 1;
                ((BufferInfo) ((ArrayList) this.data).get(4)).target = 34962;
                ((BufferInfo) ((ArrayList) this.data).get(5)).elementType = 1;
                ((BufferInfo) ((ArrayList) this.data).get(5)).target = 34962;
                ((BufferInfo) ((ArrayList) this.data).get(2)).elementType = 1;
                ((BufferInfo) ((ArrayList) this.data).get(2)).target = 34962;
                ((BufferInfo) ((ArrayList) this.data).get(3)).elementType = 2;
                ((BufferInfo) ((ArrayList) this.data).get(3)).target = 34963;
                break;
        }
    }

    @Override
    public Recyclable transform(Recyclable resource, ResourceOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.size, byteArrayOutputStream);
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    public void addIndex(short value) {
        // Doubles the backing array when it is full.
        if (((short[]) this.data).length == this.size + 1) {
            short[] grown = new short[((short[]) this.data).length * 2];
            System.arraycopy((short[]) this.data, 0, grown, 0, ((short[]) this.data).length);
            this.data = grown;
        }
        int index = this.size + 1;
        this.size = index;
        ((short[]) this.data)[index] = value;
    }

    public void selectEffect(int width, int height, Texture texture, String name) {
        EffectRenderer renderer = (EffectRenderer) this.data;
        if (renderer != null) {
            // The old renderer is deleted before a new one is made, even when the name turns out
            // to be unknown.
            renderer.delete();
        }
        switch (name) {
            case "blur":
                renderer = new PictureBlurEffect();
                break;
            case "bokeh":
                renderer = new BokehEffect();
                ((BokehEffect) renderer).animated = false;
                break;
            case "brushed":
                renderer = new BrushedEffectRenderer();
                ((BrushedEffectRenderer) renderer).dirty = true;
                break;
            case "color":
                renderer = new ColorEffectFilter();
                break;
            case "dot":
                renderer = new PictureDotEffect();
                break;
            case "frost":
                renderer = new FrostEffect();
                break;
            case "glass2":
                renderer = new Glass2Effect();
                break;
            case "glass3":
                renderer = new GlassEffectFilter();
                break;
            case "hole":
                renderer = new HoleEffect();
                break;
            case "oil":
                renderer = new OilEffect();
                break;
            case "raindrop":
                renderer = new RaindropEffect();
                break;
            case "voronoi":
                renderer = new VoronoiEffectHolder();
                break;
            // An unknown name leaves no renderer, and later `update` calls do nothing.
            default:
                renderer = null;
                break;
        }
        if (renderer != null) {
            // Order is resize, then set target, then prepare. `size` counts only successful
            // selections.
            renderer.resize(width, height);
        }
        this.data = renderer;
        if (renderer != null) {
            renderer.setTarget(texture);
            ((EffectRenderer) this.data).prepare();
            this.size++;
        }
    }

    public void update(Object... params) {
        EffectRenderer effectRenderer = (EffectRenderer) this.data;
        if (effectRenderer != null) {
            try {
                // Renderer exceptions are swallowed so a failing effect does not stop the caller's
                // frame loop.
                effectRenderer.update(params);
            } catch (Exception e) {
                e.toString();
                ArrayList entries = TimestampStore.entries;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 3:
                StringBuilder description = new StringBuilder();
                ArrayList bufferList = (ArrayList) this.data;
                if (((BufferInfo) bufferList.get(3)).buffer != null) {
                    description.append("Geometry3D indices: ");
                    description.append(((BufferInfo) bufferList.get(3)).buffer.capacity());
                }
                if (((BufferInfo) bufferList.get(0)).buffer != null) {
                    description.append(", vertices: ");
                    description.append(((BufferInfo) bufferList.get(0)).buffer.capacity());
                }
                if (((BufferInfo) bufferList.get(1)).buffer != null) {
                    description.append(", normals: ");
                    description.append(((BufferInfo) bufferList.get(1)).buffer.capacity());
                }
                if (((BufferInfo) bufferList.get(2)).buffer != null) {
                    description.append(", uvs: ");
                    description.append(((BufferInfo) bufferList.get(2)).buffer.capacity());
                    description.append("\n");
                }
                if (bufferList.get(0) != null) {
                    description.append("vertex buffer handle: ");
                    description.append(((BufferInfo) bufferList.get(0)).handle);
                    description.append("\n");
                }
                if (bufferList.get(3) != null) {
                    description.append("index buffer handle: ");
                    description.append(((BufferInfo) bufferList.get(3)).handle);
                    description.append("\n");
                }
                if (bufferList.get(1) != null) {
                    description.append("normal buffer handle: ");
                    description.append(((BufferInfo) bufferList.get(1)).handle);
                    description.append("\n");
                }
                if (bufferList.get(2) != null) {
                    description.append("texcoord buffer handle: ");
                    description.append(((BufferInfo) bufferList.get(2)).handle);
                    description.append("\n");
                }
                return description.toString();
            case 5:
                StringBuilder stack = new StringBuilder("<ShortStack vector:[");
                for (int i = 0; i < ((short[]) this.data).length; i++) {
                    if (i != 0) {
                        stack.append(" ");
                    }
                    // The element at index `size` is the top of the stack and is shown wrapped in
                    // ">>" and "<<".
                    if (i == this.size) {
                        stack.append(">>");
                    }
                    stack.append(((short[]) this.data)[i]);
                    if (i == this.size) {
                        stack.append("<<");
                    }
                }
                stack.append("]>");
                return stack.toString();
            default:
                return super.toString();
        }
    }
}
