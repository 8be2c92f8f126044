/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur after shrinking it, so the returned
 * bitmap is smaller than the input and cheaper to blur.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {


  /**
   * Applied to both sides: a 1000x500 image is blurred and returned at 400x200.
   */
  private static final float BITMAP_SCALE = 0.4f;

   public static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {
       int width = Math.round(image.getWidth() * BITMAP_SCALE);
       int height = Math.round(image.getHeight() * BITMAP_SCALE);
       image = Bitmap.createScaledBitmap(image, width, height, false);

       // Output bitmap built from the scaled image. The blur result is copied into it at the end
       // and returned.
       Bitmap inputBitmap = Bitmap.createBitmap(image);
       RenderScript rs = RenderScript.create(context);
       //Intrinsic Gausian blur filter
       ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
       Allocation tmpIn = Allocation.createFromBitmap(rs, image);
       Allocation tmpOut = Allocation.createFromBitmap(rs, inputBitmap);
       // The intrinsic blur accepts radii only above 0 and up to 25; other values make setRadius
       // throw.
       theIntrinsic.setRadius(blurRadius);
       theIntrinsic.setInput(tmpIn);
       theIntrinsic.forEach(tmpOut);
       tmpOut.copyTo(inputBitmap);
       // Native resources are released on each call, because every blur creates its own
       // RenderScript context.
       tmpIn.destroy();
       tmpOut.destroy();
       theIntrinsic.destroy();
       rs.destroy();

       return inputBitmap;
   }
}
