/*
 * One listener class serves four checked-change handlers, chosen by kind. Kind 0 sets the sort
 * order on a ModelListFragment's view model. Kinds 1 and 2 set the fragment's type or cost filter,
 * save the enum name in shared preferences and rerun the search with the SearchView's current
 * text. Any other kind saves a reasoning-effort string for an InferenceSettingsFragment. Every
 * case acts only when checked is true, so the uncheck event for the previous button does nothing.
 */
package unnamed;


import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CheckedListener {
    /**
     * Kinds 0, 1 and 2 cast the target to ModelListFragment and any other value casts it to
     * InferenceSettingsFragment. A mismatched pair fails with ClassCastException at the cast.
     */
    public final byte kind;
    public final ScreenFragment target;

    public CheckedChangeListener(ScreenFragment fragment, byte kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(int i, boolean checked) {
        byte kind = this.kind;
        ScreenFragment fragment = this.target;
        switch (kind) {
            case 0:
                ModelListFragment listFragment = (ModelListFragment) fragment;
                // Only the two listed ids change the sort order; any other checked id leaves it as
                // it was.
                if (checked) {
                    if (i == 2131362493) {
                        AppContext appContext = listFragment.viewModel;
                        if (appContext == null) {
                            // An unset viewModel raises UninitializedPropertyAccessException, so
                            // nothing is changed; the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        appContext.setSortOrder(SortOrder.ALPHABETICAL);
                    } else if (i == 2131362495) {
                        AppContext appContext2 = listFragment.viewModel;
                        if (appContext2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        appContext2.setSortOrder(SortOrder.BY_DATE);
                    }
                }
                break;
            case 1:
                ModelListFragment listFragment2 = (ModelListFragment) fragment;
                if (checked) {
                    // ALL is the default, kept both for the first listed id and for any id that
                    // matches none of the branches.
                    Capability typeFilter = Capability.ALL;
                    if (i != 2131362137) {
                        if (i == 2131362141) {
                            typeFilter = Capability.VISION;
                        } else if (i == 2131362139) {
                            typeFilter = Capability.IMAGE_GEN;
                        } else if (i == 2131362140) {
                            typeFilter = Capability.TRANSCRIPTION;
                        }
                    }
                    // The new filter is stored on the fragment and its enum name is saved under
                    // open_router_filter_type before applyQuery reruns the search. A missing
                    // preferences helper or SearchView throws after the field has already changed.
                    listFragment2.typeFilter = typeFilter;
                    SharedPreferencesHelper sharedPreferencesHelper = listFragment2.sharedPreferencesHelper;
                    if (sharedPreferencesHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    String name = typeFilter.name();
                    name.getClass();
                    FileUtils.putString(sharedPreferencesHelper.preferences, "open_router_filter_type", name);
                    SearchView searchView = listFragment2.searchView;
                    if (searchView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    listFragment2.applyQuery(searchView.getQuery().toString());
                }
                break;
            case 2:
                ModelListFragment listFragment3 = (ModelListFragment) fragment;
                if (checked) {
                    // ALL is again the default, kept for the first id and for any unmatched id.
                    CostFilter costFilter = CostFilter.ALL;
                    if (i != 2131362028) {
                        if (i == 2131362030) {
                            costFilter = CostFilter.FREE;
                        } else if (i == 2131362031) {
                            costFilter = CostFilter.PAID;
                        }
                    }
                    // Stored, then saved under open_router_cost_filter, then the query is applied
                    // again, in the same order as the type filter.
                    listFragment3.costFilter = costFilter;
                    SharedPreferencesHelper sharedPreferencesHelper2 = listFragment3.sharedPreferencesHelper;
                    if (sharedPreferencesHelper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    String costName = costFilter.name();
                    costName.getClass();
                    FileUtils.putString(sharedPreferencesHelper2.preferences, "open_router_cost_filter", costName);
                    SearchView searchView2 = listFragment3.searchView;
                    if (searchView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    listFragment3.applyQuery(searchView2.getQuery().toString());
                }
                break;
            default:
                InferenceSettingsFragment settingsFragment = (InferenceSettingsFragment) fragment;
                if (checked) {
                    String effort;
                    // The else branch collects more than one id. For example, with i equal to
                    // 2131361942 the && fails on its first test, so effort is "medium", and any id
                    // not listed also gives "medium". Only 2131361940 gives "high".
                    if (i == 2131361943) {
                        effort = "minimal";
                    } else if (i == 2131361941) {
                        effort = "low";
                    } else if (i != 2131361942 && i == 2131361940) {
                        effort = "high";
                    } else {
                        effort = "medium";
                    }
                    SharedPreferencesHelper sharedPreferencesHelper3 = settingsFragment.sharedPreferencesHelper;
                    if (sharedPreferencesHelper3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    // Only the preference is written; nothing else on the fragment is refreshed
                    // here.
                    FileUtils.putString(sharedPreferencesHelper3.preferences, "reasoning_effort", effort);
                    break;
                }
                break;
        }
    }
}
