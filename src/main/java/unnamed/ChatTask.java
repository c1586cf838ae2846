/*
 * Packs several unrelated callbacks into one ActionSink: the kind byte picks which branch accept
 * runs, receiver and argument are fixed at construction and cast to the types that branch needs,
 * and input is the value passed on each call. The branches save a chat session or a list of
 * messages through prepared SQL statements, vet a model switch against images in the chat, react
 * to the streaming flag, expand date placeholders in a regex match, drop a queued scroll, fill the
 * model list, describe a key/value serial element pair, and save a chosen system message. If kind
 * and the object types do not match, the first cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.github.tellerix.oxproxion.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class ChatTask implements ActionSink {
  /**
   * Branch selector: values 0 to 7 each have their own case, and any other value runs the default
   * branch that saves a system message.
   */
  public final byte kind;
  public final Object receiver;
  public final Object argument;

  public ChatTask(Object receiver, Object argument, byte kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Object accept(Object input) {
    switch (kind) {
      case 0: {
        ChatDaoImpl binders = (ChatDaoImpl) receiver;
        ChatSession chatSession = (ChatSession) argument;
        DatabaseConnection _connection = (DatabaseConnection) input;
        StatementBinder sessionBinder = binders.sessionBinder;

        long _result;
        if (chatSession != null) {
          // The binder fills the four placeholders from the session, and nullif turns an id of 0
          // into NULL, so SQLite assigns a fresh row id instead of writing row 0.
          SqlStatement _stmt = _connection.prepare("INSERT OR REPLACE INTO `chat_sessions` (`id`,`title`,`modelUsed`,`timestamp`) VALUES (nullif(?, 0),?,?,?)");
          try {
            sessionBinder.C0(_stmt, chatSession);
            _stmt.step();
          } catch (Throwable t) {
            try {
              throw t;
            } finally {
              _stmt.close();
            }
          }
          _stmt.close();
          // changes() reports the rows touched by the most recent statement on this connection, so
          // it has to run right after the insert and before any other write.
          SqlStatement changesStmt = _connection.prepare("SELECT changes()");
          long changes;
          try {
            changesStmt.step();
            changes = changesStmt.getLong(0);
          } catch (Throwable t) {
            try {
              throw t;
            } finally {
              changesStmt.close();
            }
          }
          changesStmt.close();
          // Row id of the inserted row, or -1 when nothing changed
          if ((int) changes != 0) {
            // last_insert_rowid() gives the id SQLite used, including a freshly assigned one; for
            // example, a session with id 42 that replaces an existing row still reports one change
            // and returns 42.
            SqlStatement rowIdStmt = _connection.prepare("SELECT last_insert_rowid()");
            try {
              rowIdStmt.step();
              _result = rowIdStmt.getLong(0);
            } catch (Throwable t) {
              try {
                throw t;
              } finally {
                rowIdStmt.close();
              }
            }
            rowIdStmt.close();
          } else {
            _result = -1L;
          }
        } else {
          // A null session writes nothing and reports -1, the same result as an insert that
          // changed no rows.
          _result = -1L;
        }
        // The long is returned boxed, because accept returns Object.
        return _result;
      }
      case 1: {
        ChatDaoImpl binders = (ChatDaoImpl) receiver;
        ArrayList messages = (ArrayList) argument;
        DatabaseConnection _connection = (DatabaseConnection) input;
        // One statement is prepared for the whole list and reused for every message; reset after
        // each step rewinds it so the next bind starts fresh.
        SqlStatement _stmt = _connection.prepare("INSERT OR REPLACE INTO `chat_messages` (`id`,`sessionId`,`role`,`content`,`reasoning`,`toolCalls`,`toolCallId`) VALUES (nullif(?, 0),?,?,?,?,?,?)");
        try {
          for (int i=0;i< messages.size();i++) {
            // Null entries are skipped rather than bound.
            if (messages.get(i) != null) {
              StatementBinder binder = binders.messageBinder;
              binder.C0(_stmt, messages.get(i));
              _stmt.step();
              _stmt.reset();
            }
          }
        } catch (Throwable t) {
          // A failure stops the loop at the failing message, closes the statement and rethrows;
          // rows stepped before it are not undone here.
          try {
            throw t;
          } finally {
            _stmt.close();
          }
        }
        _stmt.close();

        // Returns Unit because this branch has no value to hand back.
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        ChatFragment chatFragment = (ChatFragment) receiver;
        BaseFragment baseFragment = (BaseFragment) argument;
        String newModel = (String) input;

        chatFragment.viewModel();
        // The check runs on the lower-cased id, so a model id that contains the substring in any
        // casing counts as unable to take WebP.
        boolean newIsGrok = StringsKt.contains(newModel.toLowerCase(Locale.ROOT), "grok", false);
        // The attachment MIME type counts alongside images already in the history.
        boolean attachmentIsWebp = Intrinsics.areEqual(chatFragment.attachmentMimeType, "image/webp");
        boolean hasWebPImage = false;
        List messages = (List) chatFragment.viewModel().messages.getValue();
        if (messages != null && !messages.isEmpty()) {
          List arrayList = messages;
          Iterator iterator;
          // Only messages whose content is a JSON array are scanned; each item is read as an
          // object holding image_url.url, and getJsonObject throws if an item is not a JSON
          // object. The scan stops at the first URL starting with data:image/webp.
          for (iterator = arrayList.iterator(); iterator.hasNext(); ) {
            Object element = iterator.next();
            ChatMessage2 message = (ChatMessage2) element;

            JsonElement messageContent = message.content;
            JsonArray contentList = messageContent instanceof JsonArray ? (JsonArray) messageContent : null;
            if (contentList != null && !contentList.isEmpty()) {
              List arrayList2 = contentList;
              for (Object element2 : arrayList2) {
                JsonElement item = (JsonElement) element2;

                JsonElement imageUrlObj = JsonElementKt.getJsonObject(item).get("image_url");
                JsonElement urlItem = imageUrlObj != null ? JsonElementKt.getJsonObject(imageUrlObj).get("url") : null;
                String url = urlItem != null ? JsonElementKt.getJsonPrimitive(urlItem).getContent() : null;

                if (url != null && StringExt.startsWith(url, "data:image/webp", false)) {
                  hasWebPImage = true;
                  break;
                }
              }

              // Also ends the outer loop once a WebP image is found.
              if (hasWebPImage) {
                break;
              }
            }
          }
        }

        // Check if current model supports images and chat has images
        boolean chatHasImages = chatFragment.viewModel().chatHasImages();

        // The WebP check runs first, so a model that fails both checks shows only the WebP
        // message; either refusal leaves the selected model unchanged.
        if (newIsGrok && (attachmentIsWebp || hasWebPImage)) {
          Toast.makeText(baseFragment.requireContext(), "Cannot switch: Model does not support WebP image in chat.", Toast.LENGTH_LONG).show();
        } else if (chatHasImages && !chatFragment.viewModel().supportsImages(newModel)) {
          Toast.makeText(baseFragment.requireContext(), "Cannot switch: Model does not support images and current chat has images.", Toast.LENGTH_LONG).show();
        } else {
          chatFragment.viewModel().setSelectedModel(newModel);
          // Refresh chat state if the view model asks for it
          if (chatFragment.viewModel().shouldRefreshModel()) {
            chatFragment.refreshChat();
          }
        }
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        ChatFragment fragment = (ChatFragment) receiver;
        View view = (View) argument;
        boolean isStreaming = ((Boolean) input).booleanValue();

        // Auto scroll to bottom if enabled
        if (!isStreaming) {
          // Reading a lateinit property before it is set throws
          // UninitializedPropertyAccessException; the same guard repeats for each view and helper
          // below.
          SharedPreferencesHelper sharedPreferencesHelper = fragment.sharedPreferencesHelper;
          if (sharedPreferencesHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
            throw null;
          }
          if (sharedPreferencesHelper.isAutoScrollEnabled()) {
            List messages = (List) fragment.viewModel().messages.getValue();
            if (messages == null) {
              return kotlin.Unit.INSTANCE;
            }
            // The scroll is posted to the recycler view so it runs later on the UI thread, and
            // only when the last message is a finished assistant reply.
            if (!messages.isEmpty()) {
              ChatMessage2 lastMessage = (ChatMessage2) CollectionsKt.last(messages);
              if (Intrinsics.areEqual(lastMessage.role, "assistant")) {
                fragment.viewModel();
                // skip the "working..." placeholder
                if (!Intrinsics.areEqual(ChatAdapter.textOf(lastMessage.content), "working...")) {
                  View view2 = fragment.chatRecyclerView;
                  if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                    throw null;
                  }
                  view2.post(new ScrollRunnable(messages, fragment, (byte) 1));
                }
              }
            }
          }
        }

        // Let the adapter refresh in a coroutine
        if(!isStreaming) {
          ChatAdapter adapter = fragment.chatAdapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
            throw null;
          }
          CoroutineScope scope = adapter.scope;
          CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
          // The adapter refresh is launched on the IO dispatcher inside the adapter's own scope.
          Builders.launch(scope, Dispatchers.getIO(), null, new CoroutineInvoker(adapter, null, (byte) 1), 2);
        }

        // Toggle send button icon
        View view3 = fragment.sendButton;
        if (view3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sendChatButton");
          throw null;
        }
        // The button is enabled in both states because, while streaming, it shows the cancel icon
        // and works as a cancel control.
        view3.setEnabled(true);

        MaterialButton sendChatButton = (MaterialButton) fragment.sendButton;
        if (sendChatButton == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sendChatButton");
          throw null;
        }
        if (isStreaming) {
          sendChatButton.setIconResource(R.drawable.ic_cancel);
        } else {
          sendChatButton.setIcon(fragment.sendIcon);

          // Once the assistant has replied, flash the model name label,
          // in red if the reply is an error
          List messages = (List) fragment.viewModel().messages.getValue();

          if (messages != null && !messages.isEmpty()) {
            ChatMessage2 lastMessage = (ChatMessage2) CollectionsKt.last(messages);
            if(Intrinsics.areEqual(lastMessage.role, "assistant")) {
              // Get the current text color of modelNameTextView
              TextView modelNameTextView = fragment.modelName;
              if (modelNameTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modelNameTextView");
                throw null;
              }
              // Read before any animation starts, so both animators use the same start colour.
              int originalColor = modelNameTextView.getCurrentTextColor(); // Store the original color
              JsonPrimitive primitive = (JsonPrimitive) (lastMessage.content instanceof JsonPrimitive ? lastMessage.content : null);
              String topErrorContent = primitive != null ? primitive.getContent() : null;
              Boolean hasError = topErrorContent == null ? false : StringExt.startsWith(topErrorContent, "**Error:**", false);
              // if error message
              int errorColor = hasError ? 0xff8c1911 : 0xff222f3d;
              TextView modelNameTextViews = fragment.modelName;
              if (modelNameTextViews == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modelNameTextView");
                throw null;
              }
              // Timing: this animator reaches the target colour in 1000 ms, and the second one
              // waits 1000 ms and then fades back over 3000 ms, so the label is back to its start
              // colour about 4000 ms after the reply.
              ValueAnimator colorAnimation = ValueAnimator.ofArgb(originalColor, errorColor);
              colorAnimation.setDuration(1000);
              ValueAnimator.AnimatorUpdateListener updateListener = new TextColorUpdater(modelNameTextViews, (byte) 0);
              colorAnimation.addUpdateListener(updateListener);
              colorAnimation.start();

              // Animate back to the original color once the first animation ends
              modelNameTextView = fragment.modelName;
              if (modelNameTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modelNameTextView");
                throw null;
              }
              ValueAnimator originalColorAnimation = ValueAnimator.ofArgb(errorColor,originalColor);
              originalColorAnimation.setDuration(3000);
              originalColorAnimation.setStartDelay(1000);
              originalColorAnimation.addUpdateListener(new TextColorUpdater(modelNameTextView, (byte) 0));
              originalColorAnimation.start();
              SharedPreferencesHelper sharedPreferencesHelper2 = fragment.sharedPreferencesHelper;
              if (sharedPreferencesHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                throw null;
              }
              // The preference defaults to false, so the outline bar animates only after it has
              // been turned on.
              if (sharedPreferencesHelper2.preferences.getBoolean("animate_bar_on_error", false)) {

                // Get the outlineBackgroundView
                View outlineBackgroundView = view.findViewById(R.id.chatOutlineBar);

                // Create a GradientDrawable and set it as the background of the view
                GradientDrawable transparentRectangle = new GradientDrawable();
                transparentRectangle.setShape(GradientDrawable.RECTANGLE);
                transparentRectangle.setColor(Color.TRANSPARENT); // Set fill color to transparent
                // Because the stroke starts transparent, nothing shows until the fade-in animator
                // updates it.
                transparentRectangle.setStroke(12, Color.TRANSPARENT); // Stroke width 12 px, transparent at first
                transparentRectangle.setCornerRadius(60f);

                // Apply the drawable to the outlineBackgroundView
                outlineBackgroundView.setBackground(transparentRectangle);

                // Fade the stroke in, hold it, then fade it out
                // dark red for errors, dark orange otherwise
                String rawColor = hasError ? "#8c1911" : "#6D2E0F";
                int barColor = Color.parseColor(rawColor);
                int[] colors = {Color.TRANSPARENT, barColor, barColor, Color.TRANSPARENT};
                ValueAnimator fadeInAnimator = ValueAnimator.ofArgb(colors[0], colors[1]); // transparent to bar color
                fadeInAnimator.setDuration(600);
                fadeInAnimator.addUpdateListener(new StrokeColorUpdater(transparentRectangle, (byte) 0));

                // Both animators start at once; the 2200 ms delay places the fade-out after the
                // 600 ms fade-in, so the stroke holds full colour from 600 ms to 2200 ms and is
                // gone at 2800 ms.
                ValueAnimator fadeOutAnimator = ValueAnimator.ofArgb(colors[2], colors[3]); // bar color to transparent
                fadeOutAnimator.setDuration(600);
                fadeOutAnimator.setStartDelay(2200);
                fadeOutAnimator.addUpdateListener(new StrokeColorUpdater(transparentRectangle, (byte) 1));
                // Start animations
                fadeInAnimator.start();
                fadeOutAnimator.start();
              }
            }
          }
        }

        // One-time web search: auto-disable after send
        if (!isStreaming) {
          SharedPreferencesHelper sharedPreferencesHelper2 = fragment.sharedPreferencesHelper;
          if (sharedPreferencesHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
            throw null;
          }
          // Defaults to true, so the one-time behaviour applies until the preference is turned
          // off.
          if (sharedPreferencesHelper2.preferences.getBoolean("disable_web_search_after_send", true)) {
            if (Intrinsics.areEqual(fragment.viewModel().webSearchEnabled.getValue(), Boolean.TRUE)) {
              // Both the live value and the stored preference are set to false, so they stay in
              // agreement.
              fragment.viewModel().webSearchEnabledData.setValue(Boolean.FALSE);
              SharedPreferencesHelper sharedPreferencesHelper3 = fragment.sharedPreferencesHelper;
              if (sharedPreferencesHelper3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                throw null;
              }
              sharedPreferencesHelper3.setWebSearchEnabled(false);
              Toast.makeText(fragment.requireContext(), "Web search auto-disabled (one-time use)", Toast.LENGTH_SHORT).show();
            }
          }
        }
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        ChatFragment chatFragment = (ChatFragment) receiver;
        Date d = (Date) argument;
        RegexMatch match = (RegexMatch) input;

        String placeholder = match.matcher.group(1).toLowerCase(Locale.ROOT);
        // Each known name formats the same Date argument with its own lateinit formatter. Because
        // group 1 is lower-cased first, HDT and hdt both pick humanFmt.
        switch (placeholder) {
          case "hdt": {
            DateFormat format = chatFragment.humanFmt;
            if (format == null) {
              Intrinsics.throwUninitializedPropertyAccessException("humanFmt");
              throw null;
            }
            return format.format(d);
          }
          case "date": {
            DateFormat format = chatFragment.dateFmt;
            if (format == null) {
              Intrinsics.throwUninitializedPropertyAccessException("dateFmt");
              throw null;
            }
            return format.format(d);
          }
          case "time": {
            DateFormat format = chatFragment.timeFmt;
            if (format == null) {
              Intrinsics.throwUninitializedPropertyAccessException("timeFmt");
              throw null;
            }
            return format.format(d);
          }
          case "datetime": {
            DateFormat format = chatFragment.datetimeFmt;
            if (format == null) {
              Intrinsics.throwUninitializedPropertyAccessException("datetimeFmt");
              throw null;
            }
            return format.format(d);
          }
          default:
            break;
        }
        // Unknown placeholder: keep the matched text
        return (match.matcher.group());
      }
      case 5: {
        android.os.Handler handlerHolder = (android.os.Handler) receiver;
        Runnable scrollRunnable = (Runnable) argument;
        Throwable th = (Throwable) input;
        // Removes any scroll still queued on the handler; the Throwable input is not read, so the
        // branch acts the same whatever it holds.
        handlerHolder.removeCallbacks(scrollRunnable);
        return kotlin.Unit.INSTANCE;
      }
      case 6: {
        ModelListFragment modelPickerFragment = (ModelListFragment) receiver;
        String selectedProvider = (String) argument;
        List it = (List) input;
        // Raw items are mapped to adapter items, then the whole list is swapped and redrawn, so an
        // empty result also clears the previous list.
        Object invoke = CollectionsKt.map(it, new ModelMapper((byte) 16));
        ModelAdapter modelAdapter = modelPickerFragment.adapter;
        if (modelAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
          throw null;
        }
        modelAdapter.items = (List) invoke;
        modelAdapter.notifyDataChanged();
        // An empty result shows a hint chosen by the provider id; an id with no case gets the
        // generic message.
        if (it.isEmpty()) {
          String message;
          switch (selectedProvider) {
            case "mlx_lm":
              message = "No MLX LM models found.\nMake sure MLX LM server is running and has models loaded.";
              break;
            case "ollama":
              message = "No Ollama models found.\nMake sure Ollama is installed and has models pulled.";
              break;
            case "omlx":
              message = "No oMLX models found.\nMake sure oMLX is installed and has models pulled.";
              break;
            case "nativ":
              message = "No Nativ models found.\nMake sure Nativ is installed and has models pulled.";
              break;
            case "llama_cpp":
              message = "No llama.cpp models found.\nMake sure llama.cpp server is running and has models loaded.";
              break;
            case "hermes_agent":
              message = "No Hermes Agent models found.\nMake sure Hermes Agent server is running and has models loaded.";
              break;
            case "lm_studio":
              message = "No LM Studio models found.\nMake sure LM Studio is running and has models loaded.";
              break;
            default:
              message = "No models found.";
              break;
          }
          Toast.makeText(modelPickerFragment.requireContext(), message, Toast.LENGTH_LONG).show();
        }
        return kotlin.Unit.INSTANCE;
      }
      case 7: {
        KSerializer keySerializer = (KSerializer) receiver;
        KSerializer valueSerializer = (KSerializer) argument;
        ClassSerialDescriptorBuilder elementRegistry = (ClassSerialDescriptorBuilder) input;
        // Registers two required elements with no annotations; the order fixes the descriptor
        // indices, key at 0 and value at 1.
        elementRegistry.element("key", keySerializer.getDescriptor(), CollectionsKt.emptyList(), false);
        elementRegistry.element("value", valueSerializer.getDescriptor(), CollectionsKt.emptyList(), false);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        SystemMessagesFragment systemMessagesFragment = (SystemMessagesFragment) receiver;
        View view2 = (View) argument;
        SelectableItem newItem = (SelectableItem) input;

        SharedPreferencesHelper sharedPreferencesHelper = systemMessagesFragment.prefs;
        if (sharedPreferencesHelper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
          throw null;
        }
        // Saved right away, ahead of the delayed follow-up task.
        sharedPreferencesHelper.setSelectedSystemMessage(newItem);
        // Run the follow-up task after a short delay

        view2.postDelayed(new DelayedTask(systemMessagesFragment, (byte) 12), 200);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
