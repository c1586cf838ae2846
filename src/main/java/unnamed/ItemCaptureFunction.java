/*
 * Acts as a two-argument function bound to a receiver, with `kind` choosing the behaviour. Kind 0
 * takes an adapter position and a name, renders that visible chat item to a bitmap, and saves it
 * in a background coroutine. Kind 1 tests a type's element at an index and records the answer on a
 * tracker. Kind 2 and every other kind hand a sink and a continuation to `ColorUtils.emitInto`.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * The type of the bound receiver depends on kind: ChatFragment, OptionalFieldTracker or CollectScope.
 */
public final class ItemCaptureFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Fixed at construction; it decides both how the two arguments are cast and which receiver
     * type is expected.
     */
    public final byte kind;

    public ItemCaptureFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte kind) {
        super(i, obj, cls, str, str2, i2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                String p1 = (String) obj2;
                ChatFragment chatFragment = (ChatFragment) this.receiver;
                RecyclerView recyclerView = chatFragment.chatRecyclerView;
                if (recyclerView == null) {
                    // The helper always throws, so execution never reaches the `throw null` after
                    // it.
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                }
                // Returns null when no holder is bound at that position, for example when the item
                // has been scrolled off screen; that case is handled by the toast below.
                RecyclerView.ViewHolder found = recyclerView.findViewHolderForAdapterPosition(intValue);
                ChatAdapter.MessageViewHolder viewHolder = found instanceof ChatAdapter.MessageViewHolder ? (ChatAdapter.MessageViewHolder) found : null;
                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    Bitmap bitmap;
                    // A zero width or height means the view has not been laid out yet, and
                    // `createBitmap` would fail on a zero dimension.
                    if (itemView.getWidth() > 0 && itemView.getHeight() > 0) {
                        bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
                        itemView.draw(new Canvas(bitmap));
                    } else {
                        // Not laid out yet: measure and lay out the view before drawing it.
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(itemView.getLayoutParams().width, View.MeasureSpec.EXACTLY);
                        // A height spec of 0 means `UNSPECIFIED`, so the first pass lets the view
                        // pick its own height; the second pass fixes that height exactly.
                        itemView.measure(widthSpec, 0);
                        itemView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(itemView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                        bitmap = Bitmap.createBitmap(itemView.getMeasuredWidth(), itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
                        itemView.draw(canvas);
                    }
                    AppContext owner = chatFragment.getViewModel();
                    kotlinx.coroutines.CoroutineScope scope = CloseableUtils.scopeOf(owner);
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The save task receives the file name, the view model and the bitmap, and
                    // runs on the IO dispatcher within the view model's scope.
                    Builders.launch(scope, Dispatchers.getIO(), null, new ScreenshotSaveTask(p1, owner, bitmap, null), 2);
                } else {
                    ToastUtils.show(0, chatFragment, "Item not visible; cannot capture");
                }
                return Unit.INSTANCE;
            case 1:
                TypeInfo p0 = (TypeInfo) obj;
                int index = ((Number) obj2).intValue();
                OptionalFieldTracker optionalFieldTracker = (OptionalFieldTracker) this.receiver;
                boolean result = false;
                // True only when the element is required and its type is nullable; an optional
                // element always gives false.
                if (!p0.isElementOptional(index) && p0.getElementType(index).isNullable()) {
                    result = true;
                }
                optionalFieldTracker.complete = result;
                return Boolean.valueOf(result);
            case 2:
                ActionSink p02 = (ActionSink) obj;
                Resumable continuation = (Resumable) obj2;
                // Kinds 2 and above both forward to `ColorUtils.emitInto` with the bound
                // `CollectScope`.
                return ColorUtils.emitInto((CollectScope) this.receiver, p02, continuation);
            default:
                ActionSink p03 = (ActionSink) obj;
                Resumable continuation2 = (Resumable) obj2;
                return ColorUtils.emitInto((CollectScope) this.receiver, p03, continuation2);
        }
    }
}
