/*
 * Renders one PDF page at twice its size and picks a backdrop colour by sampling the page first. A
 * 64-pixel-wide thumbnail is rendered, and its sufficiently opaque pixels are counted by
 * brightness. The full bitmap is then filled black or white, and the page is drawn over it. invoke
 * builds a fresh instance and runs invokeSuspend directly. The page is opened and closed within
 * one call, and PdfRenderer allows only one open page at a time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PdfPageContrastRenderer extends SuspendLambdaBase implements Function2 {
   public final PdfRenderer renderer;
   public final int pageIndex;

   public PdfPageContrastRenderer(PdfRenderer renderer, int pageIndex, Continuation completion) {
      super(2, completion);
      this.renderer = renderer;
      this.pageIndex = pageIndex;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      PdfRenderer.Page page = renderer.openPage(pageIndex);
      int width = (int)((float)page.getWidth() * 2.0F);
      int height = (int)((float)page.getHeight() * 2.0F);
      Rect destRect = new Rect(0, 0, width, height);
      int checkWidth = 64;
      // Keeps the aspect ratio: a 1224x1584 target gives 64 * 1584 / 1224 = 82 rows. A very wide
      // page could round down to 0, hence the floor of 1.
      int checkHeight = (int)((float)height * 64.0F / (float)width);
      if (checkHeight < 1) {
         checkHeight = 1;
      }

      // Render a small thumbnail first to sample the page's brightness.
      Bitmap checkBitmap = Bitmap.createBitmap(checkWidth, checkHeight, Bitmap.Config.ARGB_8888);
      page.render(checkBitmap, new Rect(0, 0, 64, checkHeight), null, 2);
      int totalPixels = checkWidth * checkHeight;
      int[] pixels = new int[totalPixels];
      checkBitmap.getPixels(pixels, 0, checkWidth, 0, 0, checkWidth, checkHeight);
      int validCount = 0;
      int darkCount = 0;

      for (int i = 0; i < totalPixels; ++i) {
         int color = pixels[i];
         int alpha = color >>> 24 & 255;
         // Pixels with alpha of 32 or less are skipped, so areas the page leaves unpainted in the
         // fresh, transparent bitmap do not count.
         if (alpha > 32) {
            ++validCount;
            // Weighted brightness is 0.299 R + 0.587 G + 0.114 B, and anything below 128 counts as
            // dark; for example, pure red gives about 76 and is dark.
            if ((float)(color & 255) * 0.114F + ((float)(color >> 8 & 255) * 0.587F + (float)(color >> 16 & 255) * 0.299F) < 128.0F) {
               ++darkCount;
            }
         }
      }

      checkBitmap.recycle();
      // Mostly light content gets a black background, otherwise white.
      int backgroundColor = validCount != 0 && darkCount <= validCount / 2 ? -16777216 : -1;

      Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      // With 100 counted pixels, 50 dark still gives black and 51 gives white; no counted pixels
      // gives white. The fill comes before render so the page draws over it.
      finalBitmap.eraseColor(backgroundColor);
      page.render(finalBitmap, destRect, null, 2);
      page.close();
      return finalBitmap;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope launchScope = (CoroutineScope) scope;
      return ((PdfPageContrastRenderer) this.create((Continuation) completion, launchScope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      return new PdfPageContrastRenderer(this.renderer, this.pageIndex, completion);
   }
}
