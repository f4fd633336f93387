/*
 * Base for GL shader programs held as CacheValue objects. loadShaders fetches two sources and
 * passes them through trimSource. linkProgram then compiles and links them and calls the
 * overridable fetchLocations to record standard attribute and uniform locations. Subclasses add
 * their own lookups in fetchLocations and upload values in applyUniforms. bindTextures binds the
 * textures named through setTexture to consecutive units, caching sampler lookups. destroy deletes
 * the GL objects and empties both maps.
 */
package app.imagecache;

import android.opengl.GLES30;


import com.selvivex.base.utils.ShaderNative;

import com.selvivex.belteza.App;
import glutil.ShaderLoader;
import app.math.Matrix4;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ShaderProgram implements CacheValue {
    public final HashMap<String, Texture> textures = new HashMap<>();
    /**
     * Maps sampler names to locations, including -1 for names absent from the program, so misses
     * are not looked up again.
     */
    public final HashMap<String, Integer> uniformLocationCache = new HashMap<>();

    public int programId;
    public int vertexShaderId;
    public int fragmentShaderId;

    /**
     * Filled by fetchLocations; a name the linked shader does not use gives -1.
     */
    public int mvpLocation;
    public int viewProjectionLocation;
    public int modelMatrixLocation;
    public int modelViewLocation;
    public int normalMatrixLocation;
    public int inverseViewLocation;
    public int timeLocation;

    /**
     * Start at -1 so they read as absent until fetchLocations runs.
     */
    public int positionLocation = -1;
    public int texCoordLocation = -1;
    public int normalLocation = -1;
    public int tangentLocation = -1;
    public int bitangentLocation = -1;

    public final Matrix4 stateCache = new Matrix4();
    public final float[] matrix3 = new float[9];

    public abstract void applyUniforms();

    public ShaderProgram(String vsName, String fsName) {
        loadShaders(vsName, fsName);
    }

    /**
     * Loads nothing; a subclass using this must call loadShaders itself, as UpBlurProgram does.
     */
    public ShaderProgram() {}

    @Override
    public final int getSize() {
        return this.programId;
    }

    @Override
    public final void destroy() {
        // Each name is checked with glIsProgram or glIsShader before deletion, so ids of 0 are
        // skipped; the id fields themselves are not reset.
        if (GLES30.glIsProgram(programId)) {
            GLES30.glDeleteProgram(programId);
        }
        if (GLES30.glIsShader(vertexShaderId)) {
            GLES30.glDeleteShader(vertexShaderId);
        }
        if (GLES30.glIsShader(fragmentShaderId)) {
            GLES30.glDeleteShader(fragmentShaderId);
        }
        // Cached locations belong to the old program, so clearing them keeps a relinked program
        // from using stale values.
        textures.clear();
        uniformLocationCache.clear();
    }

    public final void loadShaders(String vsPath, String fsPath) {
        try {
            // keeps the IOException handler valid when the native loader does not declare it
            if (false) {
                throw (IOException) null;
            }
            // Both sources go through trimSource before linking. An IOException from this block is
            // caught and ignored, leaving the ids as they were.
            String vs = ShaderNative.b(App.context, vsPath);
            String fs = ShaderNative.b(App.context, fsPath);
            linkProgram(trimSource(vs), trimSource(fs));
        } catch (IOException ex) {
            ex.toString();
        }
    }

    public static String trimSource(String source) {
        if (source.isEmpty()) return source;
        if (source.charAt(0) == '\uFEFF') {
            source = source.substring(1);
        }
        int i = 0;
        while (i < source.length() && Character.isWhitespace(source.charAt(i)) && source.charAt(i) != '#') {
            i++;
        }
        return source.substring(i);
    }

    public final void setTexture(String uniformName, Texture texture) {
        // A null texture removes the entry, so that sampler is no longer bound by later
        // bindTextures calls.
        if (texture == null) {
            textures.remove(uniformName);
        } else {
            textures.put(uniformName, texture);
        }
    }

    public final void linkProgram(String vsSource, String fsSource) {
        // Both shaders are compiled whether or not the other succeeds; their ids are kept after
        // linking so destroy can delete them.
        vertexShaderId = ShaderLoader.compile(GLES30.GL_VERTEX_SHADER, vsSource);
        fragmentShaderId = ShaderLoader.compile(GLES30.GL_FRAGMENT_SHADER, fsSource);

        programId = GLES30.glCreateProgram();
        // glCreateProgram returns 0 on failure, and then attaching and linking are skipped.
        if (programId != 0) {
            GLES30.glAttachShader(programId, vertexShaderId);
            GLES30.glAttachShader(programId, fragmentShaderId);
            GLES30.glLinkProgram(programId);

            int[] linkStatus = new int[1];
            GLES30.glGetProgramiv(programId, GLES30.GL_LINK_STATUS, linkStatus, 0);

            // On a failed link the info log goes to stderr and programId becomes 0.
            if (linkStatus[0] == 0) {
                String log = GLES30.glGetProgramInfoLog(programId);
                System.err.println(log);
                GLES30.glDeleteProgram(programId);
                programId = 0;
            }
        }
        // Runs on every path, so subclass overrides also run when programId is 0.
        fetchLocations();
    }

    /**
     * Overridable; the subclasses here call super first and then look up their own uniforms.
     */
    public void fetchLocations() {
        positionLocation = GLES30.glGetAttribLocation(programId, "aPosition");
        texCoordLocation = GLES30.glGetAttribLocation(programId, "aTextureCoord");
        normalLocation = GLES30.glGetAttribLocation(programId, "aNormal");
        tangentLocation = GLES30.glGetAttribLocation(programId, "aTangent");
        bitangentLocation = GLES30.glGetAttribLocation(programId, "aBitangent");
        
        timeLocation = GLES30.glGetUniformLocation(programId, "uTime");
        viewProjectionLocation = GLES30.glGetUniformLocation(programId, "uVPMatrix");
        mvpLocation = GLES30.glGetUniformLocation(programId, "uMVPMatrix");
        normalMatrixLocation = GLES30.glGetUniformLocation(programId, "uNormalMatrix");
        modelMatrixLocation = GLES30.glGetUniformLocation(programId, "uModelMatrix");
        inverseViewLocation = GLES30.glGetUniformLocation(programId, "uInverseViewMatrix");
        modelViewLocation = GLES30.glGetUniformLocation(programId, "uModelViewMatrix");
    }

    public final void bindTo(GlMeshRenderer renderer) {
        // A null renderer is ignored; otherwise this program is passed to setupVertexArray with
        // null as the second argument.
        if (renderer != null) {
            renderer.setupVertexArray(this, null);
        }
    }

    /**
     * glUniform1i writes to the program in use, so this program must be bound with glUseProgram
     * first. Units follow HashMap iteration order, so a sampler's unit is not fixed: two valid
     * textures take units 0 and 1 in whatever order the map yields them.
     */
    public final void bindTextures() {
        int unit = 0;
        for (Map.Entry<String, Texture> entry : textures.entrySet()) {
            String name = entry.getKey();
            Texture texture = entry.getValue();
            // Textures with id 0 or -1, and names with no location, are skipped and use up no
            // unit.
            if (texture != null && texture.getSize() > 0) {
                Integer location = uniformLocationCache.get(name);
                if (location == null) {
                    location = GLES30.glGetUniformLocation(programId, name);
                    if (location == -1) {
                        uniformLocationCache.put(name, -1);
                        continue;
                    }
                    uniformLocationCache.put(name, location);
                }
                if (location != -1) {
                    GLES30.glActiveTexture(GLES30.GL_TEXTURE0 + unit);
                    GLES30.glBindTexture(texture.target, texture.getSize());
                    GLES30.glUniform1i(location, unit);
                    unit++;
                }
            }
        }
    }

    /**
     * An uncached lookup, unlike the sampler cache that bindTextures uses.
     */
    public final int getUniformLocation(String name) {
        return GLES30.glGetUniformLocation(programId, name);
    }
}
