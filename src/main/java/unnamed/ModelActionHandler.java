/*
 * Handles values sent to a model list screen, with the type byte choosing the action. Type 0 adds
 * a model to the view model unless its ID already exists, refreshes the list and shows a toast.
 * Types 1 and 2 mark the model as loading in the adapter and start a ModelLoadCoroutine in the
 * view lifecycle scope, passing mode byte 1 or 0. Any other type shows a status message's text.
 * Every branch returns Unit.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ModelActionHandler implements ActionSink {
    public final byte type;
    public final ModelListFragment fragment;

    public ModelActionHandler(ModelListFragment modelFragment, byte type) {
        this.type = type;
        this.fragment = modelFragment;
    }

    @Override // unnamed.ActionSink
    public final Object accept(Object obj) {
        Unit unit = Unit.INSTANCE;
        ModelListFragment modelFragment = this.fragment;
        switch (this.type) {
            case 0:
                ModelInfo model = (ModelInfo) obj;
                // getClass serves as a null check on the received model.
                model.getClass();
                AppContext chatRepository = modelFragment.viewModel;
                // viewModel is set elsewhere in the fragment. If it is unset, the Kotlin intrinsic
                // throws, so the throw null after it is never reached; the same pattern guards
                // each later read.
                if (chatRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A model whose ID already exists is only reported with a toast and is not added a
                // second time.
                if (chatRepository.hasModel(model.modelId)) {
                    Toast.makeText(modelFragment.getContext(), "Model with this API Identifier already exists.", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    AppContext chatRepository2 = modelFragment.viewModel;
                    if (chatRepository2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ModelInfo modelInfo = model;
                    chatRepository2.addModel(modelInfo);
                    AppContext chatRepository3 = modelFragment.viewModel;
                    if (chatRepository3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Refreshes after the add so the shown list includes the new model.
                    chatRepository3.modelList.refresh();
                    Toast.makeText(modelFragment.getContext(), "LAN Model added: " + modelInfo.modelId, Toast.LENGTH_SHORT).show();
                    break;
                }
            case 1:
                ModelInfo model2 = (ModelInfo) obj;
                model2.getClass();
                ModelAdapter modelAdapter = modelFragment.adapter;
                if (modelAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Marks the model's row as loading before the work is launched.
                modelAdapter.setLoading(model2.modelId, true);
                // Work started in the view lifecycle scope is cancelled when the fragment's view
                // is destroyed.
                Builders.launch(LifecycleOwnerKt.getLifecycleScope(modelFragment.getViewLifecycleOwner()), null, null, new ModelLoadCoroutine(modelFragment, model2, null, (byte) 1), 3);
                break;
            case 2:
                ModelInfo model3 = (ModelInfo) obj;
                model3.getClass();
                ModelAdapter modelAdapter2 = modelFragment.adapter;
                if (modelAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                modelAdapter2.setLoading(model3.modelId, true);
                // Same as the branch above, but passes mode byte 0 instead of 1.
                Builders.launch(LifecycleOwnerKt.getLifecycleScope(modelFragment.getViewLifecycleOwner()), null, null, new ModelLoadCoroutine(modelFragment, model3, null, (byte) 0), 3);
                break;
            default:
                String str = (String) ((StatusMessage) obj).consume();
                // If consume returns null, no toast is shown.
                if (str != null) {
                    Toast.makeText(modelFragment.requireContext(), str, Toast.LENGTH_LONG).show();
                    break;
                }
                break;
        }
        return unit;
    }
}
