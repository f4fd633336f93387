package app.image.render;

/**
 * 渲染回调.
 */

public interface RenderListener {
    /**
     * 渲染结束触发.
     */
    void onRendered();

    /**
     * 出现异常时触发.
     */
    void onError();
}
