package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * The type selects the setting: 0 expandable input, 1 extended top bar, 2 scroll progress, 3
 * scrollers, 4 volume scroll, 5 ext_enabled2, and any other value ext_enabled.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final byte type;
   public final LazyViewModel holder;

   public SettingToggleListener(LazyViewModel holder, byte type) {
      this.type = type;
      this.holder = holder;
   }

   // Each setting is inverted from its stored value, not taken from the button state.
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (this.type) {
         case 0: {
            AppContext value = (AppContext) this.holder.getValue();
            ObservableValue setting = value.expandableInput;
            Boolean current = (Boolean) setting.getValue();
            // A null stored value counts as false, so the first toggle turns the setting on.
            boolean enabled = !(current != null ? current : false);
            // The observable is updated first, then the same value is written under this case's
            // preference key.
            setting.setValue(enabled);
            FileUtils.putBoolean((SharedPreferences) value.prefStore.prefs, "expandable_input_enabled", enabled);
            return;
         }
         case 1: {
            AppContext value = (AppContext) this.holder.getValue();
            ObservableValue setting = value.extendedTopBar;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean((SharedPreferences) value.prefStore.prefs, "extended_top_bar_enabled", enabled);
            return;
         }
         case 2: {
            AppContext value = (AppContext) this.holder.getValue();
            ObservableValue setting = value.scrollProgress;
            Boolean current = (Boolean) setting.getValue();
            // Only scroll progress treats null as true, so its first toggle turns it off.
            boolean enabled = !(current != null ? current : true);
            setting.setValue(enabled);
            FileUtils.putBoolean((SharedPreferences) value.prefStore.prefs, "scroll_progress_enabled", enabled);
            return;
         }
         case 3: {
            AppContext value = (AppContext) this.holder.getValue();
            ObservableValue setting = value.scrollers;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean((SharedPreferences) value.prefStore.prefs, "scrollers_enabled", enabled);
            return;
         }
         case 4: {
            AppContext value = (AppContext) this.holder.getValue();
            ObservableValue setting = value.volumeScroll;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean((SharedPreferences) value.prefStore.prefs, "volume_scroll_enabled", enabled);
            return;
         }
         case 5: {
            AppContext value = (AppContext) this.holder.getValue();
            ObservableValue setting = value.extEnabled2;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean((SharedPreferences) value.prefStore.prefs, "ext_enabled2", enabled);
            return;
         }
         // Any unlisted type, negatives included, toggles ext_enabled.
         default: {
            AppContext value = (AppContext) this.holder.getValue();
            ObservableValue setting = value.extEnabled;
            Boolean current = (Boolean) setting.getValue();
            boolean enabled = !(current != null ? current : false);
            setting.setValue(enabled);
            FileUtils.putBoolean((SharedPreferences) value.prefStore.prefs, "ext_enabled", enabled);
            return;
         }
      }
   }
}
