/*
 * Flips one boolean setting when a switch changes: the listener fetches the AppContext from the
 * holder, negates the chosen live-data value, publishes it, and saves it to shared preferences
 * under a key for that setting. Live data and preference always receive the same value, in that
 * order.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

/**
 * The type selects the setting: 0 quick actions, 1 streaming, 2 markdown, 3 details, 4 input
 * assist, 5 compact layout, and any other value auto scroll.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final byte type;
   /**
    * Read on every change rather than once, so the AppContext is looked up at toggle time.
    */
   public final LazyViewModel holder;

   public SettingToggleListener(LazyViewModel holder, byte type) {
      this.type = type;
      this.holder = holder;
   }

   // Each setting is inverted from its stored value, not taken from the button state.
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (this.type) {
         // A null quick-actions value counts as off, so the first change stores true under
         // 'expandable_input_enabled'.
         case 0: {
            AppContext value = (AppContext) this.holder.getValue();
            MutableLiveData setting = value.quickActions;
            Boolean current = (Boolean) setting.getValue();
            // Stored true gives false; stored false or null gives true.
            boolean enabled = !(current != null ? current : false);
            // setValue is the main-thread form of a LiveData update, which fits a button callback;
            // observers hear of it before the preference is written.
            setting.setValue(enabled);
            FileUtils.putBoolean(value.prefStore.prefs, "expandable_input_enabled", enabled);
            return;
         }
         // Streaming is saved under 'extended_top_bar_enabled', with null again counting as off.
         case 1: {
            AppContext value = (AppContext) this.holder.getValue();
            MutableLiveData setting = value.streamingEnabled;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean(value.prefStore.prefs, "extended_top_bar_enabled", enabled);
            return;
         }
         // Markdown is saved under 'scroll_progress_enabled'.
         case 2: {
            AppContext value = (AppContext) this.holder.getValue();
            MutableLiveData setting = value.markdownEnabled;
            Boolean current = (Boolean) setting.getValue();
            // Only markdown treats null as true, so its first toggle turns it off.
            boolean enabled = !(current != null ? current : true);
            setting.setValue(enabled);
            FileUtils.putBoolean(value.prefStore.prefs, "scroll_progress_enabled", enabled);
            return;
         }
         // Details are saved under 'scrollers_enabled', with null counting as off.
         case 3: {
            AppContext value = (AppContext) this.holder.getValue();
            MutableLiveData setting = value.showDetails;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean(value.prefStore.prefs, "scrollers_enabled", enabled);
            return;
         }
         // Input assist is saved under 'volume_scroll_enabled', with null counting as off.
         case 4: {
            AppContext value = (AppContext) this.holder.getValue();
            MutableLiveData setting = value.inputAssist;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean(value.prefStore.prefs, "volume_scroll_enabled", enabled);
            return;
         }
         // Compact layout is saved under 'ext_enabled2'.
         case 5: {
            AppContext value = (AppContext) this.holder.getValue();
            MutableLiveData setting = value.compactLayout;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean(value.prefStore.prefs, "ext_enabled2", enabled);
            return;
         }
         // Any unlisted type, negatives included, toggles auto scroll.
         default: {
            // Auto scroll is saved under 'ext_enabled', a key distinct from the compact layout's
            // 'ext_enabled2'.
            AppContext value = (AppContext) this.holder.getValue();
            MutableLiveData setting = value.autoScroll;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean(value.prefStore.prefs, "ext_enabled", enabled);
            return;
         }
      }
   }
}
