package app.render.api;

/**
 * The root a RenderSource draws from (no members are used by the app).
 */
public interface RenderRoot {
}
