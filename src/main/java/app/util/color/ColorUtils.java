/*
 * Static colour helpers. They split a packed ARGB int into 0..1 channels, scale brightness in HSV,
 * pack 0..1 floats into opaque ints, and use AndroidX Palette to pick named swatches from a
 * bitmap.
 */
package app.util.color;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

import com.selvivex.belteza.utils.bean.ColorInfo;
import com.selvivex.belteza.utils.bean.PaletteColors;
import com.selvivex.belteza.utils.bean.RGBA;

public abstract class ColorUtils {
      public static float redChannel(int color) {
            // Example: for 0xFF3366CC, red is 0x33 = 51, which gives 0.2.
            return (float) (color >> 16 & 255) / 255.0F;
      }

      public static float greenChannel(int color) {
            return (float) (color >> 8 & 255) / 255.0F;
      }

      public static float blueChannel(int color) {
            return (float) (color & 255) / 255.0F;
      }

      /**
       * Scales HSV value by percent and caps it at 1. For example, V 0.6 at 200 becomes 1.0. The
       * result is opaque, so the input alpha is lost.
       */
      public static int adjustBrightness(int color, int percent) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] = Math.min(1.0F, hsv[2] * ((float) percent / 100.0F));
            return Color.HSVToColor(hsv);
      }

      public static int rgbToColor(float r, float g, float b) {
            // Rounds, then clamps to 0..255: 1.2 becomes 306 and then 255, and -0.1 becomes -26
            // and then 0.
            int red = Math.min(255, Math.max(0, Math.round(r * 255.0F)));
            int green = Math.min(255, Math.max(0, Math.round(g * 255.0F)));
            int blue = Math.min(255, Math.max(0, Math.round(b * 255.0F)));
            // Alpha is fixed at 0xFF.
            return 0xFF000000 | (red << 16) | (green << 8) | blue;
      }

      public static int rgbToArgbInt(float r, float g, float b) {
            int red = Math.min(255, Math.max(0, Math.round(r * 255.0F)));
            int green = Math.min(255, Math.max(0, Math.round(g * 255.0F)));
            int blue = Math.min(255, Math.max(0, Math.round(b * 255.0F)));
            // Alpha is always 255, giving the same result as rgbToColor.
            int alpha = Math.min(255, Math.max(0, Math.round(1.0F * 255.0F)));
            return (alpha << 24) | (red << 16) | (green << 8) | blue;
      }

      public static PaletteColors extractPalette(Bitmap bitmap) {
            // A null bitmap gives null rather than an empty result.
            if (bitmap == null) {
                  return null;
            } else {
                  // Generates the palette synchronously on the calling thread.
                  Palette palette = Palette.from(bitmap).generate();
                  PaletteColors colors = new PaletteColors();
                  Palette.Swatch dominant = palette.getDominantSwatch();
                  // Any swatch may be absent from a given image. Its field is then left unset, so
                  // callers must expect nulls.
                  if (dominant != null) {
                        colors.dominant =
                           new ColorInfo(new RGBA(dominant.getRgb()),
                                         new RGBA(dominant.getTitleTextColor()),
                                         new RGBA(dominant.getBodyTextColor()),
                                         dominant.getPopulation());
                  }

                  Palette.Swatch vibrant = palette.getVibrantSwatch();
                  if (vibrant != null) {
                        colors.vibrant = new RGBA(vibrant.getRgb());
                  }

                  // The same variable is reused for each of the remaining swatches.
                  vibrant = palette.getLightVibrantSwatch();
                  if (vibrant != null) {
                        colors.vibrantLight = new RGBA(vibrant.getRgb());
                  }

                  vibrant = palette.getDarkVibrantSwatch();
                  if (vibrant != null) {
                        colors.vibrantDark = new RGBA(vibrant.getRgb());
                  }

                  vibrant = palette.getMutedSwatch();
                  if (vibrant != null) {
                        colors.muted = new RGBA(vibrant.getRgb());
                  }

                  vibrant = palette.getLightMutedSwatch();
                  if (vibrant != null) {
                        colors.mutedLight = new RGBA(vibrant.getRgb());
                  }

                  vibrant = palette.getDarkMutedSwatch();
                  if (vibrant != null) {
                        colors.mutedDark = new RGBA(vibrant.getRgb());
                  }

                  return colors;
            }
      }
}
