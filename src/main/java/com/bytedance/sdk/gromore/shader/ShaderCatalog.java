/*
 * Static entry points that hold no state. Each createShaderN maps its number N onto a new
 * ShaderPassFactory(N) and returns whatever that factory's get() gives. The result is typed as
 * Object, so callers cast it to the program they expect. The createPreset methods never return:
 * each one throws UnsupportedOperationException with its own preset number in the message, so the
 * failure shows at the call site.
 */
package com.bytedance.sdk.gromore.shader;

import app.render.effect.ShaderPassFactory;

/**
 * Builders behind the two program factories filed under this SDK package.
 * <ul>
 * <li>{@code createShaderN} / {@code createDefaultShader} (used by {@link ShaderFactory}): the
 * kinds 0-28 and the default of ShaderPassFactory, which is the same table under its clear name,
 * so each one builds {@code new ShaderPassFactory(N).get()}.</li>
 * <li>{@code createPreset0..5} (types 0-5 of {@link ShaderPresetFactory}): no code of the app
 * selects these types and their programs are not known, so asking for one fails loudly instead
 * of returning a made-up program.</li>
 * </ul>
 */
public final class ShaderCatalog {
    /**
     * The constructor is private, so the class can only be used through its static methods.
     */
    private ShaderCatalog() {
    }

    /**
     * Builds kind 0. The methods below differ only in the kind number they pass, so each method's
     * name and its constructor argument must stay equal, or callers would get a different program
     * than the one they named.
     */
    public static Object createShader0() {
        return new ShaderPassFactory(0).get();
    }

    public static Object createShader1() {
        return new ShaderPassFactory(1).get();
    }

    public static Object createShader2() {
        return new ShaderPassFactory(2).get();
    }

    public static Object createShader3() {
        return new ShaderPassFactory(3).get();
    }

    public static Object createShader4() {
        return new ShaderPassFactory(4).get();
    }

    public static Object createShader5() {
        return new ShaderPassFactory(5).get();
    }

    public static Object createShader6() {
        return new ShaderPassFactory(6).get();
    }

    public static Object createShader7() {
        return new ShaderPassFactory(7).get();
    }

    public static Object createShader8() {
        return new ShaderPassFactory(8).get();
    }

    public static Object createShader9() {
        return new ShaderPassFactory(9).get();
    }

    public static Object createShader10() {
        return new ShaderPassFactory(10).get();
    }

    public static Object createShader11() {
        return new ShaderPassFactory(11).get();
    }

    public static Object createShader12() {
        return new ShaderPassFactory(12).get();
    }

    public static Object createShader13() {
        return new ShaderPassFactory(13).get();
    }

    public static Object createShader14() {
        return new ShaderPassFactory(14).get();
    }

    /**
     * Kind 15 is the same kind that EffectConfigReader acquires for its hidden "none" pass.
     */
    public static Object createShader15() {
        return new ShaderPassFactory(15).get();
    }

    public static Object createShader16() {
        return new ShaderPassFactory(16).get();
    }

    public static Object createShader17() {
        return new ShaderPassFactory(17).get();
    }

    public static Object createShader18() {
        return new ShaderPassFactory(18).get();
    }

    public static Object createShader19() {
        return new ShaderPassFactory(19).get();
    }

    public static Object createShader20() {
        return new ShaderPassFactory(20).get();
    }

    public static Object createShader21() {
        return new ShaderPassFactory(21).get();
    }

    public static Object createShader22() {
        return new ShaderPassFactory(22).get();
    }

    public static Object createShader23() {
        return new ShaderPassFactory(23).get();
    }

    public static Object createShader24() {
        return new ShaderPassFactory(24).get();
    }

    public static Object createShader25() {
        return new ShaderPassFactory(25).get();
    }

    public static Object createShader26() {
        return new ShaderPassFactory(26).get();
    }

    public static Object createShader27() {
        return new ShaderPassFactory(27).get();
    }

    /**
     * Kind 28 is the highest numbered kind that these methods cover.
     */
    public static Object createShader28() {
        return new ShaderPassFactory(28).get();
    }

    /**
     * The value -1 selects ShaderPassFactory's default, which lies outside the range 0 to 28 used
     * by the numbered methods.
     */
    public static Object createDefaultShader() {
        return new ShaderPassFactory(-1).get();
    }

    /**
     * Throws on every call. UnsupportedOperationException is unchecked, so the compiler does not
     * force callers to catch it, and a caller that reaches any preset fails at run time.
     */
    public static Object createPreset0() {
        throw new UnsupportedOperationException("shader preset 0 is not part of this build");
    }

    public static Object createPreset1() {
        throw new UnsupportedOperationException("shader preset 1 is not part of this build");
    }

    public static Object createPreset2() {
        throw new UnsupportedOperationException("shader preset 2 is not part of this build");
    }

    public static Object createPreset3() {
        throw new UnsupportedOperationException("shader preset 3 is not part of this build");
    }

    public static Object createPreset4() {
        throw new UnsupportedOperationException("shader preset 4 is not part of this build");
    }

    /**
     * This is the last preset. All six preset methods share this throwing form and differ only in
     * the number in the message.
     */
    public static Object createPreset5() {
        throw new UnsupportedOperationException("shader preset 5 is not part of this build");
    }
}
