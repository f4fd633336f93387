/*
 * Builds one configured render program or shader object for a numbered preset, fixed by the type
 * given at construction. Types 0–5 go to ShaderCatalog's createPreset methods. Types 6–28 create a
 * new object on every get() call, set its uniform-style fields, and point it at a pair of
 * _vert.glsl and _frag.glsl files; cases 10, 13–17, 18 and 20 also set an aspect ratio from
 * ImageUtils. Any other type falls through to a frost WaveProgram.
 */
package com.bytedance.sdk.gromore.shader;

import app.render.BackgroundProgram;
import app.render.BrightnessScaleProgram;
import app.render.ClockGlassProgram;
import app.render.EmptyProgram;
import app.render.NullProgram;
import app.render.OffsetProgram;
import app.render.PulseProgram;
import app.render.WaveProgram;

import render.BlurLayer;

import app.constants.ImageUtils;

import com.selvivex.belteza.App;

import java.util.function.Supplier;

import app.shader2.AspectRatioShader;
import app.shader2.BrightnessShader;
import app.shader2.CellSizeShader;
import app.shader2.DualGlassShader;
import app.shader2.GlassShader;
import app.shader2.HomeShader;
import app.shader2.RateBlendShader;
import app.shader2.RateShader;
import app.shader2.ScaleShader;
import app.shader2.SkinCellAnimShader;
import app.shader2.SkinCellShader;

import app.shader3.CellAnimEffectProgram;
import app.shader3.CellSkinEffectProgram;
import app.shader3.RateEffectProgram;

import app.filter.BorderFilter;

