/*
 * Click-style action that applies one fixed state to a SideSheetBehavior. States 1 and 2 are
 * rejected with an IllegalArgumentException. Any other state goes through a SettleRunnable while
 * the behavior's sheet view is still referenced, or straight to setState otherwise. onAction
 * returns true whenever it does not throw.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateCallback implements ViewClickAction {
   public final SideSheetBehavior behavior;
   public final byte state;

   public SideSheetStateCallback(SideSheetBehavior behavior, int state){
      this.behavior = behavior;
      this.state = (byte)state;
   }

   @Override
   public final boolean onAction(View view){
      byte state = this.state;

      if(state == 1 || state == 2){
         // The message names DRAGGING for state 1 and SETTLING for state 2.
         String message = ToastUtils.buildMessage(new StringBuilder("STATE_"), (state == 1) ? "DRAGGING" : "SETTLING", " should not be set externally.");
         throw new IllegalArgumentException(message);
      }

      SideSheetBehavior behavior = this.behavior;
      Reference viewRef = SettleRunnable.viewOf(behavior);

      // With a live sheet view the state goes through SettleRunnable. Otherwise it goes straight
      // to behavior.setState.
      if(viewRef != null && viewRef.get() != null){
         View sheet = (View)viewRef.get();
         SettleRunnable settleTask = new SettleRunnable(behavior, state, (byte)1);

         // Defer until after the pending layout pass if one is requested
         ViewParent parent = sheet.getParent();
         // The task is posted only when the sheet is attached and its parent has requested layout.
         // In every other case, including a detached sheet, it runs immediately.
         if(parent != null && parent.isLayoutRequested() && sheet.isAttachedToWindow()){
            sheet.post(settleTask);
         } else{
            settleTask.run();
         }

         return true;
      }

      behavior.setState(state);
      return true;
   }
}
