/*
 * Packs ten unrelated two-argument callbacks into one Function2 class. The kind byte given at
 * construction picks the branch of invoke that runs, and target holds the object that branch works
 * on, cast to the type it expects. Kinds 0, 2, 3 and 7 drive fragment UI: kind 0 edits a stored
 * model, and the others anchor popup menus over a dimming overlay. Kinds 1, 4 and 8 forward to a
 * function or a header builder. Kinds 5 and 6 find the next occurrence of any of a set of chars or
 * strings, and any other kind copies headers into a HeaderAdder. A target or argument of the wrong
 * type for the kind ends in ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import io.ktor.http.HeadersBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

public final class DispatchFunction implements Function2<Object, Object, Object> {
    /** The headers whose values are passed on one by one: dates, which hold commas themselves. */
    public static final Set<String> DATE_HEADERS = Set.of("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since");

    /**
     * Picks the branch of invoke that runs and never changes after construction.
     */
    public final byte kind;
    /**
     * Object the chosen branch works on. Its expected type depends on kind and ranges from a
     * fragment to a char array, a string list, a function or a header builder.
     */
    public final Object target;

    public DispatchFunction(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Returns Unit for the side-effect kinds, a Long for kind 1, and a Pair or null for kinds 5
     * and 6.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Object obj = null;
        int intValue;
        switch (this.kind) {
            case (byte) 0:
                ModelListFragment modelListFragment = (ModelListFragment) this.target;
                ModelInfo modelInfo = (ModelInfo) p0;
                ModelInfo modelInfo2 = (ModelInfo) p1;
                String str = modelInfo.displayName;
                String str2 = modelInfo2.displayName;
                // p0 is the entry as stored and p1 its replacement. The list from getModels is
                // cast to ArrayList, edited in place and written back with setModels.
                ArrayList models = (ArrayList) modelListFragment.sharedPreferencesHelper.getModels();
                Iterator it = models.iterator();
                int i = 0;
                // Linear search for the first model whose displayName equals the old name, leaving
                // i at its index or at -1. With names [a, b, c] and old name b, i ends at 1.
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (Intrinsics.areEqual(((ModelInfo) it.next()).displayName, str)) {
                        break;
                    } else {
                        i++;
                    }
                }
                // If no stored model has the old name, nothing is saved or refreshed and Unit is
                // returned.
                if (i != -1) {
                    List list = models;
                    list.set(i, modelInfo2);
                    modelListFragment.sharedPreferencesHelper.setModels(list);
                    modelListFragment.viewModel.modelList.refresh();
                    SharedPreferencesHelper sharedPreferencesHelper = modelListFragment.sharedPreferencesHelper;
                    if (sharedPreferencesHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                    String string = sharedPreferencesHelper.getSelectedModelId();
                    // The selection follows the edit. If the selected id was the old name, both
                    // the stored id and the view model switch to the new name. If it already
                    // equals the new name, only the view model is set again.
                    if (Intrinsics.areEqual(str, string)) {
                        SharedPreferencesHelper sharedPreferencesHelper2 = modelListFragment.sharedPreferencesHelper;
                        if (sharedPreferencesHelper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                            throw null;
                        }
                        sharedPreferencesHelper2.setSelectedModelId(str2);
                        AppContext appContext = modelListFragment.viewModel;
                        if (appContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                            throw null;
                        }
                        appContext.setSelectedModel(str2);
                    } else if (Intrinsics.areEqual(str2, string)) {
                        AppContext appContext2 = modelListFragment.viewModel;
                        if (appContext2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                            throw null;
                        }
                        appContext2.setSelectedModel(str2);
                    }
                    // The current search text is passed to applyQuery again after the edit. A null
                    // searchView ends in throwUninitializedPropertyAccessException instead.
                    SearchView searchView = modelListFragment.searchView;
                    if (searchView != null) {
                        modelListFragment.applyQuery(searchView.getQuery().toString());
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                return Unit.INSTANCE;
            case (byte) 1:
                Function2 function = (Function2) this.target;
                Object argument = p0;
                Integer number = (Integer) p1;
                // The wrapped function gets p0 unchanged and p1 as an Integer, and its result is
                // clamped at zero and widened to Long. A result of -5 gives 0L, and 7 gives 7L.
                return Long.valueOf(Math.max(((Number) function.invoke(argument, number)).longValue(), 0));
            case (byte) 2:
                ModelListFragment itemsFragment = (ModelListFragment) this.target;
                View view = (View) p0;
                ModelInfo expandableItem = (ModelInfo) p1;
                // Builds a focusable popup menu for a model item. The transparent background
                // drawable together with outside touchability lets a touch outside the menu
                // dismiss it.
                View inflate = LayoutInflater.from(view.getContext()).inflate(2131558516, null);
                PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);
                View decorView = itemsFragment.requireActivity().getWindow().getDecorView();
                ViewGroup viewGroup = (ViewGroup) decorView.findViewById(16908290);
                // A full-size tinted view is added over the activity's content while the menu is
                // up. The dismiss listener receives both that view and its parent.
                View view2 = new View(itemsFragment.requireContext());
                view2.setBackgroundColor(-872415232);
                view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewGroup.addView(view2);
                popupWindow.setOnDismissListener(new OverlayDismissListener(viewGroup, view2, (byte) 2));
                TextView textView = (TextView) inflate.findViewById(2131362268);
                TextView textView2 = (TextView) inflate.findViewById(2131362267);
                // Both menu entries get the same listener class in modes 1 and 0, and each one
                // holds the popup, the fragment and the item.
                textView.setOnClickListener(new ExpandableItemMenuListener(popupWindow, itemsFragment, expandableItem, (byte) 1));
                textView2.setOnClickListener(new ExpandableItemMenuListener(popupWindow, itemsFragment, expandableItem, (byte) 0));
                // Measuring with unconstrained specs gives the menu's natural size before it is
                // shown, which the placement below needs.
                inflate.measure(0, 0);
                int measuredHeight = inflate.getMeasuredHeight();
                int[] iArr = new int[2];
                view.getLocationOnScreen(iArr);
                int i2 = iArr[1];
                int height = view.getHeight();
                WindowMetrics currentWindowMetrics = itemsFragment.requireActivity().getWindowManager().getCurrentWindowMetrics();
                // Opens the menu above the anchor when it does not fit below it
                if (currentWindowMetrics.getBounds().height() - i2 - height >= measuredHeight || i2 < measuredHeight) {
                    // Below is chosen when the menu fits there, and also when the space above is
                    // too small as well.
                    popupWindow.showAsDropDown(view);
                } else {
                    // Example: with window height 2000, anchor top 1800, anchor height 100 and
                    // menu height 300, only 100 pixels lie below but 1800 lie above. The offset is
                    // then -100 - 300 = -400, so the menu's bottom meets the anchor's top.
                    popupWindow.showAsDropDown(view, 0, -height - measuredHeight);
                }
                return Unit.INSTANCE;
            case (byte) 3:
                ChatSearchFragment chatSearchFragment = (ChatSearchFragment) this.target;
                ChatSession chatSession = (ChatSession) p0;
                View view3 = (View) p1;
                // Same construction as kind 2, but with another layout, the fragment's host
                // context and activity, and session listeners in modes 0 and 1.
                View inflate2 = LayoutInflater.from(chatSearchFragment.hostContext()).inflate(2131558555, null);
                PopupWindow popupWindow2 = new PopupWindow(inflate2, -2, -2, true);
                popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow2.setOutsideTouchable(true);
                View decorView2 = chatSearchFragment.hostActivity().getWindow().getDecorView();
                ViewGroup viewGroup2 = (ViewGroup) decorView2.findViewById(16908290);
                View view4 = new View(chatSearchFragment.hostContext());
                view4.setBackgroundColor(-872415232);
                view4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewGroup2.addView(view4);
                popupWindow2.setOnDismissListener(new OverlayDismissListener(viewGroup2, view4, (byte) 3));
                TextView textView3 = (TextView) inflate2.findViewById(2131362268);
                TextView textView4 = (TextView) inflate2.findViewById(2131362267);
                textView3.setOnClickListener(new ChatSessionMenuListener(popupWindow2, chatSearchFragment, chatSession, (byte) 0));
                textView4.setOnClickListener(new ChatSessionMenuListener(popupWindow2, chatSearchFragment, chatSession, (byte) 1));
                inflate2.measure(0, 0);
                int measuredWidth = inflate2.getMeasuredWidth();
                int measuredHeight2 = inflate2.getMeasuredHeight();
                int[] iArr2 = new int[2];
                view3.getLocationOnScreen(iArr2);
                int i3 = iArr2[0];
                int i4 = iArr2[1];
                int width = view3.getWidth();
                int height2 = view3.getHeight();
                // Available space here comes from display metrics rather than window bounds.
                DisplayMetrics displayMetrics = chatSearchFragment.getResources().getDisplayMetrics();
                // Shifts the menu left or up when it does not fit to the right or below the anchor
                if (displayMetrics.widthPixels - i3 - width >= measuredWidth || i3 < measuredWidth) {
                    obj = Integer.valueOf(0);
                }
                if (obj != null) {
                    intValue = ((Integer) obj).intValue();
                } else {
                    // An offset of anchor width minus menu width lines up the menu's right edge
                    // with the anchor's right edge. Example: on a screen 1080 wide, with the
                    // anchor at x 900 and 100 wide and a menu 400 wide, 80 pixels remain on the
                    // right but 900 on the left. The offset is 100 - 400 = -300, and the menu
                    // spans 600 to 1000.
                    intValue = (-measuredWidth) + width;
                }
                // The vertical choice follows the same rule as kind 2, and the horizontal offset
                // is kept in both calls.
                if (displayMetrics.heightPixels - i4 - height2 >= measuredHeight2 || i4 < measuredHeight2) {
                    popupWindow2.showAsDropDown(view3, intValue, 0);
                } else {
                    popupWindow2.showAsDropDown(view3, intValue, (-height2) - measuredHeight2);
                }
                return Unit.INSTANCE;
            case (byte) 4:
                ((Function2) this.target).invoke((String) p0, (List) p1);
                return Unit.INSTANCE;
            case (byte) 5:
                char[] chars = (char[]) this.target;
                CharSequence charSequence = (CharSequence) p0;
                intValue = ((Integer) p1).intValue();
                // Searches case-sensitively from the given index for any of the target chars and
                // reports a hit as (index, 1). For chars ',' and ';' in "a;b,c" from 0 the result
                // is (1, 1), and with no hit it is null.
                intValue = StringsKt.indexOfAny(charSequence, chars, intValue, false);
                if (intValue >= 0) {
                    obj = new Pair(Integer.valueOf(intValue), Integer.valueOf(1));
                }
                return obj;
            case (byte) 6:
                List list2 = (List) this.target;
                CharSequence text = (CharSequence) p0;
                int start = ((Integer) p1).intValue();
                Pair match = null;
                // A single candidate string is found with a plain case-sensitive indexOf from
                // start.
                if (list2.size() == 1) {
                    int size = list2.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        Errors.illegalArgument("List has more than one element.");
                        return null;
                    }
                    String single = (String) list2.get(0);
                    int m0 = StringsKt.indexOf(text, single, start, false);
                    if (m0 >= 0) {
                        match = new Pair(Integer.valueOf(m0), single);
                    }
                } else {
                    // With several candidates, each position from start (clamped at 0) up to
                    // text.length() is tried in turn, and at each one the candidates are tested in
                    // list order. The first match wins, so an earlier, shorter string beats a
                    // later, longer one.
                    if (start < 0) {
                        start = 0;
                    }
                    // The range has step 1. A start beyond the text length leaves it empty and
                    // yields null, and an empty list scans with no candidates and also yields
                    // null.
                    IntProgression range = IntProgression.Companion.fromClosedRange(start, text.length(), 1);
                    int last = range.getLast();
                    int step = range.getStep();
                    // A String uses String.regionMatches. Any other CharSequence goes through
                    // StringsKt.regionMatches with ignoreCase false, which gives the same
                    // case-sensitive test.
                    if (text instanceof String) {
                        if (step > 0 && start <= last || step < 0 && last <= start) {
                            while (true) {
                                String found = null;
                                for (Object candidate : list2) {
                                    String s = (String) candidate;
                                    if (s.regionMatches(0, (String) text, start, s.length())) {
                                        found = s;
                                        break;
                                    }
                                }
                                if (found != null) {
                                    match = new Pair(Integer.valueOf(start), found);
                                    break;
                                }
                                if (start == last) {
                                    break;
                                }
                                start += step;
                            }
                        }
                    } else if (step > 0 && start <= last || step < 0 && last <= start) {
                        while (true) {
                            String found = null;
                            for (Object candidate : list2) {
                                String s = (String) candidate;
                                if (StringsKt.regionMatches(s, 0, text, start, s.length(), false)) {
                                    found = s;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(Integer.valueOf(start), found);
                                break;
                            }
                            if (start == last) {
                                break;
                            }
                            start += step;
                        }
                    }
                }
                if (match != null) {
                    // Replaces the matched string with its length. Example: candidates [ab, abc]
                    // in "xabc" from 0 find nothing at 0 and ab at 1, giving (1, 2).
                    return new Pair(match.getFirst(), Integer.valueOf(((String) match.getSecond()).length()));
                }
                return null;
            case (byte) 7:
                SystemMessagesFragment systemMessagesFragment = (SystemMessagesFragment) this.target;
                View view5 = (View) p0;
                SelectableItem selectableItem = (SelectableItem) p1;
                // Same popup, overlay and placement as kind 2, here for a system message item.
                View inflate3 = LayoutInflater.from(view5.getContext()).inflate(2131558516, null);
                PopupWindow popupWindow3 = new PopupWindow(inflate3, -2, -2, true);
                popupWindow3.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow3.setOutsideTouchable(true);
                View decorView3 = systemMessagesFragment.requireActivity().getWindow().getDecorView();
                ViewGroup viewGroup3 = (ViewGroup) decorView3.findViewById(16908290);
                View view6 = new View(systemMessagesFragment.requireContext());
                view6.setBackgroundColor(-872415232);
                view6.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewGroup3.addView(view6);
                popupWindow3.setOnDismissListener(new OverlayDismissListener(viewGroup3, view6, (byte) 4));
                TextView textView5 = (TextView) inflate3.findViewById(2131362268);
                TextView textView6 = (TextView) inflate3.findViewById(2131362267);
                // For default items the second entry is hidden, leaving only the first.
                if (selectableItem.isDefault) {
                    textView6.setVisibility(View.GONE);
                }
                textView5.setOnClickListener(new SystemMessageMenuListener(popupWindow3, systemMessagesFragment, selectableItem));
                // The two listeners differ only in the order of the item and fragment arguments,
                // which selects a different constructor.
                textView6.setOnClickListener(new SystemMessageMenuListener(popupWindow3, selectableItem, systemMessagesFragment));
                inflate3.measure(0, 0);
                int measuredHeight3 = inflate3.getMeasuredHeight();
                int[] iArr3 = new int[2];
                view5.getLocationOnScreen(iArr3);
                int i5 = iArr3[1];
                int height3 = view5.getHeight();
                Context context2 = systemMessagesFragment.getContext();
                // The fragment's context is cast to Activity to read the window metrics.
                WindowMetrics currentWindowMetrics2 = ((Activity) context2).getWindowManager().getCurrentWindowMetrics();
                if (currentWindowMetrics2.getBounds().height() - i5 - height3 >= measuredHeight3 || i5 < measuredHeight3) {
                    popupWindow3.showAsDropDown(view5);
                } else {
                    popupWindow3.showAsDropDown(view5, 0, -height3 - measuredHeight3);
                }
                return Unit.INSTANCE;
            case (byte) 8:
                HeadersBuilder builder = (HeadersBuilder) this.target;
                String str3 = (String) p0;
                List list3 = (List) p1;
                // Appends every value under the name in the wrapped Ktor headers builder.
                builder.appendAll(str3, list3);
                return Unit.INSTANCE;
            default:
                HeaderAdder headerAdder = (HeaderAdder) this.target;
                String str4 = (String) p0;
                Iterable iterable = (List) p1;
                // Content-Length and Content-Type are skipped, so nothing is passed on for them.
                if (!("Content-Length".equals(str4) || "Content-Type".equals(str4))) {
                    // Date headers get one call per value; every other name gets a single
                    // call.
                    if (DATE_HEADERS.contains(str4)) {
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            headerAdder.apply(str4, (String) it2.next());
                        }
                    } else {
                        String separator;
                        // Cookie values are joined with a semicolon and a space, and all others
                        // with a comma. For example, Accept with [a, b] becomes a single call with
                        // "a,b".
                        if ("Cookie".equals(str4)) {
                            separator = "; ";
                        } else {
                            separator = ",";
                        }
                        headerAdder.apply(str4, CollectionUtils.joinToString(iterable, separator, null, null, null, 62));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