public final class ShaderPresetFactory implements Supplier{
    /**
     * Final and public, and read on each get(). With the two-argument constructor it is always 21.
     */
    public final int type;
    public ShaderPresetFactory(int type) {
        this.type = type;
    }
    // Both arguments are ignored; this always selects the scene program.
    public ShaderPresetFactory(int type, int extra) {
        this.type = 21;
    }
    @Override 
    public final Object get() {
        switch (type) { 
            // Cases 0–5 only delegate, so their configuration lives in ShaderCatalog.
            case 0: 
                return ShaderCatalog.createPreset0();
            case 1: 
                return ShaderCatalog.createPreset1();
            case 2: 
                return ShaderCatalog.createPreset2();
            case 3: 
                return ShaderCatalog.createPreset3();
            case 4: 
                return ShaderCatalog.createPreset4();
            case 5: 
                return ShaderCatalog.createPreset5();
            case 6: 
                // Unlike most later cases, the edge pair is loaded through loadShaders after
                // construction rather than passed to a constructor.
                BorderFilter borderfilter = new BorderFilter();
                borderfilter.loadShaders("shader/edge/edge1_vert.glsl", "shader/edge/edge1_frag.glsl");
                return borderfilter;
            case 7: 
                // The home brushed program, with brightness set to 1.0. Case 24 builds the same
                // kind of program from the lock directory.
                BrightnessShader brightnessshader = new BrightnessShader("shader/home/brushed/brushed_vert.glsl", "shader/home/brushed/brushed_for_video_frag.glsl");
                brightnessshader.brightness = 1.0F;
                return brightnessshader;
            case 8: 
                return new ScaleShader("shader/home/glass3/glass3_vert.glsl", "shader/home/glass3/glass3_for_video_frag.glsl");
            case 9: 
                return new HomeShader();
            case 10: 
                // Cases 10, 13, 18 and 20 share the same cell settings: zeroed three-element
                // innerCellPos and cellPlaneColor, randomMin 0.75 and random 2. They differ in
                // which sources they load and in case 13's and case 20's extra viewport.
                SkinCellShader skincellshader = new SkinCellShader();
                skincellshader.innerCellPos = new float[3];
                skincellshader.cellPlaneColor = new float[3];
                skincellshader.randomMin = 0.75F;
                skincellshader.random = 2F;
                skincellshader.loadShaders("shader/home/home_cell1_vert.glsl", "shader/home/home_cell1_frag.glsl");
                // Set after loadShaders, from the default aspect ratio in ImageUtils. Cases 13,
                // 14, 15, 16 and 18 keep the same order, and case 20 does it through
                // aspectRatioValue.
                skincellshader.aspectRatio = ImageUtils.getDefaultAspectRatio();
                return skincellshader;
            case 11: 
                RateShader rateshader = new RateShader();
                rateshader.loadShaders("shader/home/home_cell_final_vert.glsl", "shader/home/home_cell_final_frag.glsl");
                return rateshader;
            case 12: 
                RateBlendShader rateblendshader = new RateBlendShader();
                rateblendshader.loadShaders("shader/home/home_cell2_final_vert.glsl", "shader/home/home_cell2_final_frag.glsl");
                return rateblendshader;
            case 13: 
                SkinCellAnimShader skincellanimshader = new SkinCellAnimShader();
                skincellanimshader.innerCellPos = new float[3];
                skincellanimshader.cellPlaneColor = new float[3];
                skincellanimshader.randomMin = 0.75F;
                skincellanimshader.random = 2F;
                // The viewport is 2.5 by 2.5. Case 20 repeats it through viewPortValue.
                skincellanimshader.viewPort = new float[] {
	                    2.5F, 2.5F
                };
                skincellanimshader.loadShaders("shader/home/home_cell2_vert.glsl", "shader/home/home_cell2_frag.glsl");
                skincellanimshader.aspectRatio = ImageUtils.getDefaultAspectRatio();
                return skincellanimshader;
            case 14: 
                AspectRatioShader aspectratioshader = new AspectRatioShader();
                aspectratioshader.loadShaders("shader/home/home_none_vert.glsl", "shader/home/home_none_frag.glsl");
                aspectratioshader.aspectRatio = ImageUtils.getDefaultAspectRatio();
                return aspectratioshader;
            case 15: 
                // Glass settings: a 0.8-wide rectangle centred at x 0.5 and spanning from 0.223 to
                // 0.9, with corner radius 0.069, circle radius 0.09, saturation 1.3 and highlight
                // intensity 5.3. All blur values are 0 except bgBlur, which is 1.
                GlassShader glassshader = new GlassShader();
                glassshader.circleRadius = 0.09F;
                glassshader.circleOffset = 0F;
                glassshader.rectSizeX = 0.8F;
                glassshader.rectTop = 0.9F;
                glassshader.rectBottom = 0.223F;
                glassshader.rectCornerRadius = 0.069F;
                glassshader.rectPosX = 0.5F;
                glassshader.highlightWidth = 1F;
                glassshader.highlightIntensity = 5.3F;
                glassshader.turbulenceStrength = 0.002F;
                glassshader.distortionStrength = 0.3F;
                glassshader.saturation = 1.3F;
                glassshader.brightness = 1F;
                glassshader.bgBlur = 1F;
                glassshader.lockBgType = 0F;
                glassshader.glassBlur = 0F;
                glassshader.homeGlassBlur = 0F;
                glassshader.glassColor = new float[] {
	                    1F, 1F, 1F
                };
                // dirty is set to true before loading, so the object starts with every field
                // marked as changed.
                glassshader.dirty = true;
                glassshader.loadShaders("shader/home/home_glass_one_vert.glsl", "shader/home/home_glass_one_frag.glsl");
                glassshader.aspectRatio = ImageUtils.getDefaultAspectRatio();
                // Runs last, after aspectRatio is set, and passes back the rectSizeX of 0.8
                // assigned above.
                glassshader.updateRect(glassshader.rectSizeX);
                return glassshader;
            case 16: 
                DualGlassShader dualglassshader = new DualGlassShader();
                dualglassshader.circleRadius = 0.09F;
                dualglassshader.circleOffset = 0F;
                dualglassshader.rectSizeX = 0.8F;
                dualglassshader.rectTop = 0.9F;
                dualglassshader.rectBottom = 0.223F;
                dualglassshader.rectCornerRadius = 0.069F;
                dualglassshader.rectPosX = 0.5F;
                // The second rectangle matches the first in width (0.8) and centre (0.5) but spans
                // only from 0.03 to 0.15. Turbulence here is 0.02, against 0.002 in case 15.
                dualglassshader.rect2SizeX = 0.8F;
                dualglassshader.rect2Top = 0.15F;
                dualglassshader.rect2Bottom = 0.03F;
                dualglassshader.rect2PosX = 0.5F;
                dualglassshader.highlightWidth = 1F;
                dualglassshader.highlightIntensity = 5.3F;
                dualglassshader.turbulence = 0.02F;
                dualglassshader.distortion = 0.3F;
                dualglassshader.saturation = 1.3F;
                dualglassshader.bgBlur = 1F;
                dualglassshader.lockBgType = 0F;
                dualglassshader.glassBlur = 0F;
                dualglassshader.homeGlassBlur = 0F;
                dualglassshader.brightness = 1F;
                dualglassshader.glassColor = new float[] {
	                    1F, 1F, 1F
                };
                dualglassshader.dirty = true;
                dualglassshader.loadShaders("shader/home/home_glass_two_vert.glsl", "shader/home/home_glass_two_frag.glsl");
                dualglassshader.aspectRatio = ImageUtils.getDefaultAspectRatio();
                dualglassshader.updateRect(dualglassshader.rectSizeX);
                // Each rectangle is refreshed with its own width, 0.8 for both, after the aspect
                // ratio is in place.
                dualglassshader.updateRect2(dualglassshader.rect2SizeX);
                return dualglassshader;
            case 17: 
                // The voronoi pair is given to the constructor, and the ratio is stored in
                // screenRatio rather than aspectRatio.
                CellSizeShader cellsizeshader = new CellSizeShader("shader/home/voronoi/voronoi_vert.glsl", "shader/home/voronoi/voronoi_frag.glsl");
                cellsizeshader.screenRatio = ImageUtils.getDefaultAspectRatio();
                return cellsizeshader;
            case 18: 
                CellSkinEffectProgram cellskineffectprogram = new CellSkinEffectProgram();
                cellskineffectprogram.innerCellPos = new float[3];
                cellskineffectprogram.cellPlaneColor = new float[3];
                cellskineffectprogram.randomMin = 0.75F;
                cellskineffectprogram.random = 2F;
                cellskineffectprogram.loadShaders("shader/home/home_cell1_for_video_vert.glsl", "shader/home/home_cell1_for_video_frag.glsl");
                cellskineffectprogram.aspectRatio = ImageUtils.getDefaultAspectRatio();
                return cellskineffectprogram;
            case 19: 
                RateEffectProgram rateeffectprogram = new RateEffectProgram();
                rateeffectprogram.loadShaders("shader/home/home_cell2_final_for_video_vert.glsl", "shader/home/home_cell2_final_frag.glsl");
                // The vertex file is the for_video variant, but the fragment file is the same
                // home_cell2_final_frag.glsl that case 12 loads.
                return rateeffectprogram;
            case 20: 
                // Mirrors case 13's cell settings through fields with a Value suffix and loads the
                // for_video sources.
                CellAnimEffectProgram celleffectprogram = new CellAnimEffectProgram();
                celleffectprogram.innerCellPosValue = new float[3];
                celleffectprogram.cellPlaneColorValue = new float[3];
                celleffectprogram.randomMinValue = 0.75F;
                celleffectprogram.randomValue = 2F;
                celleffectprogram.viewPortValue = new float[] {
	                    2.5F, 2.5F
                };
                celleffectprogram.loadShaders("shader/home/home_cell2_for_video_vert.glsl", "shader/home/home_cell2_for_video_frag.glsl");
                celleffectprogram.aspectRatioValue = ImageUtils.getDefaultAspectRatio();
                return celleffectprogram;
            // A new BlurLayer with no further setup. The two-argument constructor always lands
            // here.
            case 21: 
                return new BlurLayer();
            case 22: 
                // The lock gen3d program, with rate set to 1. Cases 23, 25 and 26 just construct
                // their programs from lock-directory pairs.
                OffsetProgram offsetprogram = new OffsetProgram("shader/lock/gen3d/gen3d_vert.glsl", "shader/lock/gen3d/gen3d_frag.glsl");
                offsetprogram.rate = 1F;
                return offsetprogram;
            case 23: 
                return new PulseProgram("shader/lock/apart/apart_vert.glsl", "shader/lock/apart/apart_frag.glsl");
            case 24: 
                BrightnessScaleProgram brightnessscaleprogram = new BrightnessScaleProgram("shader/lock/brushed/brushed_vert.glsl", "shader/lock/brushed/brushed_for_video_frag.glsl");
                brightnessscaleprogram.brightness = 1F;
                return brightnessscaleprogram;
            case 25: 
                return new EmptyProgram("shader/lock/card2/card_bg_vert.glsl", "shader/lock/card2/card_bg_frag.glsl");
            case 26: 
                return new NullProgram("shader/lock/card/card_bg_vert.glsl", "shader/lock/card/card_bg_frag.glsl");
            case 27: 
                // Clock glass defaults: the time fields and rate at 0, clockRadius 0.5, saturation
                // 1.5, distortion 0.2 at frequency 20, a white glass and second colour, and a
                // background scaled to 0.95 with zero offset.
                ClockGlassProgram clockglassprogram = new ClockGlassProgram("shader/lock/clock/clock_vert.glsl", "shader/lock/clock/clock_frag.glsl");
                clockglassprogram.aspect = 1F;
                clockglassprogram.rate = 0F;
                clockglassprogram.hour = 0F;
                clockglassprogram.minute = 0F;
                clockglassprogram.second = 0F;
                clockglassprogram.time = 0F;
                clockglassprogram.distortionStrength = 0.2F;
                clockglassprogram.turbulenceStrength = 0.01F;
                clockglassprogram.clockRadius = 0.5F;
                clockglassprogram.saturation = 1.5F;
                clockglassprogram.distortFreq = 20F;
                clockglassprogram.brightness = 1F;
                clockglassprogram.highlightWidth = 0.003F;
                clockglassprogram.glassColor = new float[] {
	                    1F, 1F, 1F
                };
                clockglassprogram.secondColor = new float[] {
	                    1F, 1F, 1F
                };
                clockglassprogram.bgScale = 0.95F;
                clockglassprogram.bgOffset = new float[] {
	                    0F, 0F
                };
                clockglassprogram.needsUpload = true;
                // Overwrites the earlier aspect of 1 with the long screen side divided by the
                // short side. For example, 2400 and 1080 give about 2.222, computed in float.
                clockglassprogram.aspect = (float)ImageUtils.getMaxScreenDimension(App.instance) / (float)ImageUtils.getMinScreenDimension(App.instance);
                return clockglassprogram;
            case 28: 
                // Shares the clock directory with case 27 and its bgScale of 0.95 and zero offset,
                // with rate starting at 0.
                BackgroundProgram backgroundprogram = new BackgroundProgram("shader/lock/clock/clock_pre_vert.glsl", "shader/lock/clock/clock_pre_frag.glsl");
                backgroundprogram.rate = 0F;
                backgroundprogram.bgScale = 0.95F;
                backgroundprogram.bgOffset = new float[] {
	                    0F, 0F
                };
                return backgroundprogram;
        } 
        // The fallback for every type outside 0–28: a new frost WaveProgram built from the lock
        // frost pair.
        return new WaveProgram("shader/lock/frost/frost_vert.glsl", "shader/lock/frost/frost_for_video_frag.glsl");
    }
}
