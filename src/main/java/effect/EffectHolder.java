/*
 * Holds one of four kinds of content in `data`: a JPEG compression setting, a list of six geometry
 * buffer objects, a growable short stack, or the active picture effect renderer. `size` takes its
 * meaning from that role. selectEffect replaces the active renderer by name and update forwards
 * parameters to it, while addIndex and toString treat `data` as a short array or buffer list.
 * Callers must only use the methods that match how the instance was built, because every access
 * casts `data` without checking.
 */
package effect;

import android.graphics.Bitmap;

import app.effects.PictureBlurEffect;
import bokeh.BokehEffect;
import render.effect.BrushedEffectRenderer;
import app.filter.color.ColorEffectFilter;
import app.effect.PictureDotEffect;
import frost.FrostEffect;
import app.glass.Glass2Effect;
import effect.glass.GlassEffectFilter;
import scene.BufferObject;
import hole.HoleEffect;
import app.imagecache.Texture;
import oil.OilEffect;
import raindrop.RaindropEffect;
import voronoi.VoronoiEffectHolder;

import java.util.ArrayList;

/**
 * One class serving several roles, selected by `type`. Type 4 holds the JPEG format and
 * quality 100. Type 3 holds geometry buffers. Type 5 is a short stack where `size` is the index of
 * the top element. Type 0 selects the SolviNor picture effect (selectEffect/update).
 * (Two library branches of the merged class, the Play Core session deletion and the Glide
 * JPEG transcoder, were cut: nothing in the app selects them.)
 */
public final class EffectHolder {
    public Object data;
    public final int type;
    /**
     * This is the JPEG quality in the compression role, the top-of-stack index in the stack role,
     * and the count of successful effect selections in the renderer role.
     */
    public int size;

    /**
     * Leaves data null and size zero, so a first selectEffect call has no old renderer to delete.
     */
    public EffectHolder(int type, boolean flag) {
        this.type = type;
    }

    /**
     * For the stack role, `data` must be a short array longer than `size`, the index of the
     * current top.
     */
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
            // Every type other than 4 builds this layout. Slots 0, 1, 2, 4 and 5 are attribute
            // buffers with data type 1, and slot 3 is the index buffer with data type 2. toString
            // reads slot 0 as vertices, 1 as normals, 2 as UVs and 3 as indices.
            default:
                // 34962 = GL_ARRAY_BUFFER, 34963 = GL_ELEMENT_ARRAY_BUFFER
                this.data = new ArrayList(8);
                ((ArrayList) this.data).add(new BufferObject());
                ((ArrayList) this.data).add(new BufferObject());
                ((ArrayList) this.data).add(new BufferObject());
                ((ArrayList) this.data).add(new BufferObject());
                ((ArrayList) this.data).add(new BufferObject());
                ((ArrayList) this.data).add(new BufferObject());
                ((BufferObject) ((ArrayList) this.data).get(0)).dataType = 1;
                ((BufferObject) ((ArrayList) this.data).get(0)).target = 34962;
                ((BufferObject) ((ArrayList) this.data).get(1)).dataType = 1;
                ((BufferObject) ((ArrayList) this.data).get(1)).target = 34962;
                ((BufferObject) ((ArrayList) this.data).get(4)).dataType = 1;
                ((BufferObject) ((ArrayList) this.data).get(4)).target = 34962;
                ((BufferObject) ((ArrayList) this.data).get(5)).dataType = 1;
                ((BufferObject) ((ArrayList) this.data).get(5)).target = 34962;
                ((BufferObject) ((ArrayList) this.data).get(2)).dataType = 1;
                ((BufferObject) ((ArrayList) this.data).get(2)).target = 34962;
                ((BufferObject) ((ArrayList) this.data).get(3)).dataType = 2;
                ((BufferObject) ((ArrayList) this.data).get(3)).target = 34963;
                break;
        }
    }

    /**
     * Pushes one slot above the top. With a 4-element array and size 2, the value lands at index
     * 3; the next push finds length equal to size + 1, grows the array to 8 and writes at index 4.
     */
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

    /**
     * The previous renderer is deleted before its replacement is built. The new one is then
     * resized, given the output texture and prepared, in that order.
     */
    public void selectEffect(int width, int height, Texture texture, String name) {
        EffectRenderer renderer = (EffectRenderer) this.data;
        if (renderer != null) {
            renderer.delete();
        }
        switch (name) {
            case "blur":
                renderer = new PictureBlurEffect();
                break;
            case "bokeh":
                // Bokeh starts unanimated, and brushed is marked dirty before its first resize.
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
            // An unknown name stores no renderer, so later update calls do nothing and size stays
            // unchanged.
            default:
                renderer = null;
                break;
        }
        if (renderer != null) {
            renderer.resize(width, height);
        }
        this.data = renderer;
        if (renderer != null) {
            renderer.setTarget(texture);
            ((EffectRenderer) this.data).prepare();
            this.size++;
        }
    }

    /**
     * Forwards arbitrary parameters to the active renderer; any exception from the renderer is
     * caught and discarded instead of reaching the caller.
     */
    public void update(Object... params) {
        EffectRenderer effectRenderer = (EffectRenderer) this.data;
        if (effectRenderer != null) {
            try {
                effectRenderer.update(params);
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public String toString() {
        // Type 3 describes the geometry buffers, type 5 prints the short stack, and all other
        // types fall back to the default object string.
        switch (this.type) {
            case 3:
                StringBuilder description = new StringBuilder();
                ArrayList bufferList = (ArrayList) this.data;
                // Sizes are buffer content capacities, printed only for buffers that have content;
                // the GL handles follow on separate lines.
                if (((BufferObject) bufferList.get(3)).content != null) {
                    description.append("Geometry3D indices: ");
                    description.append(((BufferObject) bufferList.get(3)).content.capacity());
                }
                if (((BufferObject) bufferList.get(0)).content != null) {
                    description.append(", vertices: ");
                    description.append(((BufferObject) bufferList.get(0)).content.capacity());
                }
                if (((BufferObject) bufferList.get(1)).content != null) {
                    description.append(", normals: ");
                    description.append(((BufferObject) bufferList.get(1)).content.capacity());
                }
                if (((BufferObject) bufferList.get(2)).content != null) {
                    description.append(", uvs: ");
                    description.append(((BufferObject) bufferList.get(2)).content.capacity());
                    description.append("\n");
                }
                if (bufferList.get(0) != null) {
                    description.append("vertex buffer handle: ");
                    description.append(((BufferObject) bufferList.get(0)).id);
                    description.append("\n");
                }
                if (bufferList.get(3) != null) {
                    description.append("index buffer handle: ");
                    description.append(((BufferObject) bufferList.get(3)).id);
                    description.append("\n");
                }
                if (bufferList.get(1) != null) {
                    description.append("normal buffer handle: ");
                    description.append(((BufferObject) bufferList.get(1)).id);
                    description.append("\n");
                }
                if (bufferList.get(2) != null) {
                    description.append("texcoord buffer handle: ");
                    description.append(((BufferObject) bufferList.get(2)).id);
                    description.append("\n");
                }
                return description.toString();
            case 5:
                // The whole backing array is printed, including slots above the top, with the
                // element at index size wrapped in >> <<. For example, [1, 2, 0, 0] with size 1
                // prints <ShortStack vector:[1 >>2<< 0 0]>.
                StringBuilder stack = new StringBuilder("<ShortStack vector:[");
                for (int i = 0; i < ((short[]) this.data).length; i++) {
                    if (i != 0) {
                        stack.append(" ");
                    }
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
